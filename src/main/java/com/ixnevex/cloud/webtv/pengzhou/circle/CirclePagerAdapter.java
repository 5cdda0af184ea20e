package com.ixnevex.cloud.webtv.pengzhou.circle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Page count comes from the titles, so the titles and fragments lists must have the same length,
 * and setData must be called before the adapter is attached.
 */
public class CirclePagerAdapter extends FragmentPagerAdapter {

	private List<String> mTitles;
	private final List<Fragment> fragments;


	public CirclePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	public void setData(List<String> mTitles) {
		this.mTitles = mTitles;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return this.mTitles.get(position);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return mTitles.size();
	}
}
