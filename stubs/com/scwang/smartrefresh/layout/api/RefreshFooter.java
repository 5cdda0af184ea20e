/* Stand-in for SmartRefreshLayout 1.0.x (not served): the footer views the layout shows while loading more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
