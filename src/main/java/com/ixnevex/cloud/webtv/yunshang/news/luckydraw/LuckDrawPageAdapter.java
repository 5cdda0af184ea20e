/*
 * Gives a ViewPager a fixed list of fragments, with page titles from a separate list that
 * setTabTitles must supply before the adapter is attached.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class LuckDrawPageAdapter extends FragmentPagerAdapter {

    /**
     * getCount and getPageTitle both read this list, so it must be set and have the same length as
     * fragments.
     */
    private List<String> tabTitles;
    private final List<Fragment> fragments;

    public LuckDrawPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragments = list;
    }

    public void setTabTitles(List<String> tabTitles) {
        this.tabTitles = tabTitles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment instance, because the constructor keeps the list
        // without copying it.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }
}
