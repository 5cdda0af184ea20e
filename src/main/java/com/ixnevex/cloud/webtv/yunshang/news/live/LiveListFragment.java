/*
 * Shows a paged, pull-to-refresh list of live rooms, draws each row's icons from its livetype and
 * status, and routes a tapped row to a screen chosen the same way. LiveListPresenter, created in
 * onCreateView, is asked for rows and answers through the LiveListView callbacks, which replace or
 * append liveRooms and notify the adapter. Paging uses lastRoomId and lastLiveType as a cursor:
 * first load, refresh and retry reset it to "0", while load-more sends the values from the last
 * loaded row. The first load waits until the fragment is visible and its view is built, and runs
 * once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.d_2;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.a_2;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseFragment implements LiveListContract.LiveListView {

    @BindView(R.id.live_recyclerView)
    ListView mLiveRecyclerView;
    @BindView(R.id.live_refresh)
    SmartRefreshLayout mLliveRefresh;
    @BindView(R.id.lives_loading)
    LoadingLayout mLoading;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    private CommonAdapter<LiveRoomBean> adapter;
    private View rootView;
    /**
     * Shared by the adapter and the click handler; the callbacks clear and append this same list
     * in place, and a click reads it by position, so row positions and list indexes must stay
     * equal.
     */
    List<LiveRoomBean> liveRooms = new ArrayList<>();
    // 每次请求的工具类
    private LiveListPresenter presenter;
    //直播列表最后一个的liveId
    private String lastRoomId = "0";
    //直播列表最后livetype
    private String lastLiveType = "0";

    //直播标题
    private String liveTitle;

    //数据是否已经请求过
    private boolean dataRequested;

    //界面是否已经创建完成
    private boolean viewCreated;

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is never cleared here, so inflating, binding, creating the presenter and
        // running initViews happen once per fragment instance, and later calls hand back the same
        // view. viewCreated and presenter are set before initViews because initViews ends with
        // lazyLoad.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live_list, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            presenter = new LiveListPresenter(this);
            initViews();
        }
        return rootView;
    }

    /**
     * The title is stored before any view exists; initViews reads it later and hides the title bar
     * when it is null or empty.
     */
    public static LiveListFragment newInstance(String title) {
        LiveListFragment liveListFragment = new LiveListFragment();
        liveListFragment.setLiveTitle(title);
        return liveListFragment;
    }

    /**
     * Loads only when all three hold: visible to the user, view built, nothing requested yet. It
     * is called from setUserVisibleHint and from the end of initViews, so whichever of the two
     * happens last starts the load.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && viewCreated && !dataRequested)
            loadData();
    }

    private void loadData() {
        dataRequested = true;
        lastRoomId = "" + 0;
        lastLiveType = "" + 0;
        presenter.loadLiveList(lastRoomId, lastLiveType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible can start the first load; lazyLoad ignores the call until the
        // view is built.
        if (isVisibleToUser) lazyLoad();
    }

    private void initViews() {
        if (TextUtils.isEmpty(liveTitle)) {
            title_layout.setVisibility(View.GONE);
        } else {
            mTitle.setText(liveTitle);
        }
        mLliveRefresh.b(true);
        mLliveRefresh.q(true);
        mLliveRefresh.a((g) new MaterialHeader(getContext()));
        mLliveRefresh.a((f) new ClassicsFooter(getContext()));
        mLoading.setStatus(4);
        mLiveRecyclerView.setAdapter(adapter = new CommonAdapter<LiveRoomBean>(getContext(), R
                .layout.item_lives_list, liveRooms) {

            @Override
            protected void convert(a_2 holder, LiveRoomBean bean, int position) {
                bindItem(holder, bean, position);
            }

            protected void bindItem(a_2 holder, LiveRoomBean bean, int position) {
                holder.a(R.id.item_live_title, bean.getTitle());
                String hitcount = bean.getHitcount();
                TextView partintTex = holder.a(R.id.item_live_friends);
                // Participant count text: a hitcount of "12" shows 12人参与, and a hitcount that
                // StringUtils.isEmpty rejects shows 0人参与 rather than a bare suffix.
                if (!StringUtils.isEmpty(hitcount)) {
                    partintTex.setText(hitcount + "人参与");
                } else {
                    partintTex.setText("0人参与");
                }
                ImageView imgView = holder.a(R.id.item_live_logo);
                ImageView tagImageView = holder.a(R.id.item_live_tagtype);
                ImageView liveStates = holder.a(R.id.live_status);
                d_2.c(LiveListFragment.this.getContext()).b(bean.getLogo())
                        .a(new com.bumptech.glide.request.g().h(R.drawable.icon_live_no_img)).a(imgView);
                // ListView reuses row views, so the status badge is hidden first; only a liveNews
                // row with a matched status shows it again, and no other row inherits a stale
                // badge.
                liveStates.setVisibility(View.GONE);
                // Type icon by livetype: media and camera share the TV icon, program picks TV when
                // type is "1" and radio otherwise, and any other or null livetype gets
                // icon_lives_no.
                String livetype = bean.getLivetype();
                if ("media".equals(livetype)) {//音视频
                    tagImageView.setImageResource(R.drawable.icon_lives_tv);
                } else if ("camera".equals(livetype)) {//摄像机
                    tagImageView.setImageResource(R.drawable.icon_lives_tv);
                } else if ("interactive".equals(livetype)) {//互动直播
                    tagImageView.setImageResource(R.drawable.icon_lives_hulive);
                } else if ("audio".equals(livetype)) {
                    tagImageView.setImageResource(R.drawable.icon_lives_radio);
                } else if ("program".equals(livetype)) {
                    if ("1".equals(bean.getType())) {
                        tagImageView.setImageResource(R.drawable.icon_lives_tv);
                    } else {
                        tagImageView.setImageResource(R.drawable.icon_lives_radio);
                    }
                } else if ("liveNews".equals(livetype)) {//图文直播
                    tagImageView.setImageResource(R.drawable.icon_lives_media);
                    // Statuses 2 and 6 both show the live badge, 3 the ended badge and 7 the
                    // review badge; any other value leaves the badge hidden.
                    switch (Integer.parseInt(bean.getStatus())) {
                        case 2:
                            liveStates.setVisibility(View.VISIBLE);
                            liveStates.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 3:
                            liveStates.setVisibility(View.VISIBLE);
                            liveStates.setImageResource(R.drawable.icon_lives_end);
                            break;
                        case 6:
                            liveStates.setVisibility(View.VISIBLE);
                            liveStates.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 7:
                            liveStates.setVisibility(View.VISIBLE);
                            liveStates.setImageResource(R.drawable.icon_lives_review);
                            break;

                    }
                } else {
                    tagImageView.setImageResource(R.drawable.icon_lives_no);
                }

            }
        });

        // Pull-to-refresh listener: resets the cursor to "0" and reloads from the start without
        // touching dataRequested.
        mLliveRefresh.a(new d() {
            @Override
            public void b(j refreshlayout) {
                lastRoomId = "" + 0;
                lastLiveType = "" + 0;
                presenter.loadLiveList(lastRoomId, lastLiveType);
            }
        });

        // Retry listener on the loading layout: passes 加载中... to it, then reloads from a reset
        // cursor just as refresh does.
        mLoading.a(new LoadingLayout.c() {
            @Override
            public void a(View v) {
                mLoading.d("加载中...");
                lastRoomId = "" + 0;
                lastLiveType = "" + 0;
                presenter.loadLiveList(lastRoomId, lastLiveType);
            }
        });
        //上拉加载
        mLliveRefresh.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(@NonNull j refreshlayout) {
                // Load-more keeps the cursor, so the request continues after the last row that
                // arrived; if no rows have arrived yet it still sends "0".
                presenter.loadLiveList(lastRoomId, lastLiveType);
            }
        });

        mLiveRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes liveRooms directly, which holds while the list has no header
                // views.
                LiveRoomBean bean = liveRooms.get(position);
                String livetype = bean.getLivetype();
                // Media and audio rows pass getId as "id"; interactive passes getRoomId as
                // "roomId"; liveNews and program pass getRoomId as "id", with program taking the
                // video route when type is "1" and radio otherwise. Camera rows and unknown
                // livetypes open nothing.
                if ("media".equals(livetype)) {//音视频
                    Router.build("live_video").with("id", bean.getId()).go(LiveListFragment.this);
                } else if ("camera".equals(livetype)) {//摄像机

                } else if ("interactive".equals(livetype)) {//互动直播
                    AnalyticsManager.EventTracker.getInstance().trackEvent("flowScene", "home", "interactivelive");
                    Router.build("room_act").with("roomId", bean.getRoomId()).go(LiveListFragment.this);
                } else if ("audio".equals(livetype)) {
                    Router.build("live_radio").with("id", bean.getId()).go(LiveListFragment.this);
                } else if ("liveNews".equals(livetype)) {//图文直播
                    AnalyticsManager.EventTracker.getInstance().trackEvent("flowScene", "home", "teletextDetail");
                    Router.build("teletext_video").with("id", bean.getRoomId() + "").go(LiveListFragment.this);
                } else if ("program".equals(livetype)) {
                    AnalyticsManager.EventTracker.getInstance().trackEvent("flowScene", "home", "teletextDetail");
                    if ("1".equals(bean.getType())) {
                        Router.build("live_video").with("id", bean.getRoomId() + "").go(LiveListFragment.this);
                    } else {
                        Router.build("live_radio").with("id", bean.getRoomId() + "").go(LiveListFragment.this);
                    }
                }
            }
        });
        // Covers a fragment already visible when its view is built: the earlier
        // setUserVisibleHint(true) was ignored because viewCreated was still false.
        lazyLoad();
    }

    @Override
    public void onLoadResult(String errorMsg, boolean mainThread) {
        // mainThread true keeps the current rows and reports the error as a toast; false puts the
        // error on the loading layout through showError.
        if (mainThread) {
            mLliveRefresh.h();
            showToast(errorMsg, 4);
        } else {
            mLliveRefresh.g();
            showError(errorMsg, mLoading);
        }
    }

    @Override
    public void onLiveListLoaded(List<LiveRoomBean> datas, boolean mainThread) {
        mLoading.setStatus(0);
        // mainThread false replaces liveRooms with datas, while true appends datas after the
        // current rows.
        if (mainThread) {
            mLliveRefresh.h();
        } else {
            mLliveRefresh.g();
            liveRooms.clear();
        }
        // The last row becomes the load-more cursor: if it has roomId 57 and livetype "audio", the
        // next load-more sends ("57", "audio").
        lastRoomId = datas.get(datas.size() - 1).getRoomId() + "";
        lastLiveType = datas.get(datas.size() - 1).getLivetype();
        liveRooms.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshFinished(boolean isRefresh) {
        // isRefresh false also switches the loading layout to its empty state through showEmpty.
        if (isRefresh) {
            mLliveRefresh.h();
        } else {
            mLliveRefresh.g();
            showEmpty(mLoading);
        }
    }

    /**
     * Starts page tracking in Baidu Mobstat and Umeng under 直播列表; onPause ends it under the same
     * name, so the two labels must change together.
     */
    @Override
    public void onResume() {
        super.onResume();
        //统计
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "直播列表");
        MobclickAgent.a("直播列表");
        MobclickAgent.b(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "直播列表");
        MobclickAgent.b("直播列表");
        MobclickAgent.a(getContext());
    }
}
