package com.ixnevex.cloud.webtv.yunshang.view.expandableView;

import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;

/**
 * A section of an expandable grid: the union it shows, and whether it is open.
 */
public class ExpandableGroup {

    public boolean checked;
    private final UnionBean data;

    public ExpandableGroup(UnionBean data) {
        this.data = data;
    }

    public UnionBean getData() {
        return data;
    }
}
