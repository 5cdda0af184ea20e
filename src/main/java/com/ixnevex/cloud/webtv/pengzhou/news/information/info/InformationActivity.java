/*
 * Shows a tabbed screen of sections fetched for the menu id and type passed in the launching
 * intent. onCreate reads the extras, puts the loading mask into its loading state and asks the
 * presenter for data. The presenter's model answers asynchronously through one of the four view
 * callbacks. On success one fragment is built per section, and both lists go to the page adapter
 * that feeds the ViewPager and its TabLayout. The other callbacks switch the mask to its empty,
 * error or no-network state, and from there the reload button repeats the same request.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.info;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;
import com.ixnevex.cloud.webtv.pengzhou.news.information.info.fragment.InformationFragment;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@Route("info")
public class InformationActivity extends BaseActivity implements InformationContract.InformationView {
    private InformationPresenter mPresenter;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private InformationPageAdapter mViewPageadapter;
    private List<SectionBean> mList;
    private List<Fragment> mFragmentList;

    private String mTitle;
    private String id, type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        // On API 23 and later the status bar is drawn white with dark icons, since the light
        // status bar flag is only available from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFFFFFFFF);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding has to happen after setContentView and before initView, which uses loadMask and
        // title.
        ButterKnife.bind(this);
        mPresenter = new InformationPresenter(this);

        // Any of these extras may be absent: id and type are then passed unchanged into the
        // request, and a missing title falls back to the default heading.
        mTitle = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        initView();
        setListener();
        mPresenter.getData(id, type);
    }

    private void initView() {
        // The mask stays in the loading state until the first view callback replaces it.
        loadMask.setStatus(LoadingLayout.Loading);

        mList = new ArrayList<>();

        mFragmentList = new ArrayList<>();

        title.setText(mTitle == null ? "资讯" : mTitle);
    }

    private void setListener() {
        // A retry sends the same id and type again, and whichever view callback answers puts the
        // retry label back on the button.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(id, type);
            }
        });
    }

    @Override
    public void setData(List<SectionBean> beanList) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        mList = beanList;
        // One fragment is built per section, in the same order, so fragment i and tab title i
        // describe the same section.
        for (int i = 0; i < mList.size(); i++) {
            mFragmentList.add(InformationFragment.newInstance(mList.get(i).getSectionId() + ""));
        }

        // The section list has to reach the adapter before the adapter is attached, because
        // getCount and getPageTitle both read it.
        mViewPageadapter = new InformationPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPageadapter.setData(mList);
        mViewPager.setAdapter(mViewPageadapter);
        mViewPager.setOffscreenPageLimit(10); //为了不让页面销毁，需要加上这个
        // Up to four sections share the width as fixed tabs. For example, three sections give
        // fixed tabs and six give a scrollable strip.
        if (mList.size() <= 4)
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        else
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPageadapter.notifyDataSetChanged();
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String msg) {
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Both analytics services are told here that the page started and in onPause that it ended, so
     * every start is paired with an end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "资讯");

        MobclickAgent.onPageStart("资讯");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "资讯");

        MobclickAgent.onPageEnd("资讯");
        MobclickAgent.onPause(this);
    }
}
