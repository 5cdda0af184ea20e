/*
 * Shows the live-room list as a full screen. It builds a LivesListPresenter, asks it for the list
 * on start and on pull-to-refresh, and gets back success, empty or error calls that refill the
 * shared mData list or switch the loading layout. Each row's icons come from its live type and
 * status, and a tap routes to a screen chosen by the same type. Analytics page start and end are
 * sent in onResume and onPause.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route("liveList")
public class LiveListActivity extends BaseActivity implements LivesListContract.LiveListView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.live_recyclerView)
    ListView mLiveRecyclerView;
    @BindView(R.id.live_refresh)
    SmartRefreshLayout mLliveRefresh;
    private String title;
    @BindView(R.id.lives_loading)
    LoadingLayout mLoading;
    /**
     * Adapter bound to mData; success refills that same list in place and then notifies, so the
     * list object must not be swapped for a new one.
     */
    private CommonAdapter<LiveRoomBean> mAdatapter;
    List<LiveRoomBean> mData = new ArrayList<>();
    private LivesListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        // Dark status bar icons need API 23, so the white bar with dark icons is only set from
        // that level up; below it nothing here changes the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set, and must precede init, which uses them.
        ButterKnife.bind(this);
        // Made before init because init ends by requesting the list through the presenter.
        mPresenter = new LivesListPresenter(this);
        // Null when the caller passes no title; init then falls back to the default text.
        title = getIntent().getStringExtra("title");
        init();
    }

    private void init() {
        mTitle.setText(StringUtils.isEmpty(title) ? "直播列表" : title);
        // Only pull-to-refresh is used; the request has no paging, so load-more is off.
        mLliveRefresh.setEnableLoadmore(false);
        // Blocks touches on the list while a refresh runs, so a tap can't land on a row whose data
        // is about to be replaced.
        mLliveRefresh.setDisableContentWhenRefresh(true);

        mLliveRefresh.setRefreshHeader(new MaterialHeader(this));
        mLliveRefresh.setRefreshFooter(new ClassicsFooter(this));
        // 4: loading state
        mLoading.setStatus(LoadingLayout.Loading);
        mLiveRecyclerView.setAdapter(mAdatapter = new CommonAdapter<LiveRoomBean>(this, R.layout.item_lives_list, mData) {
            @Override
            protected void convert(ViewHolder holder, LiveRoomBean liveRoomBean, int position) {
                holder.setText(R.id.item_live_title, liveRoomBean.getTitle());
                // A missing or empty hit count is shown as 0 participants rather than left blank.
                String hitCount = liveRoomBean.getHitcount();
                if (!StringUtils.isEmpty(hitCount)) {
                    holder.setText(R.id.item_live_friends, hitCount + "人参与");
                } else {
                    holder.setText(R.id.item_live_friends, "0人参与");
                }
                ImageView bg = holder.getView(R.id.item_live_logo);
                ImageView tag = holder.getView(R.id.item_live_tagtype);
                ImageView review = holder.getView(R.id.live_status);
                // If the logo fails to load, the placeholder drawable is shown instead.
                Glide.with(LiveListActivity.this).load(liveRoomBean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.icon_live_no_img))
                        .into(bg);
                // The status badge is hidden first on every bind; only liveNews rows with status
                // 2, 3, 6 or 7 show it again, so every other row and status shows none.
                review.setVisibility(View.GONE);
                String type = liveRoomBean.getLivetype();
                // Every row kind sets its tag, so a recycled row never keeps the icon of whatever
                // row it showed before.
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
                    tag.setImageResource(R.drawable.icon_lives_tv);
                } else if ("program".equals(type)) {
                    // For program rows, type "1" gets the video icon and any other value gets the
                    // radio icon.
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
                    // Statuses 2 and 6 share the live badge; any other status leaves the badge
                    // hidden.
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
                    // and gets the generic icon.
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
                // mData is the adapter's own list and no headers are added here, so the click
                // position indexes it directly.
                LiveRoomBean liveBean = mData.get(position);
                String type = liveBean.getLivetype();
                // Media and audio rows pass getId; the others pass getRoomId, as an Integer for
                // interactive rooms and as a String for the rest. Camera rows do nothing on tap.
                if ("media".equals(type)) {//视频直播
                    Router.build("live_video").with("id", liveBean.getId()).go(LiveListActivity.this);
                } else if ("camera".equals(type)) {//网络电视

                } else if ("interactive".equals(type)) {//互动直播
                    Router.build("room_act").with("roomId", Integer.valueOf(liveBean.getRoomId())).go(LiveListActivity.this);
                } else if ("audio".equals(type)) {
                    Router.build("live_radio").with("id", liveBean.getId()).go(LiveListActivity.this);
                } else if ("liveNews".equals(type)) {//图文直播
                    // Status "6" opens the detail screen before type is checked; otherwise type
                    // "1" picks the video variant and anything else the detail screen.
                    if (liveBean.getStatus().equals("6")) {
                        //图文详情
                        Router.build("teletext_detail").with("id", liveBean.getRoomId() + "").go(LiveListActivity.this);
                    } else if (liveBean.getType().equals("1")) {
                        //视频直播图文
                        Router.build("teletext_video").with("id", liveBean.getRoomId() + "").go(LiveListActivity.this);
                    } else {
                        //图文详情
                        Router.build("teletext_detail").with("id", liveBean.getRoomId() + "").go(LiveListActivity.this);
                    }
                } else if ("program".equals(type)) {
                    if (liveBean.getType().equals("1")) {
                        //视频节目单
                        Router.build("live_video").with("id", liveBean.getRoomId() + "").go(LiveListActivity.this);
                    } else {
                        //音频节目单
                        Router.build("live_radio").with("id", liveBean.getRoomId() + "").go(LiveListActivity.this);
                    }
                }
            }
        });
        // First load; the layout stays in its loading state until the presenter answers.
        mPresenter.getLiveList();
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                break;
        }
    }

    @Override
    public void error(String message) {
        // Refresh is ended on every outcome so the pull header never stays spinning; the message
        // and layout then go to the base class's errorLoad.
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

        // Reached when the presenter got a null or empty list; the loading layout goes to the base
        // class's emptyLoad.
        emptyLoad(mLoading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu and Umeng page tracking both start here and end in onPause under the same page
        // name, so each start has a matching end.
        StatService.onResume(this);
        StatService.onPageStart(this, "直播列表");
        MobclickAgent.onPageStart("直播列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "直播列表");
        MobclickAgent.onPageEnd("直播列表");
        MobclickAgent.onPause(this);
    }
}
