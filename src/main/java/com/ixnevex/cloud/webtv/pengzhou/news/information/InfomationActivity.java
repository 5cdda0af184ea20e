/*
 * Shows news sections as swipeable tabs. On start it reads the menu id, menu type and title from
 * the launching intent and asks the presenter for the section list. It keeps a loading layout in
 * its loading, empty, retry or content state. When the presenter hands back sections, one
 * NewsFragment is built per section and paged through the adapter, with the tab strip tied to the
 * pager. Results arrive through the InfomationContract.View callbacks, which the presenter calls
 * from the model's response handler.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;
import com.ixnevex.cloud.webtv.pengzhou.news.information.adapter.InfomationPageAdapter;
import com.ixnevex.cloud.webtv.pengzhou.news.information.fragment.NewsFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class InfomationActivity extends BaseActivity implements InfomationContract.View {


    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.load_layout)
    LoadingLayout mLoadingLayout;
    private List<Fragment> mFragmentList;
    private InfomationPageAdapter mViewPageadapter;
    private int mMenuId;
    private int mMenuType;
    private String title;
    private InfomationPresenter mInfomationPresenter;
    private List<SectionBean> mList;
    @BindView(R.id.title_bar)
    TitlebarView mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drop saved fragment state so stale fragments are not restored
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation);

        ButterKnife.bind(this);

        init();

    }

    private void init() {
        mTitleBar.showMore(false);
        Bundle bundle = getIntent().getExtras();
        // Without extras, menu id and type stay 0 and the title stays null, which falls back to
        // the default title below.
        if (bundle != null) {
            mMenuId = bundle.getInt("menuId");
            mMenuType = bundle.getInt("menuType");
            title = bundle.getString("title");
        }

        if (StringUtils.isEmpty(title)) {
            mTitleBar.setTitle("资讯");
        } else {
            mTitleBar.setTitle(title);
        }

        mTitleBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mInfomationPresenter = new InfomationPresenter(this);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // In the retry state, tapping the layout repeats the same request with the same fixed site
        // id and menu values.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInfomationPresenter.getSectionData("164", mMenuId, mMenuType);
            }
        });


        mInfomationPresenter.getSectionData("164", mMenuId, mMenuType);
    }

    @Override
    public void setSectionData(List<SectionBean> sectionsData) {
        mList = sectionsData;
        // Fragment order matches section order, so page i shows section i; for example, sections
        // with ids 7 and 9 give fragments built from "7" and "9".
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {

            mFragmentList.add(NewsFragment.newInstance(mList.get(i).getSectionId() + ""));

        }

        mViewPageadapter = new InfomationPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPageadapter.setData(mList);
        mViewPager.setAdapter(mViewPageadapter);
        // Keeps up to four pages on each side of the current one alive, so switching among a few
        // sections does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        // Four or fewer sections share the width in fixed mode, and five or more scroll; for
        // example, 3 sections fit and 6 scroll.
        if (mList.size() <= 4) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // Tab labels come from the adapter's getPageTitle, so setData must run before this call.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPageadapter.notifyDataSetChanged();
        mLoadingLayout.showContent();


    }

    @Override
    public void showEmityView() {

        mLoadingLayout.showEmpty();
    }

    @Override
    public void showErrorView() {
        mLoadingLayout.showState();
    }

    @Override
    public void showPre() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void setPresenter(InfomationContract.Presenter presenter) {
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
