/*
 * Serves a fixed list of fragments to a ViewPager by position, with page titles supplied
 * separately after construction.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of list fragments with their titles.
 */
public class Town2ListPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private List<String> titles;

    public Town2ListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without setTitles every page title is null; once titles are set, the list needs an entry
        // at every fragment position, or List.get throws.
        return titles == null ? null : titles.get(position);
    }
}
