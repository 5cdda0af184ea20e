/*
 * Pages through the section fragments and takes each tab title from the section at the same
 * position. The fragment list and the section list have to line up index for index. setData must
 * run before the adapter is used, because getCount and getPageTitle read the section list.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.info;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;

import java.util.List;

public class InformationPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragment;
    private List<SectionBean> data;

    public InformationPageAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        this.mFragment = data;
    }

    public void setData(List<SectionBean> sectionsData) {
        data = sectionsData;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getSectionName();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the sections, so the fragment list needs at least as many
        // entries.
        return data.size();
    }
}
