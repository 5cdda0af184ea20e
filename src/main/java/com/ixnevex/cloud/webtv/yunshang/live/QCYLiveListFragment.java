/*
 * Builds a two-tab pager, holding either a live list and an on-demand list or two live lists, and
 * waits to do this until the fragment is visible and has a view. tryLazyLoad is called from both
 * onCreateView and setUserVisibleHint, and only the later of the two finds both conditions true;
 * dataLoaded makes the tabs get set up just once. The order ids and type come in through
 * newInstance's setters rather than arguments, so they are written to the saved-state bundle and
 * read back from it to survive recreation.
 */
package com.ixnevex.cloud.webtv.yunshang.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.live.LiveFragment;
import com.ixnevex.cloud.webtv.yunshang.live.fragment.order.OrderFragment;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class QCYLiveListFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private boolean viewCreated;

    private boolean dataLoaded;
    private View rootView;

    private String orderIds;
    private int type;

    private static final String KEY_ORDER_IDS = "orderIds";
    private static final String KEY_TYPE = "type";

    public QCYLiveListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values the setters gave before the fragment was recreated; on a first
        // creation the setter values stay as they are.
        if (savedInstanceState != null) {
            orderIds = savedInstanceState.getString(KEY_ORDER_IDS);
            type = savedInstanceState.getInt(KEY_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_ORDER_IDS, orderIds);
        outState.putInt(KEY_TYPE, type);
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static QCYLiveListFragment newInstance(String orderId, int type) {
        QCYLiveListFragment fragment = new QCYLiveListFragment();
        fragment.setOrderIds(orderId);
        fragment.setType(type);
        return fragment;
    }

    public void tryLazyLoad() {
        // All three conditions are needed: loading uses the bound views, and the tabs must be set
        // up only once.
        if (getUserVisibleHint() && viewCreated && !dataLoaded) {
            startLoad();
        }
    }

    private void startLoad() {
        dataLoaded = true;
        setupTabs();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so later calls return the same view tree without binding
        // again or reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_qcy_live_list, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            tryLazyLoad();
        }
        return rootView;
    }

    private void setupTabs() {
        loadMask.setStatus(LoadingLayout.Success);
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();
        // Type 1 gives two live lists. Any other type gives live list "3" plus an order list, and
        // in that case orderIds must not be null.
        if (type == 1) {
            tabTitles.add("直播");
            tabTitles.add("可视直播");
            fragments.add(LiveFragment.newInstance("1"));
            fragments.add(LiveFragment.newInstance("2"));
        } else {
            tabTitles.add("直播");
            tabTitles.add("点播");
            fragments.add(LiveFragment.newInstance("3"));
            // Only the part after the first comma goes to the order list: in "12,34,56" the first
            // comma is at index 2, so "34,56" is passed.
            if (orderIds.contains(",")) {
                fragments.add(OrderFragment.newInstance(orderIds.substring(orderIds.indexOf(",") + 1)));
            } else {
                fragments.add(OrderFragment.newInstance(orderIds));
            }
        }
        // The child fragment manager makes this fragment, not the activity, the owner of the page
        // fragments.
        NewLivePageAdapter viewPagerAdapter = new NewLivePageAdapter(getChildFragmentManager(), fragments);
        viewPagerAdapter.setTitles(tabTitles);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(viewPagerAdapter);
        // With two pages, a limit of 2 keeps both pages alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        viewPagerAdapter.notifyDataSetChanged();
    }
}
