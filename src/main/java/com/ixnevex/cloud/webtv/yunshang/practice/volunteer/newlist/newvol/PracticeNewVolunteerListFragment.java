/*
 * Shows three sort tabs of volunteers in a `ViewPager` joined to a `SlidingTabLayout`, plus a
 * search button that goes through `LoginNavigator` to the "practice_vol_search" route. Building
 * the tabs is lazy. `onCreateView` inflates and binds once and caches the root view. The tabs are
 * built only when the view exists and the user-visible hint is true. `dataLoaded` makes sure they
 * are built at most once. The hint can arrive before or after view creation, so both
 * `onCreateView` and `setUserVisibleHint` call `loadDataIfReady`.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol;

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
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment.PracticeVolunteerNewFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的志愿者
 */
public class PracticeNewVolunteerListFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The cached root view; returning the same instance on later `onCreateView` calls keeps the
     * pager and tabs already built.
     */
    private View rootView;
    /**
     * Set only after binding, so `loadDataIfReady` never touches unbound views.
     */
    private boolean viewCreated;
    private boolean dataLoaded;

    public static PracticeNewVolunteerListFragment newInstance() {
        return new PracticeNewVolunteerListFragment();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and binds. Later calls skip this block, so neither binding
        // nor the load check runs again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_volunteer_list_new, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            // The hint may already be true here, for example when no one has set it to false. In
            // that case the tabs are built right away instead of waiting for a later
            // `setUserVisibleHint(true)`.
            loadDataIfReady();

        }
        return rootView;
    }

    public void loadDataIfReady() {
        // All three conditions must hold. Visible without a view waits for `onCreateView`; a view
        // that is not visible waits for the hint; loaded means never again.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set before building, so a call from inside the build cannot start it a
        // second time.
        dataLoaded = true;
        initTabs();
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a switch to visible can trigger loading. Hiding the fragment never undoes or
        // repeats what was built.
        if (isVisibleToUser) {
            loadDataIfReady();
        }
    }

    /**
     * Titles and fragments are paired by index. The page at position 0 is the project sort with
     * type 0, 1 is the time sort, and 2 is the points sort. The number passed to `newInstance`
     * picks the request each page makes.
     */
    private void initTabs() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("项目排序");
        titles.add("时间排序");
        titles.add("积分排序");
        fragments.add(PracticeVolunteerNewFragment.newInstance(0));
        fragments.add(PracticeVolunteerNewFragment.newInstance(1));
        fragments.add(PracticeVolunteerNewFragment.newInstance(2));
        // The child fragment manager keeps the pages nested inside this fragment rather than in
        // the activity's own fragment manager.
        viewPager.setAdapter(new VolunteerPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Serves the given lists by position. `getCount` comes from `fragments`, so `titles` must be
     * at least as long or `getPageTitle` fails.
     */
    class VolunteerPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        VolunteerPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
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

    private void initListeners() {

    }

    @OnClick(R.id.search_btn)
    public void onViewClicked() {
        LoginNavigator.navigate("practice_vol_search", this);
    }
}
