/*
 * Hosts a paged screen whose first page is a LuckDrawFragment and whose other pages are
 * NewListFragment lists, one per section that LuckDrawPresenter returns. onCreate reads the title
 * and id extras, prepares the views and listeners, and then asks the presenter for sections. The
 * presenter answers through the LuckDrawView callbacks showSections, showError, showEmpty or
 * showFallback, and each of them resets loadMask. showSections and showFallback rebuild the
 * fragment and title lists, give them to a new LuckDrawPageAdapter and rebind the tab strip, while
 * the listener on loadMask sends the same loadSections request again.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment.LuckDrawFragment;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The router opens this screen under the luck_draw path, and callers pass the title and id as
 * intent extras.
 */
@Route("luck_draw")
public class LuckDrawActivity extends BaseActivity implements LuckDrawContract.LuckDrawView {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.share_btn)
    ImageView shareBtn;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Comes from the intent extra and is used by every loadSections call and every
     * LuckDrawFragment; it must be non-empty before the share dialog opens.
     */
    private String id;
    /**
     * Comes from the intent; when it is null or empty, both the header and the share dialog use a
     * fixed default title instead.
     */
    private String title;

    private LuckDrawPresenter presenter;

    /**
     * Each showSections call replaces this list; initViews starts it as an empty list.
     */
    private List<SectionBean> sections;
    /**
     * These two lists run in parallel: index i of tabTitles labels the page at index i of
     * fragments, and the adapter counts pages from tabTitles.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private LuckDrawPageAdapter pageAdapter;
    /**
     * Holds the comma-joined section ids that showSections builds for the first page, for example
     * "12,7,30".
     */
    private StringBuilder sectionIds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView runs below, because
        // requesting a window feature after the content is set throws.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        setContentView(R.layout.activity_luck_draw);
        // Binding must come after setContentView so the annotated views exist, since every later
        // step uses them.
        ButterKnife.bind(this);
        /** android6.0以上设置状态栏颜色 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // The window paints the setStatusBarColor value only when this flag is set, and the
            // light status-bar flag needs API 23, which is why the check is for M.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);

            //设置状态栏文字为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The presenter is created before the listeners that capture it and before the first load.
        presenter = new LuckDrawPresenter(this);
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        initViews();
        initListeners();
        // This call runs last, so every view and listener that a callback touches is ready even if
        // the presenter answers at once.
        presenter.loadSections(id, "1");
    }


    private void initViews() {
        // loadMask starts in status 4, and each view callback below moves it to another status.
        loadMask.setStatus(4);
        sections = new ArrayList<>();
        mTitle.setText(StringUtils.isEmpty(title) ? "开票有喜" : title);
    }

    private void initListeners() {

        // This listener sends the same loadSections call as onCreate, with the same id and the "1"
        // argument.
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View view) {
                loadMask.d("加载中...");
                presenter.loadSections(id, "1");
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share dialog opens only after WRITE_EXTERNAL_STORAGE is granted; if it is
                // denied, the utility's tip is shown instead.
                PermissionUtils.requestPermissions(LuckDrawActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Nothing in this class changes id after onCreate, so an empty id
                                // means the intent carried none, and the toast then appears on
                                // every tap.
                                if (StringUtils.isNotEmpty(id)) {
                                    ShareDialog dialog = new ShareDialog(LuckDrawActivity.this, id, StringUtils.isEmpty(title) ? "开票有喜" : title, "", "", "", 17);
                                    dialog.showDialog();
                                } else {
                                    Toasty.a(LuckDrawActivity.this, "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onDenied() {
                                PermissionUtils.showDeniedTip(LuckDrawActivity.this);
                            }
                        });

            }
        });
    }

    @Override
    public void showSections(List<SectionBean> list) {
        // All four view callbacks reset loadMask and its text, so each result overrides the one
        // before it, including the result of a retry.
        loadMask.setStatus(0);
        loadMask.d("点击重试~");
        mTabLayout.setVisibility(View.VISIBLE);
        sections = list;
        sectionIds = new StringBuilder();
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("首页");
        // For example, sections with ids 12, 7 and 30 give three NewListFragment pages, the titles
        // [home, name12, name7, name30] and sectionIds "12,7,30"; an empty list leaves sectionIds
        // empty and only one page.
        for (int i = 0; i < sections.size(); i++) {
            fragments.add(NewListFragment.newInstance(sections.get(i).getSectionId() + ""));
            tabTitles.add(sections.get(i).getSectionName());
            if (i == 0) {
                sectionIds.append(sections.get(i).getSectionId() + "");
            } else {
                sectionIds.append("," + sections.get(i).getSectionId());
            }
        }
        // This page is inserted at index 0 after the loop so it lines up with the home title added
        // earlier, and every section page moves one place to the right.
        fragments.add(0, LuckDrawFragment.newInstance(sectionIds.toString(), id, false));

        // A new adapter is built each time, so a repeated load replaces every page instead of
        // adding to them.
        pageAdapter = new LuckDrawPageAdapter(getSupportFragmentManager(), fragments);
        pageAdapter.setTabTitles(tabTitles);
        mViewPager.setAdapter(pageAdapter);
        // Reflection sets SlidingTabLayout's private mTabPadding to 15dp; if the field is missing
        // or cannot be accessed, the exception is only printed and the tab strip keeps its current
        // padding.
        try {
            Field field = mTabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(mTabLayout, StringUtils.dp2px(this, 15.0f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tab strip is attached only after the ViewPager has its adapter, because the titles
        // come from that adapter.
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setTextSelectColor(ThemeColors.getSelectedColor());
        mTabLayout.setTextUnselectColor(ThemeColors.getUnselectedColor());
        // Index 0 always exists here because the home page is present in every list that
        // showSections and showFallback build.
        mTabLayout.c(0).getPaint().setFakeBoldText(true);
        pageAdapter.c();
    }

    /**
     * Only loadMask changes here, so any pages from an earlier load stay in the pager.
     */
    @Override
    public void showError(String msg) {
        loadMask.setStatus(2);
        loadMask.d("点击重试~");
        loadMask.b(msg);
    }

    @Override
    public void showEmpty(String msg) {
        loadMask.setStatus(1);
        loadMask.d("点击重试~");
        loadMask.a(msg);
    }

    /**
     * Builds a single-page pager that holds only a LuckDrawFragment with an empty section-id
     * string, still under the home title, and hides the tab strip.
     */
    @Override
    public void showFallback() {
        mTabLayout.setVisibility(View.GONE);
        loadMask.setStatus(0);
        loadMask.d("点击重试~");
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("首页");
        fragments.add(LuckDrawFragment.newInstance("", id, false));

        pageAdapter = new LuckDrawPageAdapter(getSupportFragmentManager(), fragments);
        pageAdapter.setTabTitles(tabTitles);
        mViewPager.setAdapter(pageAdapter);
        try {
            Field field = mTabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(mTabLayout, StringUtils.dp2px(this, 15.0f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setTextSelectColor(ThemeColors.getSelectedColor());
        mTabLayout.setTextUnselectColor(ThemeColors.getUnselectedColor());
        mTabLayout.c(0).getPaint().setFakeBoldText(true);
        pageAdapter.c();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call is paired with onPageEnd in onPause under the same luckDrawHome key, so each
        // visible period is reported once.
        AnalyticsManager.EventTracker.getInstance().onPageStart(LuckDrawActivity.this, "luckDrawHome");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsManager.EventTracker.getInstance().onPageEnd(LuckDrawActivity.this, "luckDrawHome");
    }
}
