/* Stand-in for SmartRefreshLayout 1.0.x (not served): the header views the layout shows while pulled down. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
