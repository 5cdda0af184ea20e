/*
 * A TownFragment variant built through newInstance, which puts the title and the style value 3
 * into the arguments. The bare constructor sets neither key, so create it only through
 * newInstance.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.pengzhou.town.TownFragment;

/**
 * 首页“专题”标签：TownFragment 的专题样式（style 3）。
 */
public class SpecialListFragment extends TownFragment {

    public static SpecialListFragment newInstance(String title) {
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("style", 3);
        fragment.setArguments(bundle);
        return fragment;
    }
}
