/*
 * Describes, for each position, the tab to build: count, text item, icon resource, badge and
 * padding.
 */
package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

/**
 * Supplies the tabs of a VerticalTabLayout.
 */
public interface VerticalTabAdapter {
    int getCount();

    QTabView.TabItem getTab(int position);

    int getTabIconRes(int position);

    QTabView.TabBadge getBadge(int position);

    int getTabPadding(int position);
}
