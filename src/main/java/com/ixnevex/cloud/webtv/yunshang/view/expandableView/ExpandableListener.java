package com.ixnevex.cloud.webtv.yunshang.view.expandableView;

/**
 * Clicks on the sections and cells of an expandable grid.
 */
public interface ExpandableListener {

    void onGroupClick(ExpandableGroup group);

    void onChildClick(Item item);

    default void itemClicked(ExpandableGroup group) {
        onGroupClick(group);
    }

    default void itemClicked(Item item) {
        onChildClick(item);
    }
}
