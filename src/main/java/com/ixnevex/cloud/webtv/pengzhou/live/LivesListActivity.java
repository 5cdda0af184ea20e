/*
 * Shows a pull-to-refresh list of live rooms fetched by LivesListPresenter, with a LoadingLayout
 * covering the loading, empty and error states. onCreate binds the views and reads the title
 * extra, then init wires up the presenter, adapter and listeners and starts the first fetch. The
 * presenter reports back through the LivesListContract.View callbacks: showPro shows the loading
 * state, setLivesData fills mLivesData, which the adapter reads, and getDataFailure picks the
 * empty or error state. Tapping a row opens RoomActivity for interactive rooms and
 * OtherLiveActivity for rooms of any other non-empty type.
 */
package com.ixnevex.cloud.webtv.pengzhou.live;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.mvpDemo.DemoContract;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class LivesListActivity extends BaseActivity implements LivesListContract.View {
    @BindView(R.id.livelist_refresh)
    QRefreshLayout livelistRefresh;
    @BindView(R.id.lives_title)
    TitlebarView mTitleBar;
    @BindView(R.id.lives_list)
    ListView mLivesList;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.activity_lives_list)
    LinearLayout activityLivesList;

    private LivesListPresenter          mLivesPresenter;
    /**
     * setLivesData updates this list in place rather than replacing it, and the item click
     * listener reads rows from it by position.
     */
    private List<LiveRoomBean>          mLivesData    = new ArrayList<>();
    private CommonAdapter<LiveRoomBean> mAdatapter;
    private String                      title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lives_list);
        // Binding must follow setContentView so the @BindView fields are filled before init uses
        // them.
        ButterKnife.bind(this);
        title = getIntent().getExtras().getString("title");
        init();
    }

    private void init() {
        // The presenter must exist before any getLivs call below or in the listeners.
        mLivesPresenter = new LivesListPresenter(this);
        if (StringUtils.isEmpty(title)) {
            title = "直播";
        }
        mTitleBar.setTitle(title);
        mTitleBar.showMore(false);
        mTitleBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // First fetch. The same literal is passed as siteId on every reload path (error tap, empty
        // tap, pull-to-refresh), so all four calls must change together.
        mLivesPresenter.getLivs(String.valueOf(164));
        livelistRefresh.setHeaderView(new HeaderView(this));
        livelistRefresh.setResistance(0.6f);
        // Only pull-down refresh is used, so onLoadMore below is left empty.
        livelistRefresh.setLoadMoreEnable(false);
        mLivesList.setAdapter(mAdatapter = new CommonAdapter<LiveRoomBean>(this, R.layout.item_live, mLivesData) {
            @Override
            protected void convert(ViewHolder viewHolder, LiveRoomBean item, int position) {
                viewHolder.setText(R.id.item_live_title, item.getTitle());
                viewHolder.setText(R.id.item_live_friends, item.getHitcount() + "位小伙伴");
                TextView tagTe = viewHolder.getView(R.id.item_live_tagtype);
                TextView look = viewHolder.getView(R.id.item_live_friends);
                ImageView bg = viewHolder.getView(R.id.item_live_logo);
                // Visibility is reset on every bind because ListView rows are recycled. Without
                // this, a row once used for an interactive room would keep its viewer count
                // hidden.
                look.setVisibility(View.VISIBLE);

                // Tag text and background depend on the live type; interactive rooms hide the viewer count
                if (StringUtils.isEmpty(item.getLivetype())) {
                    tagTe.setText("未知直播");
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv0);
                } else if (item.getLivetype().equals("media")) {
                    tagTe.setText("电视直播");
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv);
                } else if (item.getLivetype().equals("camera")) {
                    tagTe.setText("移动直播");
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv2);
                } else if (item.getLivetype().equals("interactive")) {
                    tagTe.setText("互动直播");
                    look.setVisibility(View.GONE);
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv3);
                } else if (item.getLivetype().equals("audio")) {
                    tagTe.setText("电台直播");
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv4);
                } else {
                    tagTe.setText("未知直播");
                    tagTe.setBackgroundResource(R.drawable.item_live_tag_tv0);
                }
                // If the logo fails to load, Glide shows icon_live_no_img instead.
                Glide.with(LivesListActivity.this).load(item.getLogo()).error(R.drawable.icon_live_no_img).into(bg);
            }
        });

        // Tapping the error state retries the same fetch.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLivesPresenter.getLivs(String.valueOf(164));
            }
        });

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLivesPresenter.getLivs(String.valueOf(164));
            }
        });

        mLivesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The click position indexes mLivesData directly, so it must match the adapter's
                // rows.
                LiveRoomBean item = mLivesData.get(position);
                // A room with no type can't be opened; only a toast is shown.
                if (StringUtils.isEmpty(item.getLivetype())) {
                    showToast("该直播信息有误，无法进入直播间！");
                } else if (item.getLivetype().equals("interactive")) {
                    Bundle bundle = new Bundle();
                    // Interactive rooms are passed to RoomActivity by their int roomId alone.
                    bundle.putInt("roomId", item.getRoomId());
                    openActivity(RoomActivity.class, bundle, PendingUtils.PendingType.MOVE);
                } else {
                    Bundle bundle = new Bundle();
                    // Other room types pass the whole bean, which putSerializable requires to be
                    // Serializable.
                    bundle.putSerializable("livelist", item);
                    openActivity(OtherLiveActivity.class, bundle, PendingUtils.PendingType.MOVE);
                }
            }
        });

        livelistRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                mLivesPresenter.getLivs(String.valueOf(164));
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
            }
        });
    }

    @Override
    public void setPresenter(DemoContract.Presenter presenter) {

    }

    @Override
    public void setLivesData(List<LiveRoomBean> lives) {
        // Stops the refresh spinner whatever the result; getDataFailure does the same on failure.
        livelistRefresh.refreshComplete();
        // An empty result keeps the rows already shown. For example, 0 new rows with 5 on screen
        // leaves those 5 and the layout state unchanged, while 0 new rows with none on screen
        // shows the empty message.
        if (lives.size() == 0 && mLivesData.size() == 0) {
            mLoadingLayout.showEmpty("暂无任何直播内容,点击刷新看看！");
        } else if (lives.size() != 0) {
            mLoadingLayout.showContent();
            // A non-empty result replaces the old rows instead of adding to them.
            mLivesData.clear();
            mLivesData.addAll(lives);
            mAdatapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showPro() {
        // The presenter calls this before each request, including retries and pull-to-refresh.
        mLoadingLayout.showLoading("加载中...");
    }

    @Override
    public void hidePro() {
    }

    @Override
    public void getDataFailure(int status) {
        livelistRefresh.refreshComplete();
        // Status 0 comes from the presenter when the server answered without usable data, and any
        // other status means the request failed. The error state's click listener retries the
        // fetch.
        if (status == 0) {
            mLoadingLayout.showEmpty("暂无数据...");
        } else {
            mLoadingLayout.showState("出错啦！点击重新加载...");
        }
    }
}
