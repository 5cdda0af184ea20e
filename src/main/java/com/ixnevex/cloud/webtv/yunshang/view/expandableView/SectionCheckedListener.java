package com.ixnevex.cloud.webtv.yunshang.view.expandableView;

/**
 * A section of an expandable grid was opened or closed.
 */
public interface SectionCheckedListener {

    void onSectionStateChanged(ExpandableGroup group, boolean isOpen);
}
