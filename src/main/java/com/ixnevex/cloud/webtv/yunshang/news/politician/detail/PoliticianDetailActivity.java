/*
 * Shows one politician's profile, passed in as a serialized PoliticianLeaderBean, with a two-tab
 * pager below it. onCreate styles the status bar and binds the views. It then reads the bean, and
 * bindData fills the header and builds the pager before setListeners wires the back button and the
 * tab sizing. The first tab lists news for the politician's first catalog and the second lists
 * their record entries. Both fragments are created up front and handed to TabPagerAdapter, and the
 * selected tab title is kept at 16 sp while the other is 14 sp.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianLeaderBean;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.politician.detail.record.PoliticianRecordFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@Route("politician_detail")
public class PoliticianDetailActivity extends BaseActivity {

    @BindView(R.id.btn_error_back)
    ImageView btnErrorBack;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private PoliticianLeaderBean leader;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politician_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏上的字体颜色为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before bindData and setListeners, since both use the bound view
        // fields, which stay null until then.
        ButterKnife.bind(this);

        // The caller must put a Bundle under "bundle" holding the bean under "bean", and the
        // object must be a PoliticianLeaderBean for the cast to succeed.
        leader = (PoliticianLeaderBean) getIntent().getBundleExtra("bundle").getSerializable("bean");

        bindData();

        setListeners();
    }

    private void bindData() {
        loadMask.setStatus(LoadingLayout.Success);
        // Making the toolbar the action bar lets its android.R.id.home item reach
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);

        Glide.with(this).load(leader.getLogo()).apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default)).into(cover);

        name.setText(leader.getName());
        if (StringUtils.isEmpty(leader.getIntroduce())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(leader.getIntroduce());
        }

        title.setText(leader.getName());

        // 多个职务以逗号分隔，逐行显示
        if (StringUtils.isNotEmpty(leader.getPosition())) {
            // Example: "Mayor,Secretary" becomes two lines. When the position is empty, the view
            // keeps whatever text the layout gave it.
            String s = leader.getPosition().replaceAll(",", "\n");
            position.setText(s);
        }


        // titles and fragments are parallel lists, so index i of each describes the same tab, and
        // a new tab must be added to both in the same order.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("活动报道");
        titles.add("个人履历");

        // Only the first catalog's id is used, as a string; a null or empty catalog list passes
        // "". Example: catalogs with ids 37 and 40 give "37".
        fragments.add(
                NewListFragment.newInstanceNested(((leader.getCatalogs() != null && leader.getCatalogs().size() > 0) ? (leader.getCatalogs().get(0).getCatalogId() + "") : "" ), true)
        );

        // The record tab is keyed by the politician's id as text, so 5 becomes "5".
        fragments.add(
                PoliticianRecordFragment.newInstance(leader.getId() + "")
        );

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The tab strip reads its page titles from the adapter, so this must follow setAdapter.
        tabLayout.setViewPager(viewPager);
        // Tab 0 starts selected, so it starts at 16 sp. Only tab 0 gets bold paint, and the
        // listeners below change sizes only.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    private void setListeners() {
        // This runs after ButterKnife.bind, so it replaces the binding's debouncing listener on
        // the same view; both listeners call finish().
        btnErrorBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Index 0 sets title 0 to 16 sp and title 1 to 14 sp, and any other index does the
        // reverse, so the code assumes exactly two tabs.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                if (i == 0) {
                    tabLayout.getTitleView(1).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                } else {
                    tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabLayout.getTitleView(1).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // This mirrors the tab sizing for positions reported through onPageSelected, so a swipe and a tap
        // leave the titles in the same state.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tabLayout.getTitleView(1).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    tabLayout.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tabLayout.getTitleView(1).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Serves the fragments from bindData in list order, each titled by the same index of titles;
     * getCount follows fragments alone, so titles must be at least as long.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item behaves like the system back key, and other items fall through
        // to the base class.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_error_back)
    public void onViewClicked() {
        finish();
    }
}
