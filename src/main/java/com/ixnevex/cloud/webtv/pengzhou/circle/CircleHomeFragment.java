/*
 * Hosts the circle home screen: a horizontal strip of topic cards above a two-tab pager of moment
 * lists, with a message badge in the title bar. It acts as the view for CircleHomePresenter, which
 * forwards each request to CircleHomeModel and routes results back into topicSuccess, topicEmpty,
 * topicError, topicNetError and setMessage. Data loads lazily, only once the view exists and the
 * fragment is visible, and a timer then polls for new messages every minute. Event-bus subscribers
 * reload data after login and collapse the app bar after a comment, and a double click on the
 * title bar becomes a back-to-top event for the visible tab.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.jpeng.jptabbar.badgeview.BadgeRelativeLayout;
import com.jpeng.jptabbar.badgeview.BadgeViewHelper;
import com.jpeng.jptabbar.badgeview.Badgeable;
import com.jpeng.jptabbar.badgeview.DragDismissDelegate;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.base.DoubleClickBackToContentTopListener;
import com.ixnevex.cloud.webtv.pengzhou.circle.fragment.CircleMomentFragment;
import com.ixnevex.cloud.webtv.pengzhou.circle.fragment.friend.FriendMomentFragment;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleMessageBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.SingleChoiceDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IBackToContentTopView so the double-click listener on the title bar can call
 * backToContentTop.
 */
