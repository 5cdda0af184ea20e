/*
 * Shows a goods search screen with a search box, a tab strip and a pager that has one result page
 * per sort order. Tapping search with non-empty text rebuilds the page fragments for that text,
 * builds a fresh adapter over them and ties the tab strip to the pager. The clear button only
 * empties the box. The title array and the sort-key array are matched by index.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity
{

    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.searchbarlayout)
    RelativeLayout mSearchbarlayout;

    @BindView(R.id.sec_tabLayout)
    SlidingTabLayout mSecTabLayout;
    @BindView(R.id.sec_shop_viewPager)
    ViewPager mSecShopViewPager;


    private List<Fragment> fragments = new ArrayList<>();

    private SearGoodsPageAdapter pagerAdapter;

    /**
     * Tab captions, each paired with the sort key at the same index; their count sets how many
     * pages are built.
     */
    private String[] titles = {
            "推荐", "销量", "优惠券", "折扣"
    };

    /**
     * Sort values handed to each page's fragment, one per title, so this array must be at least as
     * long as titles.
     */
    private String[] sortKeys = {
            "recommand", "sale", "coupon_price", "discount"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        // On Android 6.0 and later the status bar is drawn white with dark icons, so the icons
        // stay visible against the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Window window = getWindow();
            // 告诉系统由窗口负责绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //窗口会允许你指定一个状态条的颜色
            window.setStatusBarColor(Color.WHITE);
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initTabs() {

        // Widens the tab padding by writing the tab layout's private field through reflection; if
        // the field cannot be found or set, the exception is swallowed and the layout keeps its
        // own padding.
        try
        {
            Field field = mSecTabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(mSecTabLayout, StringUtils.dp2px(this, 15.0F));
        }
        catch (Exception e)
        {

        }

        // A new adapter is built on every search over the shared fragment list, so the pager shows
        // the pages just created in doSearch.
        pagerAdapter = new SearGoodsPageAdapter(getSupportFragmentManager(), fragments, titles);
        mSecShopViewPager.setAdapter(pagerAdapter);
        // A limit of 4 with 4 pages keeps every result page attached while swiping, instead of
        // destroying and recreating pages.
        mSecShopViewPager.setOffscreenPageLimit(4);
        mSecShopViewPager.setCurrentItem(0);
        //将顶部指示器与主页面切换关联
        mSecTabLayout.setViewPager(mSecShopViewPager);
        //设置指示器与主页面文本的变色
        mSecTabLayout.setTextSelectColor(ThemeColors.getSelectColor());
        mSecTabLayout.setTextUnselectColor(ThemeColors.getUnselectColor());
        // Only the first tab's title is made bold; the other tabs keep their normal weight.
        mSecTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        mSecShopViewPager.setCurrentItem(0);
        mSecTabLayout.setCurrentTab(0);

    }

    @OnClick({R.id.go_search, R.id.cleartext})
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.go_search://搜索
                doSearch();
                break;

            case R.id.cleartext://清空搜索框
                clearSearchText();
                break;
        }
    }

    private void clearSearchText() {
        mSearchEdit.setText("");
    }

    /**
     * Empty input only shows a prompt. Otherwise, for text such as shoes, it creates four
     * fragments: (shoes, recommand), (shoes, sale), (shoes, coupon_price) and (shoes, discount).
     * These are created before initTabs runs, because initTabs hands this same list to the new
     * adapter.
     */
    private void doSearch() {

        String text = mSearchEdit.getText().toString();
        if (StringUtils.isEmpty(text))
        {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Clearing first drops the fragments of any earlier search, so the list never holds
            // more than one fragment per title.
            fragments.clear();
            for (int i = 0; i < titles.length; i++)
            {

                fragments.add(SearchGoodsFragment.newInstance(text, sortKeys[i]));
            }
            initTabs();
            pagerAdapter.notifyDataSetChanged();
            hideInput();
        }

    }
}
