/*
 * Shows the detail page of one volunteer team and lets the user join or leave it. On creation it
 * reads the team and volunteer ids from the launching intent and asks TeamDetailPresenter to load
 * the team. The presenter answers through the TeamDetailView callbacks: showTeamDetail fills the
 * counters, shows or hides the optional cards, chooses whether the exit icon or the join bar
 * appears, and rebuilds the tab pages. Join and quit results come back through the onJoin and
 * onQuit callbacks, which reload the same detail and post a list refresh event. An app bar offset
 * listener keeps collapseState current, so expandAppBar can reopen a fully collapsed header.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.PracticeActFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.team.detail.contract.TeamDetailView;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CustomDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.PracticeListRefreshEvent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

//队伍详情
@Route(value = "practice_team_detail")
public class PracticeTeamDetailActivity extends BaseActivity implements TeamDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.introduction_layout)
    CardView introductionLayout;
    @BindView(R.id.volunteer_list)
    TextView volunteerList;
    @BindView(R.id.volunteer_list_layout)
    CardView volunteerListLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.vol_num)
    TextView volNum;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.act_times)
    TextView actTimes;
    @BindView(R.id.act_duration)
    TextView actDuration;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.btn_error_back)
    ImageView btnErrorBack;
    /**
     * Created in onCreate before initViews, because initViews starts the first load through it at
     * once.
     */
    private TeamDetailPresenter presenter;
    /**
     * orgId is set to an empty string when the intent lacks it; volId, instId and title are stored
     * as received and may be null.
     */
    private String orgId;
    private String volId;
    private String instId;
    private String title;
    /**
     * Stays null until the app bar first reports an offset; the listener in setListeners writes it
     * and only expandAppBar reads it.
     */
    private CollapsingToolbarLayoutState collapseState;
    private int pagerGeneration;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_team_detail);
        // The light status bar flag needs API 23, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 白色状态栏，深色状态栏图标
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView so the views exist, and must come before initViews,
        // which uses the bound fields.
        ButterKnife.bind(this);

        orgId = getIntent().getStringExtra("orgId");
        // orgId goes to the presenter, the first fragment and the router, so a missing value
        // becomes "" and is never passed on as null.
        if (StringUtils.isEmpty(orgId)) {
            orgId = "";
        }
        volId = getIntent().getStringExtra("volId");
        instId = getIntent().getStringExtra("instId");
        title = getIntent().getStringExtra("title");

        // The order is fixed: presenter first, then initViews, which sends the first request, then
        // setListeners, which adds the retry handler.
        presenter = new TeamDetailPresenter(this);
        initViews();
        setListeners();
    }

    private void initViews() {
        loadMask.setStatus(LoadingLayout.Loading);
        // The back button stays hidden until a load fails.
        btnErrorBack.setVisibility(View.GONE);

        getViewTop(toolbar);

        // A missing or empty title from the intent falls back to the fixed heading.
        if (StringUtils.isEmpty(title)) {
            mTitle.setText("队伍详情");
        } else {
            mTitle.setText(title);
        }

        presenter.loadTeamDetail(orgId, volId);
    }

    private void setListeners() {
        // The retry handler sends the same loadTeamDetail request with the same ids, so a failed
        // load can be repeated without reopening the page.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadTeamDetail(orgId, volId);
            }
        });
        // CollapsingToolbarLayout滑动监听
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // An offset of 0 means fully expanded, and an absolute offset at or past
                // getTotalScrollRange means fully collapsed. For example, with a range of 300, an
                // offset of -120 gives INTERNEDIATE and -300 gives COLLAPSED.
                if (offset == 0) {
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapseState = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTeamDetail(final PracticeTeamBean teamBean) {
        // A successful load hides the error back button again, including after a retry.
        btnErrorBack.setVisibility(View.GONE);

        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        name.setText(teamBean.getName());
        // Concatenating with "" turns each count into text before it reaches setText.
        volNum.setText("" + teamBean.getVolNums());
        actTimes.setText("" + teamBean.getActNums());
        actDuration.setText(DateUtils.formatDuration(teamBean.getActTimes()));
        score.setText("" + teamBean.getActScore());

        // The introduction and volunteer list cards appear only when the bean has non-empty text,
        // so an empty field leaves no blank card.
        if (StringUtils.isNotEmpty(teamBean.getDesc())) {
            introductionLayout.setVisibility(View.VISIBLE);
            summary.setText(teamBean.getDesc());
        } else {
            introductionLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(teamBean.getVolListName())) {
            volunteerListLayout.setVisibility(View.VISIBLE);
            volunteerList.setText(teamBean.getVolListName());
        } else {
            volunteerListLayout.setVisibility(View.GONE);
        }

        // Membership counts only when getIsReview() is 0 and volId is present and not "0".
        // Example: userOrgId 12 with team id 12
        // shows the exit icon, userOrgId 0 shows the join bar, and userOrgId 7 with team id 12
        // shows neither.
        if (teamBean.getIsReview() == 0 && volId != null && !volId.equals("0")) {
            if (teamBean.getUserOrgId() == teamBean.getId()) {
                // 本队伍成员
                more.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            } else if (teamBean.getUserOrgId() == 0) {
                //既没在审核中，也不是任何队伍人员
                more.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                // 其他队伍人员
                more.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            // Any nonzero review flag, or a missing volId or one of "0", hides both the exit icon and the join
            // bar.
            more.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }

        // titles and fragments are built in step so that index i of one matches index i of the
        // other, which the adapter relies on. The service project tab always comes first, and the
        // catalog tab is added only when a catalog name is present.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("服务项目");
        fragments.add(PracticeActFragment.newInstance(orgId, 2, instId, ""));
        if (!StringUtils.isEmpty(teamBean.getCatalogName())) {
            titles.add(teamBean.getCatalogName());
            fragments.add(NewListFragment.newInstance(teamBean.getCatalogId() + ""));
        }

        // A new adapter is set on every successful load, including the reloads after a join or
        // quit, so the pages are rebuilt from fresh data.
        viewPager.setAdapter(new TeamPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @Override
    public void showLoadError(String message) {
        // The back button appears on failure so the user can leave from the error screen, since
        // its click calls finish.
        btnErrorBack.setVisibility(View.VISIBLE);

        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Lost connectivity is checked first, whatever the message says. Otherwise a message
        // containing "暂无" ("none yet") is shown as empty content, and any other message as a
        // general error. A connected failure calls contains on message, so message must not be
        // null.
        if (!NetworkUtils2.isConnected(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (message.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(message);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(message);
        }
    }

    @Override
    public void onJoinSuccess(String message) {
        // Reloading updates the exit icon and join bar for the new membership, and the posted
        // event lets subscribed lists refresh.
        showToast(message, 4);
        presenter.loadTeamDetail(orgId, volId);
        EventBusHelper.getInstance().post(new PracticeListRefreshEvent(1));
    }

    @Override
    public void onJoinFail(String message) {
        // A failed join only shows the message; the page keeps its current state.
        showToast(message, 4);
    }

    @Override
    public void onQuitSuccess(String message) {
        showToast(message, 4);
        // Reloads and posts the same refresh event as a successful join, since membership has
        // changed.
        presenter.loadTeamDetail(orgId, volId);
        EventBusHelper.getInstance().post(new PracticeListRefreshEvent(1));
    }

    @Override
    public void onQuitFail(String message) {
        showToast(message, 4);
    }

    /**
     * One handler serves all four ids; the binding class wires each of these views to it.
     */
    @OnClick({R.id.volunteer_list_layout, R.id.more, R.id.btn_error_back, R.id.become_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.volunteer_list_layout:
                // Opens the volunteer list for this team, passing the current orgId.
                Router.build("practice_volunteer")
                        .with("isVolunteer", true)
                        .with("title", "志愿者")
                        .with("orgId", orgId)
                        .go(PracticeTeamDetailActivity.this);
                break;

            case R.id.btn_error_back:
                finish();
                break;

            case R.id.become_btn:
                // The result arrives later through onJoinSuccess or onJoinFail.
                presenter.joinTeam(orgId, volId);
                break;

            case R.id.more:
                // The exit icon opens a full-width bottom dialog where only exit_btn calls
                // quitTeam with volId, and cancel_btn just closes it.
                new CustomDialog.Builder(this).setView(R.layout.dialog_practice_team_exit).setCancelable(true).setWidthRatio(1.0F).setGravity(Gravity.BOTTOM)
                                              .addClickListener(R.id.exit_btn, new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      presenter.quitTeam("", volId);
                                                  }
                                              }).addDismissClick(R.id.cancel_btn).show();
                break;
        }
    }

    //-------------------------内部类

    private enum CollapsingToolbarLayoutState {
        /**
         * The three values match the three offset cases handled in the app bar listener.
         */
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Holds the list objects that showTeamDetail built, not copies, and keeps them for as long as
     * it is the pager's adapter.
     */
    class TeamPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;
        private final long idBase;

        TeamPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
            this.idBase = (long) pagerGeneration++ << 32;
        }

        @Override
        public long getItemId(int position) {
            return idBase + position;
        }

        @Override
        public Fragment getItem(int position) {
            // position indexes both lists, so titles must be at least as long as fragments.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from fragments alone.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    //-----------------------行为

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item behaves like the back key.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void expandAppBar() {
        // Expands with animation only from the fully collapsed state; when the state is expanded,
        // intermediate or still null, nothing happens.
        if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
            appBar.setExpanded(true, true);
        }
    }

    public void expandHeader() {
        appBar.setExpanded(true);
    }
}
