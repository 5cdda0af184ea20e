/*
 * Feeds a fixed list of page fragments and their tab titles to a ViewPager. setTitles must be
 * called before the pager is attached, because the page count and every title come from the titles
 * list. That list has to be the same length as the fragment list.
 */
package com.ixnevex.cloud.webtv.yunshang.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class NewLivePageAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private final List<Fragment> fragments;

    public NewLivePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

}