public class CircleHomeFragment extends BaseFragment implements CircleHomeContract.CircleView, DoubleClickBackToContentTopListener.IBackToContentTopView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.message)
    BadgeRelativeLayout message;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.add_topic)
    ImageView addTopic;
    @BindView(R.id.topic_more)
    TextView topicMore;
    @BindView(R.id.topic_layout)
    LinearLayout topicLayout;

    private CirclePagerAdapter circlePagerAdapter;
    private CommonAdapter commonAdapter;
    /**
     * Backing list shared with commonAdapter; topicSuccess clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    private List<CircleHomeBean.TagList> topicList;
    /**
     * Tab titles, filled by initTab in the same order as mFragmentList, so index 0 is the
     * latest-moments tab and index 1 the friends tab.
     */
    private List<String> stringList;

    private CircleHomePresenter mPresenter;
    private List<Fragment> mFragmentList;
    /**
     * Wraps commonAdapter and is the adapter actually set on the RecyclerView, showing the empty
     * text view while topicList has no items, which is why topicSuccess notifies it rather than
     * commonAdapter.
     */
    private EmptyWrapper emptyWrapper;
    private View view;
    /**
     * Set by loadData so the first load happens only once; later reloads go through doRefresh, the
     * retry button or the login event instead.
     */
    private boolean mIsInited;
    /**
     * Set once onCreateView has bound the views; lazyLoad checks it so a visibility hint that
     * arrives before the view exists does not load data.
     */
    private boolean mIsPrepared;

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circle_home, null);
        ButterKnife.bind(this, view);
        // Set only after ButterKnife has bound the fields, so lazyLoad never runs against unbound
        // views.
        mIsPrepared = true;
        return view;
    }

    /**
     * Stores the title both in the arguments bundle and directly in the field; onCreate reads it
     * back from the arguments, which the framework keeps when it recreates the fragment.
     */
    public static CircleHomeFragment newInstance(String title) {
        CircleHomeFragment fragment = new CircleHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        fragment.setTitle(title);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overrides the field only when the key is present, so a fragment built without
        // newInstance keeps a title set through setTitle.
        if (getArguments() != null && getArguments().containsKey("title")) {
            title = getArguments().getString("title");
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before initView, because the timer task started there calls
        // mPresenter; lazyLoad runs last so the lists and adapters it fills are already built.
        mPresenter = new CircleHomePresenter(this);
        // Registers the @Subscribe methods at the end of this class; the matching unregister is in
        // onDestroy.
        BusFactory.getBus().register(this);
        initView();
        setListener();
        lazyLoad();
    }

    /**
     * Both onActivityCreated and setUserVisibleHint call this, since either can be the last of the
     * three conditions to become true.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // Set first so a repeated lazyLoad does not start the requests again.
        mIsInited = true;
        mPresenter.getTopic();
        mPresenter.getMessage(MyConfig.userName);
    }

    /**
     * Only a true hint triggers a load attempt; becoming invisible does not stop anything already
     * running.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Timer and task that poll for messages; both are created in initView and the timer is
     * cancelled in onDestroyView.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // Starts in the loading state; a topic callback later switches it to success, error or
        // no-network.
        loadMask.setStatus(LoadingLayout.Loading);
        topicList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Falls back to a fixed default heading when no title was given.
        mTitle.setText(StringUtils.isEmpty(title) ? "圈子" : title);

        // The badge cannot be dragged away; only setMessage shows or hides it.
        message.getBadgeViewHelper().setDragable(false);
        message.getBadgeViewHelper().setBadgeGravity(BadgeViewHelper.BadgeGravity.RightTop);
        message.getBadgeViewHelper().setBadgeHorizontalMarginDp(15);
        message.getBadgeViewHelper().setBadgeVerticalMarginDp(1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Binds each topic as a card; topicList is passed by reference, so the adapter sees the
        // later in-place changes made in topicSuccess.
        commonAdapter = new CommonAdapter<CircleHomeBean.TagList>(getContext(), R.layout.item_circle_home_topic, topicList) {
            @Override
            protected void convert(ViewHolder holder, CircleHomeBean.TagList circleTopicBean, int position) {
                TextView title = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);
                // The name is wrapped in # on both sides, e.g. a topic named X shows as #X#; the
                // cover uses the default drawable both while loading and on failure, with corners
                // rounded by GlideRoundTransform(4), and loads through the application context
                // rather than this fragment.
                title.setText("#" + circleTopicBean.getName() + "#");
                //加载图片
                Glide.with(getActivity().getApplicationContext()).load(circleTopicBean.getPic())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default)
                                .optionalTransform(new GlideRoundTransform(4))
                        )
                        .into(cover);
            }
        };
        emptyWrapper = new EmptyWrapper(commonAdapter);
        // Full-width view with centered text that emptyWrapper shows while the topic list is
        // empty.
        TextView textView = new TextView(getContext());
        textView.setText("暂无任何话题！");
        textView.setPadding(10, 40, 10, 40);
        textView.setBackgroundResource(R.color.global_background);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.global_black_lv1));
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(param);
        emptyWrapper.setEmptyView(textView);
        recyclerView.setAdapter(emptyWrapper);

        // initTab must run before setData because it creates stringList; its two titles pair with
        // the two fragments added next.
        initTab();
        mFragmentList.add(CircleMomentFragment.newInstance(this));
        mFragmentList.add(new FriendMomentFragment());
        circlePagerAdapter = new CirclePagerAdapter(getChildFragmentManager(), mFragmentList);
        circlePagerAdapter.setData(stringList);
        viewPager.setAdapter(circlePagerAdapter);
        // With only two pages, an offscreen limit of 1 keeps both tab fragments alive while either
        // is shown.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the pager adapter's page titles and keeps tab
        // and page selection in step.
        tabLayout.setupWithViewPager(viewPager);

        //定时查询消息通知
        mTimer = new Timer();
        // The task runs on the Timer's own background thread, not the main thread; the period of
        // 60 * 1000 = 60000 ms repeats the query every minute until onDestroyView cancels the
        // timer.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mPresenter.getMessage(MyConfig.userName);
            }
        };
        //先执行一次，然后启动60秒执行一次
        mTimer.schedule(mTimerTask, 0, 60 * 1000);
    }

    /**
     * Needs commonAdapter from initView, so it must be called after initView.
     */
    private void setListener() {
        addTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SingleChoiceDialog.Builder(getContext())
                        .setTitle("类型", R.color.global_gray_lv2)
                        .addList(new String[]{"图文", "视频"})
                        .setCancelTextColor(R.color.global_base)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void OnItemClick(String title, int position) {
                                // The dialog's list order decides the type: position 0 opens
                                // circle_add with type 1, position 1 with type 2, each behind the
                                // login interceptor.
                                switch (position) {
                                    case 0:
                                        Router.build("circle_add").with("type", 1).addInterceptors("login").go(CircleHomeFragment.this);
                                        break;
                                    case 1:
                                        Router.build("circle_add").with("type", 2).addInterceptors("login").go(CircleHomeFragment.this);
                                        break;
                                }
                            }
                        }).show();
            }
        });
        message.setDragDismissDelegage(new DragDismissDelegate() {
            @Override
            public void onDismiss(Badgeable badgeable) {
            }
        });
        // Opens the messages route behind the login interceptor; the badge itself changes only
        // through setMessage.
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到消息通知页面
                Router.build("circle_messages").addInterceptors("login").go(CircleHomeFragment.this);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The clicked topic's numeric id is concatenated into a String and passed under
                // the key id.
                Router.build("circle_topic").with("id", topicList.get(position).getId() + "").go(CircleHomeFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        topicMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry shows a loading label on the button and fetches topics only; message
                // polling is left to the timer.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getTopic();
            }
        });
        // Double clicks on the title bar reach backToContentTop through this listener.
        titleLayout.setOnClickListener(new DoubleClickBackToContentTopListener(this));
    }

    /**
     * Public refresh entry point; unlike lazyLoad it ignores mIsInited and always issues both
     * requests.
     */
    public void doRefresh() {
        mPresenter.getMessage(MyConfig.userName);
        mPresenter.getTopic();
    }

    @Override
    public void topicSuccess(List<CircleHomeBean.TagList> beanList) {
        // Reached for a 200 response with a non-null list. An empty list still counts as success:
        // the app bar stays visible but is not expanded and the wrapper shows its empty text; a
        // list of 3 topics also expands the bar with animation.
        loadMask.setStatus(LoadingLayout.Success);
        // Restores the retry label that the reload listener replaced with a loading label.
        loadMask.setReloadButtonText("点击重试~~");
        appBar.setVisibility(View.VISIBLE);
        if (beanList.size() > 0) {
            appBar.setExpanded(true, true);
        }
        // Clears, then refills the shared list in place and notifies the wrapper, so the adapter
        // sees the new items without being replaced.
        topicList.clear();
        topicList.addAll(beanList);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setMessage(CircleMessageBean bean) {
        // The circle-point badge appears only when a token is valid and the server reports
        // something new; every other case hides it, so a badge left from an earlier login is
        // cleared.
        if (LoginUtils.isTokenValid(getContext())) {
            if (bean.isHasNew()) {
                message.showCirclePointBadge();
            } else {
                message.hiddenBadge();
            }
        } else {
            //未登录则重置图标
            message.hiddenBadge();
        }
    }

    @Override
    public void topicError(String msg) {
        // Unlike topicEmpty, the error and no-network states keep the app bar visible and show msg
        // in the loading layout.
        appBar.setVisibility(View.VISIBLE);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void topicEmpty(String msg) {
        loadMask.setStatus(LoadingLayout.Success);
        // Empty means the server answered 200 with no data; the whole app bar is hidden instead of
        // showing the empty text view, and msg is not displayed.
        appBar.setVisibility(View.GONE);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void topicNetError(String msg) {
        // Reached when the topic request fails and was not cancelled.
        appBar.setVisibility(View.VISIBLE);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    private void initTab() {
        stringList = new ArrayList<>();
        stringList.add("最新动态");
        stringList.add("好友动态");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page start and resume to both analytics SDKs under the same page name and
        // resumes the shared video manager; onPause mirrors each call.
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "圈子首页");
        MobclickAgent.onPageStart("圈子首页");
        MobclickAgent.onResume(getContext()); //统计时长
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "圈子首页");
        MobclickAgent.onPageEnd("圈子首页");
        MobclickAgent.onPause(getContext());
        GSYVideoManager.onPause();
    }

    /**
     * Delegates to StandardGSYVideoPlayer.backFromWindowFull for the host activity and returns its
     * result to the caller.
     */
    public boolean onBackPressed() {
        return StandardGSYVideoPlayer.backFromWindowFull(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Releases every video player when the fragment is hidden; showing it again does not
        // restart them.
        if (hidden) {//隐藏时执行
            GSYVideoPlayer.releaseAllVideos();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops message polling once the view is gone; the null check and reset make a repeated
        // call do nothing.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, matching the register in onActivityCreated.
        GSYVideoPlayer.releaseAllVideos();
        BusFactory.getBus().unregister(this);
    }

    /**
     * Runs on the main thread for each login event and reloads both topics and messages, so both
     * refresh after login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null) {
            mPresenter.getTopic();
            mPresenter.getMessage(MyConfig.userName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent event) {
        if (event != null) {
            // Collapses the app bar whenever a comment event arrives.
            appBar.setExpanded(false);
        }
    }

    @Override
    public void backToContentTop() {
        // The current pager index picks the event payload: tab 0 posts 1, any other tab posts 2.
        if (viewPager.getCurrentItem() == 0) {//Latest
            BusFactory.getBus().post(new Event.backToTopEvent(1));
        } else {//Friend
            BusFactory.getBus().post(new Event.backToTopEvent(2));
        }
    }
}
