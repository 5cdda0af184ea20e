/*
 * Shows a tabbed pager of shop categories. onCreate sets a white status bar with dark icons on API
 * 23 and up, binds the views, then asks a TagPresenter for tags while the loading layout shows its
 * loading state. The presenter answers through showTags or showTagLoadError. showTags puts an
 * extra 精选 tag first, builds one SpecialListFragment per tag name, and hands both lists to
 * SpecialPagerAdapter, which pairs page i with tag i, so the two lists must keep the same length
 * and order. onResume and onPause report the page start and end under the name goodsSpecial.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.union.special.SpecialListFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeMainViewPager;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.weavey.loading.lib.LoadingLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends BaseActivity implements SpecialContract.TagListView{
    @BindView(R.id.coupon_vp)
    HomeMainViewPager mCouponVp;
    @BindView(R.id.coupon_home_loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.coupon_home_tab)
    SlidingTabLayout mCouponHomeTab;
    /**
     * Created in initData with the activity itself as the view, so the presenter can call back
     * showTags or showTagLoadError.
     */
    private TagPresenter presenter;
    /**
     * Filled only in showTags and shared by reference with the pager adapter, so the page count
     * follows this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, which this check requires; it draws
        // dark status bar icons so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come after setContentView, because views are looked up in the inflated
        // layout, and before initData, which uses mLoadingLayout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        presenter = new TagPresenter(this);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        presenter.loadTags();
    }

    /**
     * Called by the presenter with the loaded tags; it switches the loading layout to success
     * first so the tabs and pager become visible.
     */
    @Override
    public void showTags(List<ShopTagsBean> list) {
        mLoadingLayout.setStatus(LoadingLayout.Success);
        //调整tab
        try {
            // Reflection sets the tab layout's private mTabPadding field to 15dp; any failure,
            // such as the field not existing, is ignored and the default padding stays.
            Field mTabPadding = mCouponHomeTab.getClass().getDeclaredField("mTabPadding");
            mTabPadding.setAccessible(true);
            mTabPadding.set(mCouponHomeTab, StringUtils.dpToPx(this,15.0F));
        }catch (Exception e){}
        ShopTagsBean fakeBean = new ShopTagsBean();
        fakeBean.setName("精选");
        // Inserting at index 0 shifts the received tags right, e.g. tags [A, B] become [精选, A, B]
        // and give three pages; the list passed in is changed, so it must allow add.
        list.add(0,fakeBean);
        for (int i = 0; i < list.size(); i++) {
            fragments.add(SpecialListFragment.newInstance(list.get(i).getName()));
        }
        // The adapter keeps references to fragments and list, so page i and its title both come
        // from index i.
        mCouponVp.setAdapter(new SpecialPagerAdapter(getSupportFragmentManager(),fragments,list));
        mCouponHomeTab.setViewPager(mCouponVp);
        mCouponHomeTab.setTextSelectColor(ThemeColors.selectedTextColor());
        mCouponHomeTab.setTextUnselectColor(ThemeColors.unselectedTextColor());
        // After the insert above, title 0 is always the 精选 tab, which is drawn in bold.
        mCouponHomeTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    public void showTagLoadError() {
        mLoadingLayout.setErrorText("获取失败");
        mLoadingLayout.setReloadButtonText("点击重试");
        mLoadingLayout.setErrorImage(R.drawable.error_content);
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    /**
     * Serves pages and titles by position; getCount uses the fragment list, so tagList must have
     * at least as many entries or getPageTitle would fail.
     */
    class SpecialPagerAdapter extends FragmentPagerAdapter{
        private ArrayList<Fragment> fragments;
        private List<ShopTagsBean> tagList;

        public SpecialPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,List<ShopTagsBean> list) {
            super(fm);
            this.fragments = fragments;
            this.tagList = list;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tagList.get(position).getName();
        }
    }

    /**
     * Paired with onPause so each period the screen is in the foreground is reported between a
     * start and an end with the same page name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.EventTracker.getInstance().onPageStart(this,"goodsSpecial");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.EventTracker.getInstance().onPageEnd(this,"goodsSpecial");
    }
}
