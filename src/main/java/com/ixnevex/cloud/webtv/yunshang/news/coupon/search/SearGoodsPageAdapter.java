/*
 * Supplies the search pager with one prebuilt fragment and one tab title per page, both taken by
 * position from the lists given to the constructor.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class SearGoodsPageAdapter extends FragmentStatePagerAdapter
{

    private final List<Fragment> fragments;

    private String[] titles;

    public SearGoodsPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] text) {
        super(fm);
        this.fragments = fragments;
        this.titles = text;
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
        // The page count comes from titles, so the fragment list must hold at least as many
        // entries as there are titles or getItem will throw.
        return titles.length;
    }
}
