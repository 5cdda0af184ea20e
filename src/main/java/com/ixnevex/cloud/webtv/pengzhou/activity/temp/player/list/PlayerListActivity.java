/*
 * Lists an activity's players in a two-column grid with pull-to-refresh, load-more and an in-row
 * vote button, all through PlayerListPresenter. Refresh and reload fetch from the start and
 * replace the list, while load-more sends the last listed player's id and appends. A successful
 * vote bumps that player's shown count and posts an event for the activity detail. A vote made on
 * the player detail arrives here as an event and bumps the count too. The activity stays
 * registered on the default EventBus from onCreate until onDestroy.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter.GridSpacingItemDecoration;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.event.PlayerMessageEvent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All players of an activity, two to a row, paged by the last player's id. Opened through the
 * router under "player_list" with the int extra actId.
 */
@Route("player_list")
public class PlayerListActivity extends BaseActivity implements PlayerListContract.PlayerListView {

    private LoadingLayout mLoading;
    private SmartRefreshLayout mRefresh;
    private CommonAdapter<PlayerVOBean> mAdapter;
    private List<PlayerVOBean> mPlayers = new ArrayList<>();
    private PlayerListPresenter mPresenter;
    private int mActId;
    /**
     * Player of the latest vote tap, read back by onVoteSuccess. A second tap before the first
     * answer overwrites it.
     */
    private Integer mPlayerId;
    /**
     * True while the request in flight is a load-more, so its result is appended.
     */
    private boolean mIsMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_list);
        mActId = getIntent().getIntExtra("actId", 0);
        // The presenter must exist before getData below and before any listener set up in initView
        // fires.
        mPresenter = new PlayerListPresenter(this);
        EventBus.getDefault().register(this);
        initView();
        mLoading.setStatus(LoadingLayout.Loading);
        getData(false);
    }

    private void initView() {
        mLoading = (LoadingLayout) findViewById(R.id.player_list_loading);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.player_list_refresh);
        RecyclerView list = (RecyclerView) findViewById(R.id.player_list);

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getData(false);
            }
        });
        mRefresh.setRefreshHeader(new MaterialHeader(this));
        mRefresh.setRefreshFooter(new ClassicsFooter(this));
        mRefresh.setEnableLoadmore(true);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(false);
            }
        });
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData(true);
            }
        });

        // The two grid columns here must match the span count of 2 given to the spacing
        // decoration, which spaces cells 10 px apart and from the edges.
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        mAdapter = new CommonAdapter<PlayerVOBean>(this, R.layout.item_act_player, mPlayers) {
            @Override
            protected void convert(ViewHolder holder, PlayerVOBean playerVOBean, int position) {
                ImageView image = holder.getView(R.id.player_avatar);
                TextView vote = holder.getView(R.id.player_vote);
                Glide.with(PlayerListActivity.this)
                        .load(playerVOBean.getPlayer().getApplyUrl())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default))
                        .into(image);
                holder.setText(R.id.player_name, playerVOBean.getPlayer().getNickName());
                holder.setText(R.id.player_votes, playerVOBean.getVoteNumber() + "");
                // The bean goes on the button as a tag and is read back on click, so the vote
                // targets the row the button currently shows even after the holder is reused.
                vote.setTag(playerVOBean);
                vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayerVOBean player = (PlayerVOBean) v.getTag();
                        showLoading("加载中...");
                        mPlayerId = player.getPlayer().getId();
                        mPresenter.vote(mActId, MyConfig.userName, mPlayerId);
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                PlayerVOBean player = mPlayers.get(position);
                Intent intent = new Intent(PlayerListActivity.this, PlayerDetailActivity.class);
                // The detail screen gets the player id, the activity id and the apply image URL as
                // extras.
                intent.putExtra("playerId", (int) player.getPlayer().getId());
                intent.putExtra("actId", mActId);
                intent.putExtra("applyImage", player.getPlayer().getApplyUrl() + "");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        list.setAdapter(mAdapter);
    }

    /**
     * A load-more asks for the page after the last listed player; anything else starts again.
     */
    private void getData(boolean isMore) {
        // A load-more with nothing listed falls back to a fresh load. Example: with players 5, 8
        // and 12 listed, load-more sends "12" and appends, while a refresh sends "0" and its
        // answer replaces the list.
        mIsMore = isMore && mPlayers.size() > 0;
        String playerId = mIsMore ? String.valueOf(mPlayers.get(mPlayers.size() - 1).getPlayer().getId()) : "0";
        mPresenter.getData(String.valueOf(mActId), playerId);
    }

    @Override
    public void onSuccess(List<PlayerVOBean> data) {
        // Every callback ends both the refresh and the load-more indicators, whichever one started
        // the request.
        mRefresh.finishRefresh();
        mRefresh.finishLoadmore();
        mLoading.setStatus(LoadingLayout.Success);
        // mIsMore, set when the request was made, decides between replacing and appending.
        if (!mIsMore) {
            mPlayers.clear();
        }
        mPlayers.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmpty() {
        mRefresh.finishRefresh();
        mRefresh.finishLoadmore();
        // An empty answer clears any listed players before showing the empty view.
        mPlayers.clear();
        mAdapter.notifyDataSetChanged();
        emptyLoad(mLoading);
    }

    @Override
    public void notData() {
        // Leaves the list as it is; it only ends the indicators and shows a no-more toast.
        mRefresh.finishRefresh();
        mRefresh.finishLoadmore();
        showToast("没有更多了", 2);
    }

    @Override
    public void onError() {
        mRefresh.finishRefresh();
        mRefresh.finishLoadmore();
        // The full error view with reload is used only when nothing is listed. Otherwise the
        // players stay and a toast reports the failure.
        if (mPlayers.size() == 0) {
            errorLoad(getString(R.string.error_str), mLoading);
        } else {
            showToast(getString(R.string.error_str), 2);
        }
    }

    @Override
    public void onVoteError(String msg) {
        // The loading dialog opened on the vote tap is closed on both vote outcomes.
        dismissLoading();
        showToast(msg, 2);
    }

    @Override
    public void onVoteSuccess() {
        dismissLoading();
        showToast("投票成功", 2);
        // Bumps the count locally by one instead of reloading the list.
        addVote(mPlayerId);
        // The activity detail bumps the same player's count.
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", mPlayerId));
    }

    private void addVote(Integer playerId) {
        for (int i = 0; i < mPlayers.size(); i++) {
            PlayerVOBean player = mPlayers.get(i);
            // Ids are compared with equals because they are boxed Integers. Every listed entry
            // with that id gains one vote, and an unlisted id changes nothing.
            if (player.getPlayer().getId().equals(playerId)) {
                player.setVoteNumber(player.getVoteNumber() + 1);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * "updatePlayerList" is posted by the player detail after a vote there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(PlayerMessageEvent event) {
        // This screen also receives its own "updateAct" posts, and the message check keeps them
        // from adding a second vote.
        if ("updatePlayerList".equals(event.getMessage())) {
            addVote(event.getPlayerId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
