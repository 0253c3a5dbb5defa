// Stand-in for SmartRefreshLayout 1.0 (not served by Maven Central): only what the app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * States a pull to refresh goes through: None -> PullDownToRefresh -> ReleaseToRefresh -> Refreshing
 * -> RefreshFinish -> None.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
