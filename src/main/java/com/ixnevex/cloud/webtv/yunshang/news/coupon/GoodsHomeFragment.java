/*
 * Shows coupon goods as a sliding tab strip above a view pager: a fixed first tab, then one tab
 * per category fetched by GoodsHomePresenter. Loading is lazy, so loadDataIfVisible asks for tags
 * only once the view exists and the fragment is visible. The presenter answers through showTagList
 * or showLoadError. showTagList fills the shared tags and fragments lists and builds a new adapter
 * over them. Toggling the sex switch empties both lists, rewrites coupon_sex in the global params
 * and fetches again.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeMainViewPager;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.contract.GoodsHomeView;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.list.AlbumFragment;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.search.SearchGoodsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.SelectedFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.weavey.loading.lib.LoadingLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GoodsHomeFragment extends BaseFragment implements GoodsHomeView {
    private static final String KEY_HOME_TITLE = "homeTitle";
    @BindView(R.id.coupon_home_tab)
    SlidingTabLayout mCouponHomeTab;
    @BindView(R.id.coupon_vp)
    HomeMainViewPager mCouponVp;
    @BindView(R.id.coupon_home_loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.sex_switch)
    Switch mSexSwitch;
    @BindView(R.id.goods_search)
    ImageView mGoodsSearch;
    private View rootView;
    private GoodsHomePresenter presenter;
    /**
     * Set only after the views are bound and the presenter exists, so loadDataIfVisible never
     * reaches mLoadingLayout or presenter too early.
     */
    private boolean viewCreated;
    /**
     * fetchData sets this and nothing here clears it, so visibility changes trigger at most one
     * automatic load; later loads come only from the switch or the retry button.
     */
    private boolean requested;
    // 保存categorys, 显示在顶部的tabs里
    private List<ShopTagsBean> tags = new ArrayList<>();
    private String title;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TagPagerAdapter pagerAdapter;

    public static GoodsHomeFragment newInstance(String title) {
        GoodsHomeFragment fragment = new GoodsHomeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_HOME_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) title = getArguments().getString(KEY_HOME_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coupon_home, container, false);
        ButterKnife.bind(this, rootView);
        viewCreated = true;
        presenter = new GoodsHomePresenter(this);
        initViews();
        loadDataIfVisible();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView. In that case viewCreated is false
        // and the load waits until onCreateView calls loadDataIfVisible.
        if (isVisibleToUser) loadDataIfVisible();
    }

    public void loadDataIfVisible() {
        if (getUserVisibleHint() && viewCreated && !requested) fetchData(true);
    }

    /**
     * loadType goes straight to presenter.loadTags: true for the first automatic load, false for
     * reloads started by the switch or the retry button.
     */
    private void fetchData(boolean loadType) {
        requested = true;
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        presenter.loadTags(loadType);
    }

    private void initViews() {

        if (StringUtils.isEmpty(title)) mTitle.setText("优惠券");
        else mTitle.setText(title);

        mSexSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches empty the lists before refetching, so the next showTagList
                // rebuilds the tabs instead of appending to the old ones.
                if (isChecked) {
                    //设置为男装  //0男性  //1女性
                    fragments.clear();
                    tags.clear();
                    if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
                    ((AppContext) getActivity().getApplication()).getGlobalParams().put("coupon_sex", "0");
                    fetchData(false);
                } else {
                    fragments.clear();
                    tags.clear();
                    if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
                    ((AppContext) getActivity().getApplication()).getGlobalParams().put("coupon_sex", "1");
                    fetchData(false);
                }
            }
        });

        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                fetchData(false);
            }
        });

        mGoodsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showTagList(List<ShopTagsBean> list, boolean forceShow) {
        mLoadingLayout.setStatus(LoadingLayout.Success);
        // Sets the strip's private mTabPadding field by reflection to 15dp in pixels; any
        // exception is swallowed and the strip keeps its own padding.
        try {
            Field field = mCouponHomeTab.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(mCouponHomeTab, StringUtils.dp2px(getActivity(), 15.0f));
        } catch (Exception e) {
        }
        // tags is empty at this point on every load, so tags.get(i) in the loop equals
        // list.get(i).
        tags.addAll(list);
        fragments.add(SelectedFragment.newInstance());
        ShopTagsBean tagsBean0 = new ShopTagsBean();
        // With three categories the loop adds three AlbumFragments after SelectedFragment, giving
        // four pages. The fixed tag is inserted at index 0 only after the loop, so indices 0 to 2
        // still point at categories while looping. The result is four titles, and page n matches
        // title n.
        for (int i = 0; i < list.size(); i++) {
            fragments.add(AlbumFragment.newInstance(tags.get(i).getName(), tags.get(i).getId(), tags.get(i).getSec_tags()));
        }
        tagsBean0.setName("精选");
        tags.add(0, tagsBean0);
        // The adapter keeps these same list objects rather than copies, so later changes to tags
        // or fragments change what the pager reports.
        mCouponVp.setAdapter(pagerAdapter = new TagPagerAdapter(getChildFragmentManager(), fragments, tags));
        // The state adapter keeps up to 50 pages on each side of the current one alive instead of
        // destroying them.
        mCouponVp.setOffscreenPageLimit(50);
        mCouponHomeTab.setViewPager(mCouponVp);
        mCouponHomeTab.setTextSelectColor(ThemeColors.getSelectColor());
        mCouponHomeTab.setTextUnselectColor(ThemeColors.getUnselectColor());
        mCouponHomeTab.getTitleView(0).getPaint().setFakeBoldText(true);
        mCouponVp.setCurrentItem(0);
        mCouponHomeTab.setCurrentTab(0);
    }

    @Override
    public void showLoadError() {
        mLoadingLayout.setErrorText("获取失败");
        mLoadingLayout.setReloadButtonText("点击重试");
        mLoadingLayout.setErrorImage(R.drawable.error_content);
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    /**
     * getItem and getCount read the fragment list while getPageTitle reads the tag list, so both
     * lists must have the same size and order or a title lookup goes out of range.
     */
    class TagPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragmentList;
        private List<ShopTagsBean> tagList;

        public TagPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, List<ShopTagsBean> tagList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.tagList = tagList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tagList.get(position).getName();
        }
    }
}
