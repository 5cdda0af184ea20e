package com.ixnevex.cloud.webtv.pengzhou.live.teletext;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the teletext detail (直播 / 互动 / 介绍). The tab titles come from setData, which must be
 * called before the adapter is attached; titles and fragments line up index for index.
 */
public class TeleTextPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private List<String> mTitles;

    public TeleTextPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    public void setData(List<String> titles) {
        this.mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
