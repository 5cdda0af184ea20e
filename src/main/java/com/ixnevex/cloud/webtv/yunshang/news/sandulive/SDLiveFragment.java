/*
 * Holds two tabs in a ViewPager with a sliding tab strip: a live list and an on-demand column list
 * for the category. Like the leader list, it inflates and binds its layout only once and builds
 * the tabs only the first time the view exists and the fragment is visible to the user.
 */
package com.ixnevex.cloud.webtv.yunshang.news.sandulive;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.news.column.ColumnNewsListFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.mixlive.MixLiveListFragment;

import java.util.ArrayList;
import java.util.List;

public class SDLiveFragment extends BaseFragment {


    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String category;

    public void setCategory(String category) {
        this.category = category;
    }


    private View rootView;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sandu_live, null);
            ButterKnife.bind(this, rootView);

                // The flag is set before loadIfReady so that a fragment that is already visible
                // builds its tabs right away.
                viewCreated = true;

                loadIfReady();

        }
        return rootView;
    }


    public static SDLiveFragment newInstance(String category) {
        SDLiveFragment fragment = new SDLiveFragment();
        fragment.setCategory(category);
        return fragment;
    }

    private boolean viewCreated;
    private boolean loadStarted;

    public void loadIfReady() {
        if (getUserVisibleHint() && viewCreated && !loadStarted) {
            startLoading();
        }
    }

    /**
     * loadStarted is set before initViews, so further visibility changes never create a second set
     * of tab fragments.
     */
    private void startLoading() {
        loadStarted = true;
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            loadIfReady();
        }
    }

    /**
     * Titles and fragments must stay the same length and in the same order, because getCount uses
     * the fragment list while getPageTitle reads titles at the same position.
     */
    private void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("直播");
        titles.add("点播");
        fragments.add(MixLiveListFragment.newInstance("", ""));
        // Only the on-demand tab gets the category, with style 1; the live tab is created with two
        // empty strings.
        fragments.add(ColumnNewsListFragment.newInstanceWithStyle(category, 1));

        // The child fragment manager nests the tab fragments inside this fragment; the tab strip
        // is linked after the adapter is set so it can read the page titles.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Serves pages and titles straight from the lists passed in, without copying them.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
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
            return titles.get(position);
        }
    }
}
