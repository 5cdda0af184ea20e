/*
 * Shows goods in a tabbed pager whose title and filters come from the int extra type: 1 picks the
 * hot ranking with sort hot, and any other value picks the "9.9包邮" tag with sort new. initData
 * starts presenter.loadTags, and showTagList then builds one GoodsHotFragment per tag plus a
 * leading all-goods page. It opens the tab named by the optional tag extra. Every page gets the
 * same tag and sort and differs only in category.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeMainViewPager;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.GoodsHomePresenter;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.contract.GoodsHomeView;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GoodsRankingActivity extends BaseActivity implements GoodsHomeView {

    @BindView(R.id.rank_home_tab)
    SlidingTabLayout mRankHomeTab;
    @BindView(R.id.rank_home_loading)
    LoadingLayout mRankHomeLoading;
    @BindView(R.id.ranking_vp)
    HomeMainViewPager mRankingVp;
    @BindView(R.id.goods_rank_title)
    TextView mTitle;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private GoodsHomePresenter presenter;
    private int type;
    private String tag;
    private String category;
    private String sort;
    private String selectedTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_ranking);
        ButterKnife.bind(this);
        // Dark status-bar icons need API 23, so the white status bar is set only from there; older
        // devices keep the theme's bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // getExtras must be non-null. A missing type reads as 0 and picks the second list, and a
        // missing tag leaves the first page selected.
        type = getIntent().getExtras().getInt("type");
        selectedTag = getIntent().getExtras().getString("tag");
        initData();
    }

    private void initData() {
        if (type == 1) {
            mTitle.setText("排行榜");
            tag = "hot";
            category = "";
            sort = "hot";
        } else {
            mTitle.setText("9.9包邮");
            tag = "9.9包邮";
            category = "";
            sort = "new";
        }
        presenter = new GoodsHomePresenter(this);
        mRankHomeLoading.setStatus(LoadingLayout.Loading);
        presenter.loadTags(true);
    }

    @Override
    public void showTagList(List<ShopTagsBean> datas, boolean isFirst) {
        mRankHomeLoading.setStatus(LoadingLayout.Success);
        int selectIndex = 0;
        // Sets SlidingTabLayout's private mTabPadding to 15dp by reflection; any failure is
        // swallowed and the default padding stays.
        try {
            Field field = mRankHomeTab.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(mRankHomeTab, StringUtils.dp2px(this, 15.0F));
        } catch (Exception e) {
        }
        // Index 0 is an all-goods page with an empty category, and tag pages follow at i + 1. That
        // is why selectIndex is i + 1 and why 精选 is inserted at the front of datas, keeping each
        // title at the same index as its page. Example: tags [A, B, C] with selectedTag B give
        // pages [all, A, B, C] and selectIndex 2. No match or a null tag leaves 0, and with
        // duplicate names the last match wins.
        fragments.add(GoodsHotFragment.newInstance(tag, "", sort));
        ShopTagsBean shopTagsBean = new ShopTagsBean();
        for (int i = 0; i < datas.size(); i++) {
            fragments.add(GoodsHotFragment.newInstance(tag, datas.get(i).getName(), sort));
            if (selectedTag != null) {
                if (selectedTag.equals(datas.get(i).getName())) {
                    selectIndex = i + 1;
                }
            }
        }
        shopTagsBean.setName("精选");
        datas.add(0, shopTagsBean);
        mRankingVp.setAdapter(new RankingPagerAdapter(getSupportFragmentManager(), fragments, datas));
        mRankHomeTab.setViewPager(mRankingVp);

        mRankHomeTab.setTextSelectColor(ThemeColors.getSelectedColor());
        mRankHomeTab.setTextUnselectColor(ThemeColors.getUnselectedColor());
        mRankHomeTab.getTitleView(0).getPaint().setFakeBoldText(true);
        mRankingVp.setCurrentItem(selectIndex);
    }

    @Override
    public void showLoadError() {
        mRankHomeLoading.setErrorText("获取失败");
        mRankHomeLoading.setReloadButtonText("点击重试");
        mRankHomeLoading.setErrorImage(R.drawable.error_content);
        mRankHomeLoading.setStatus(LoadingLayout.Error);
    }


    /**
     * Pages come from fragments and titles from tags at the same position, so tags must be at
     * least as long as fragments; showTagList keeps the two the same length.
     */
    class RankingPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private List<ShopTagsBean> tags;

        public RankingPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<ShopTagsBean> tags) {
            super(fm);
            this.fragments = fragments;
            this.tags = tags;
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
            return tags.get(position).getName();
        }
    }

}
