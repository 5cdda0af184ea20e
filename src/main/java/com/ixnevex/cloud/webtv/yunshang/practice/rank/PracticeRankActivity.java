/*
 * Shows the practice ranking screen as three swipeable tabs. The launching intent supplies an
 * institution id and a user id. That same pair goes to three PracticeRankFragment pages that
 * differ only in ranking type 1, 2 and 3. A sliding tab strip is attached to the pager, so the tab
 * titles come from the pager adapter.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route("practice_rank")
public class PracticeRankActivity extends NewBaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_rank;
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        // A white status bar needs dark icons to stay readable, and fitsSystemWindows keeps the
        // content below it.
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        String instId = getIntent().getStringExtra("instId");
        // A missing "id" extra gives 0, and the fragments compare this value with volunteer ids to
        // mark the current user's row.
        int userId = getIntent().getIntExtra("id", 0);

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Title order must match fragment order: tab i shows titles.get(i) over the fragment built
        // with type i + 1.
        titles.add("服务时长");
        titles.add("志愿数据");
        titles.add("爱心积分");

        fragments.add(PracticeRankFragment.newInstance(instId, userId, 1));
        fragments.add(PracticeRankFragment.newInstance(instId, userId, 2));
        fragments.add(PracticeRankFragment.newInstance(instId, userId, 3));

        viewPager.setAdapter(new PracticeRankPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // first.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Serves a fixed list of fragments built in advance: getItem returns the existing instance
     * instead of creating one, and titles is read at the same position, so both lists must have
     * equal length and order.
     */
    class PracticeRankPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        PracticeRankPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        // The back button only closes this screen.
        finish();
    }
}
