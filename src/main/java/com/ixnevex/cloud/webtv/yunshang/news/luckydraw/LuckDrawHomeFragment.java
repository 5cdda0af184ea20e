/*
 * Shows the same section-tabbed luck-draw screen as LuckDrawActivity, but inside a fragment whose
 * pages are nested through the child fragment manager. newInstance stores id and title through
 * setters, and onActivityCreated then builds the presenter, prepares the views and listeners and
 * calls loadSections with "2". The presenter reports back through the LuckDrawView callbacks:
 * showSections and showFallback rebuild the fragment and title lists and a new
 * LuckDrawPageAdapter, while showError and showEmpty change only loadMask. On notch screens the
 * spacer above the title is set to 45dp.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment.LuckDrawFragment;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.DeviceUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LuckDrawHomeFragment extends BaseFragment implements LuckDrawContract.LuckDrawView {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.share_btn)
    ImageView shareBtn;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    @BindView(R.id.title)
    TextView mTitle;

    /**
     * This spacer sits above the title bar, and its height changes only on notch screens.
     */
    @BindView(R.id.title_top)
    View mTitleTop;

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Holds the inflated layout for the life of this instance, and ButterKnife binds the fields
     * from it.
     */
    private View rootView;

    private String id;
    private String title;

    private LuckDrawPresenter presenter;

    private List<SectionBean> sections;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private LuckDrawPageAdapter pageAdapter;
    private StringBuilder sectionIds;

    /**
     * title is first read in onActivityCreated, so this setter must run before then.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * id is read in onActivityCreated, by the retry listener, by the share check and by each
     * LuckDrawFragment, so it must be set before the fragment is attached.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_luck_draw, null);
        // The views are bound here, before onActivityCreated, which uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The values go into fields and also into an arguments Bundle, so a recreated instance can
     * restore them.
     */
    public static LuckDrawHomeFragment newInstance(String id, String title) {
        LuckDrawHomeFragment fragment = new LuckDrawHomeFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.setTitle(title);
        fragment.setId(id);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (id == null) {
                id = args.getString("id");
            }
            if (title == null) {
                title = args.getString("title");
            }
        }
        // The work starts here instead of in onCreateView so that getActivity and getContext,
        // which initViews uses, are available.
        presenter = new LuckDrawPresenter(this);
        initViews();
        initListeners();
        // Passes "2" where LuckDrawActivity passes "1", and the retry listener repeats the same
        // argument.
        presenter.loadSections(id, "2");
    }

    private void initViews() {
        loadMask.setStatus(4);
        sections = new ArrayList<>();
        mTitle.setText(StringUtils.isEmpty(title) ? "开票有喜" : title);
        if (DeviceUtils.isNotchScreen(getActivity())) {
            // This cast requires the parent of mTitleTop in the layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleTop.getLayoutParams();
            layoutParams.height = StringUtils.dp2px(getContext(), 45.0f);
            mTitleTop.setLayoutParams(layoutParams);
        }
    }

    private void initListeners() {
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View view) {
                loadMask.d("加载中...");
                presenter.loadSections(id, "2");
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.requestPermissions(getActivity(), 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                if (StringUtils.isNotEmpty(id)) {
                                    // Passes 18 as the last argument, where the activity passes
                                    // 17.
                                    ShareDialog dialog = new ShareDialog(getActivity(), id, StringUtils.isEmpty(title) ? "开票有喜" : title, "", "", "", 18);
                                    dialog.showDialog();
                                } else {
                                    Toasty.a(getContext(), "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onDenied() {
                                PermissionUtils.showDeniedTip(getActivity());
                            }
                        });

            }
        });
    }

    @Override
    public void showSections(List<SectionBean> list) {
        loadMask.setStatus(0);
        loadMask.d("点击重试~");
        mTabLayout.setVisibility(View.VISIBLE);
        sections = list;
        sectionIds = new StringBuilder();
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("首页");
        // For sections 5 and 9 this gives the pages [LuckDrawFragment with "5,9", list 5, list 9]
        // and three titles, which keeps both lists the same length for the adapter.
        for (int i = 0; i < sections.size(); i++) {
            fragments.add(NewListFragment.newInstance(sections.get(i).getSectionId() + ""));
            tabTitles.add(sections.get(i).getSectionName());
            if (i == 0) {
                sectionIds.append(sections.get(i).getSectionId() + "");
            } else {
                sectionIds.append("," + sections.get(i).getSectionId());
            }
        }
        // The third argument is true here and false in LuckDrawActivity.
        fragments.add(0, LuckDrawFragment.newInstance(sectionIds.toString(), id, true));

        // Uses the child fragment manager because these pages live inside this fragment, not
        // directly in the activity.
        pageAdapter = new LuckDrawPageAdapter(getChildFragmentManager(), fragments);
        pageAdapter.setTabTitles(tabTitles);
        mViewPager.setAdapter(pageAdapter);
        // A reflection failure is only printed, and the tabs keep the padding they already have.
        try {
            Field field = mTabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(mTabLayout, StringUtils.dp2px(getContext(), 15.0f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setTextSelectColor(ThemeColors.getSelectedColor());
        mTabLayout.setTextUnselectColor(ThemeColors.getUnselectedColor());
        // Index 0 is the home tab, which every build of the list includes.
        mTabLayout.c(0).getPaint().setFakeBoldText(true);
        pageAdapter.c();
    }

    /**
     * Only loadMask changes, so pages from an earlier showSections stay in the pager.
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

    @Override
    public void showFallback() {
        // The tab strip is hidden but still attached to the single-page pager that is built below.
        mTabLayout.setVisibility(View.GONE);
        loadMask.setStatus(0);
        loadMask.d("点击重试~");
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("首页");
        fragments.add(LuckDrawFragment.newInstance("", id, true));

        pageAdapter = new LuckDrawPageAdapter(getChildFragmentManager(), fragments);
        pageAdapter.setTabTitles(tabTitles);
        mViewPager.setAdapter(pageAdapter);
        try {
            Field field = mTabLayout.getClass().getDeclaredField("mTabPadding");
            field.setAccessible(true);
            field.set(mTabLayout, StringUtils.dp2px(getContext(), 15.0f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setTextSelectColor(ThemeColors.getSelectedColor());
        // Here the unselected text uses ThemeColors.getNormalColor, while showSections uses
        // getUnselectedColor.
        mTabLayout.setTextUnselectColor(ThemeColors.getNormalColor());
        mTabLayout.c(0).getPaint().setFakeBoldText(true);
        pageAdapter.c();
    }
}
