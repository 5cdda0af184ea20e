/*
 * Builds a tabbed pager for one tag. Each title from the intent becomes a TagshopFragment, given
 * the tag and that title as its category, and the tab strip follows the pager.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon goods of one tag, one tab for each of its categories (extras "tag" and "titles").
 */
public class TagDetailsActivity extends BaseActivity {
    @BindView(R.id.sec_tabLayout)
    SlidingTabLayout mSecTabLayout;
    @BindView(R.id.sec_shop_viewPager)
    ViewPager mSecShopViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_details);
        ButterKnife.bind(this);
        String tag = getIntent().getStringExtra("tag");
        String[] titles = getIntent().getStringArrayExtra("titles");
        // Without titles the screen still gets one tab with an empty title, and that tab's
        // fragment loads with an empty category.
        if (titles == null) {
            titles = new String[]{""};
        }
        List<Fragment> fragments = new ArrayList<>();
        for (String title : titles) {
            fragments.add(TagshopFragment.newInstance(tag, title));
        }
        TagShopPageAdapter adapter = new TagShopPageAdapter(getSupportFragmentManager(), fragments);
        // This is the same titles array the fragments were built from, so tab i labels fragment i.
        adapter.setTitles(titles);
        mSecShopViewPager.setAdapter(adapter);
        mSecTabLayout.setViewPager(mSecShopViewPager);
    }
}
