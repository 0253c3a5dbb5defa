// Stand-in for SmartRefreshLayout 1.0 (not served by Maven Central): only what the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it (the app's listeners call nothing on it).
 */
public interface RefreshLayout {
}
