/*
 * Pages prebuilt fragments for the section tabs. Page count and titles come from the section list,
 * and pages come from the fragment list passed to the constructor.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;

import java.util.List;

public class InfomationPageAdapter extends FragmentPagerAdapter{
    private List<SectionBean> data;
    private final List<Fragment> mFragment;

    public InfomationPageAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        mFragment = data;
    }

    /**
     * Call this before the pager asks for a count or title. The list must match the fragment list
     * in length, since both are read by the same position.
     */
    public void setData(List<SectionBean> sectionsData) {
        this.data = sectionsData;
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
        return data.size();
    }
}
