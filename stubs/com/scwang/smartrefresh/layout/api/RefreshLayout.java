/* Stand-in for SmartRefreshLayout 1.0.x (not served): the type the refresh and load-more listeners are handed. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
