// Stand-in for SmartRefreshLayout 1.0 (not served by Maven Central): only what the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    boolean isRefreshing();

    RefreshState getState();
}
