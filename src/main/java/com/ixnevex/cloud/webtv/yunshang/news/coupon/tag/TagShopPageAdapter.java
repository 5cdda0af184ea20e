/*
 * Feeds a view pager with fragments from a list given at construction. Page titles are supplied
 * separately through setTitles. Titles and fragments are matched by position.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TagShopPageAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private final List<Fragment> fragments;

    public TagShopPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles array, so setTitles must run before the pager asks for
        // the count, and the fragment list needs an entry for each title.
        return titles.length;
    }
}
