/*
 * Shows the live-room list inside a host that sets the user-visible hint, sending the request only
 * the first time the fragment is both visible and has its view. onCreateView marks it prepared,
 * onActivityCreated builds the presenter, restores the title and runs init, and lazyLoad sends the
 * request once; after that only pull-to-refresh reloads. Row binding, tap routing and the success,
 * empty and error callbacks all work on the mData list the adapter shows.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends BaseFragment implements LivesListContract.LiveListView {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.live_recyclerView)
    ListView mLiveRecyclerView;
    @BindView(R.id.live_refresh)
    SmartRefreshLayout mLliveRefresh;
    /**
     * Set by newInstance directly or read back from the arguments in onActivityCreated; if it
     * stays null the default title is shown.
     */
    private String title;
    @BindView(R.id.lives_loading)
    LoadingLayout mLoading;
    /**
     * Adapter bound to mData; success refills that same list in place, so the list object must not
     * be replaced.
     */
    private CommonAdapter<LiveRoomBean> mAdatapter;
    private View view;
    List<LiveRoomBean> mData = new ArrayList<>();
    private LivesListPresenter mPresenter;

    public void setTitle(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        view = inflater.inflate(R.layout.fragment_live_list, null);
        ButterKnife.bind(this, view);
        // From here on the views exist, so lazyLoad may send the request.
        mIsPrepared = true;
        return view;
    }

    /**
     * The title is kept in the arguments too, so a recreated fragment still shows it.
     */
    public static LiveListFragment newInstance(String title) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        // Setting the field as well means the title is there without reading arguments;
        // onActivityCreated reads the arguments only while this field is null, as after
        // recreation.
        fragment.setTitle(title);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Made here, before init, because init ends in lazyLoad, which may call the presenter.
        mPresenter = new LivesListPresenter(this);
        if (title == null && getArguments() != null) {
            title = getArguments().getString("title");
        }
        init();
    }

    /**
     * mIsPrepared turns true once the view is inflated; mIsInited turns true when the request is
     * sent and is never reset, so visibility changes load at most once per fragment instance.
     */
    private boolean mIsInited, mIsPrepared;

    public void lazyLoad() {
        // All three must hold: visible hint, view ready, no load yet. If any fails the call does
        // nothing and waits for the next trigger.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // Marked before the request, so a failed first load is not retried by becoming visible
        // again; pull-to-refresh is the way to reload.
        mIsInited = true;
        Log.e("loadData", "loadData");
        mPresenter.getLiveList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden does nothing; only turning visible can start the first load.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void init() {
        mTitle.setText(StringUtils.isEmpty(title) ? "直播列表" : title);
        mLliveRefresh.setEnableLoadmore(false);
        mLliveRefresh.setDisableContentWhenRefresh(true);

        mLliveRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        mLliveRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // 4: loading state
        mLoading.setStatus(mIsInited ? 0 : 4);
        mLiveRecyclerView.setAdapter(mAdatapter = new CommonAdapter<LiveRoomBean>(getContext(), R.layout.item_lives_list, mData) {
            @Override
            protected void convert(ViewHolder holder, LiveRoomBean liveRoomBean, int position) {
                holder.setText(R.id.item_live_title, liveRoomBean.getTitle());
                String hitCount = liveRoomBean.getHitcount();
                TextView scanNum = holder.getView(R.id.item_live_friends);
                // A missing or empty hit count shows as 0 participants.
                if (!StringUtils.isEmpty(hitCount)) {
                    scanNum.setText(hitCount + "人参与");
                } else {
                    scanNum.setText("0人参与");
                }
                ImageView bg = holder.getView(R.id.item_live_logo);
                ImageView tag = holder.getView(R.id.item_live_tagtype);
                ImageView review = holder.getView(R.id.live_status);
                // A failed logo load shows the placeholder drawable.
                Glide.with(LiveListFragment.this.getContext()).load(liveRoomBean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.icon_live_no_img))
                        .into(bg);
                // The badge is hidden on every bind; only liveNews statuses 2, 3, 6 and 7 show it
                // again.
                review.setVisibility(View.GONE);
                String type = liveRoomBean.getLivetype();
                if ("media".equals(type)) {
                    tag.setImageResource(R.drawable.icon_lives_tv);
                    //视频直播
                } else if ("camera".equals(type)) {
                    tag.setImageResource(R.drawable.icon_lives_tv);
                    //网络电视
                } else if ("interactive".equals(type)) {
                    //互动直播
                    tag.setImageResource(R.drawable.icon_lives_hulive);
                } else if ("audio".equals(type)) {
                    // Audio rows get the radio icon.
                    tag.setImageResource(R.drawable.icon_lives_radio);
                } else if ("program".equals(type)) {
                    // For program rows, type "1" gets the video icon, anything else the radio
                    // icon.
                    if (liveRoomBean.getType().equals("1")) {
                        tag.setImageResource(R.drawable.icon_lives_tv);
                        //视频节目单
                    } else {
                        tag.setImageResource(R.drawable.icon_lives_radio);
                        //音频节目单
                    }
                } else if ("liveNews".equals(type)) {
                    tag.setImageResource(R.drawable.icon_lives_media);
                    //图文直播
                    int status = Integer.parseInt(liveRoomBean.getStatus());
                    // Statuses 2 and 6 share the live badge; other statuses leave it hidden.
                    switch (status) {
                        case 2:
                            //直播中
                            review.setVisibility(View.VISIBLE);
                            review.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 3:
                            //已结束
                            review.setVisibility(View.VISIBLE);
                            review.setImageResource(R.drawable.icon_lives_end);
                            break;
                        case 6:
                            review.setVisibility(View.VISIBLE);
                            review.setImageResource(R.drawable.icon_lives_live);
                            break;
                        case 7:
                            //回听
                            review.setVisibility(View.VISIBLE);
                            review.setImageResource(R.drawable.icon_lives_review);
                            break;
                    }
                } else {
                    // The constant is on the left of each equals, so a null live type lands here
                    // with the generic icon.
                    tag.setImageResource(R.drawable.icon_lives_no);
                }
            }
        });
        mLliveRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getLiveList();
            }
        });
        mLiveRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mData is the adapter's list and no headers are added, so position indexes it
                // directly.
                LiveRoomBean liveBean = mData.get(position);
                String type = liveBean.getLivetype();
                // Media and audio rows pass getId; the others pass getRoomId, as an Integer for
                // interactive rooms, a String otherwise. Camera rows do nothing.
                if ("media".equals(type)) {//视频直播
                    Router.build("live_video").with("id", liveBean.getId()).go(LiveListFragment.this);
                } else if ("camera".equals(type)) {//网络电视

                } else if ("interactive".equals(type)) {//互动直播
                    Router.build("room_act").with("roomId", Integer.valueOf(liveBean.getRoomId())).go(LiveListFragment.this);
                } else if ("audio".equals(type)) {
                    Router.build("live_radio").with("id", liveBean.getId()).go(LiveListFragment.this);
                } else if ("liveNews".equals(type)) {//图文直播
                    // Status "6" opens the detail screen before type is checked; otherwise type
                    // "1" picks the video variant.
                    if (liveBean.getStatus().equals("6")) {
                        //图文详情
                        Router.build("teletext_detail").with("id", liveBean.getRoomId() + "").go(LiveListFragment.this);
                    } else if (liveBean.getType().equals("1")) {
                        //视频直播图文
                        Router.build("teletext_video").with("id", liveBean.getRoomId() + "").go(LiveListFragment.this);
                    } else {
                        //图文详情
                        Router.build("teletext_detail").with("id", liveBean.getRoomId() + "").go(LiveListFragment.this);
                    }
                } else if ("program".equals(type)) {
                    if (liveBean.getType().equals("1")) {
                        //视频节目单
                        Router.build("live_video").with("id", liveBean.getRoomId() + "").go(LiveListFragment.this);
                    } else {
                        //音频节目单
                        Router.build("live_radio").with("id", liveBean.getRoomId() + "").go(LiveListFragment.this);
                    }
                }
            }
        });
        // Covers a fragment already marked visible before its view existed: the hint call found
        // mIsPrepared false, so the load happens here instead.
        lazyLoad();
    }

    @Override
    public void error(String message) {
        // Refresh ends on every outcome so the header doesn't stay spinning; the base class's
        // errorLoad then gets the message.
        mLliveRefresh.finishRefresh();
        errorLoad(message, mLoading);
    }

    @Override
    public void success(List<LiveRoomBean> response) {
        // 0: success state
        mLoading.setStatus(LoadingLayout.Success);
        // Replaces the old rows rather than appending, since each request returns the whole list.
        mData.clear();
        mData.addAll(response);
        mAdatapter.notifyDataSetChanged();
        mLliveRefresh.finishRefresh();
    }

    @Override
    public void empty() {
        mLliveRefresh.finishRefresh();
        // Reached for a null or empty list; the layout goes to the base class's emptyLoad.
        emptyLoad(mLoading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // StatService gets the fragment itself here, the page calls get its context; each start is
        // paired with an end in onPause under the same page name.
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "直播列表");
        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "直播列表");
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(getContext());
    }
}
