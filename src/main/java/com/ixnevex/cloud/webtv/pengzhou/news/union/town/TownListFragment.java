/*
 * A TownFragment variant built through newInstance, which stores the title and style 1 in the
 * arguments; the bare constructor sets no arguments.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.town;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.pengzhou.town.TownFragment;

/**
 * 首页“镇街”标签：TownFragment 的乡镇样式（style 1）。
 */
public class TownListFragment extends TownFragment {

    public static TownListFragment newInstance(String title) {
        TownListFragment fragment = new TownListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("style", 1);
        fragment.setArguments(bundle);
        return fragment;
    }
}
