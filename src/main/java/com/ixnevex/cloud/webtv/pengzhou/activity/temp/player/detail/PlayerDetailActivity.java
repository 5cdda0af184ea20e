/*
 * Shows one player's detail screen: a cover image, result rows, images or video of the player's
 * work, and a vote button. onCreate reads playerId, applyImage and actId from the intent extras,
 * and it finishes the activity when there are no extras at all. initView then loads the cover and,
 * 500 ms later, asks the presenter for the details. The presenter answers through onSuccess or
 * onError; onSuccess stores the detail and fills the views. Voting works only once the detail has
 * loaded. voteSuccess raises the shown count by one and posts two EventBus events carrying the
 * voted player's id.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter.GridSpacingItemDecoration;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerViewResultBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerWorkVOBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ViewUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Router opens this screen by the route name "player_detail".
 */
@Route("player_detail")
public class PlayerDetailActivity extends BaseActivity implements PlayerDetailContract.PlayerDetailView {
    @BindView(R.id.player_apply_image)
    ImageView mApplyImage;
    @BindView(R.id.player_results)
    LinearLayout mResultRootView;
    @BindView(R.id.player_work)
    LinearLayout mPlayerWork;
    @BindView(R.id.player_image_work)
    RecyclerView mPlayerImageWork;
    @BindView(R.id.player_vote)
    Button mPlayerVote;
    /**
     * Comes from the "playerId" extra and is passed to the presenter as a string.
     */
    private int mPlayerId;
    private String mImage;
    /**
     * Stays null until onSuccess runs, and a vote click is ignored until then.
     */
    private PlayerVOBean mPlayerDetil;
    private CommonAdapter<ActivityImageBean> mWorkAdapter;
    /**
     * Holds the first work's images plus, when it has a video, one extra entry whose id is -1.
     */
    private List<ActivityImageBean> mPlayerWorkImages;
    private PlayerDetailPresenter mPresenter;
    private int mActId;
    /**
     * The id of the player the last vote was sent for, captured on click and put into both events
     * in voteSuccess.
     */
    private Integer mCPlayerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail);
        ButterKnife.bind(this);
        Bundle bunle = getIntent().getExtras();
        // If the keys are missing from a non-null bundle, getInt gives 0 and getString gives null;
        // the code does not check for that.
        if (bunle == null) {
            finish();
        } else {
            mPlayerId = bunle.getInt("playerId");
            mImage = bunle.getString("applyImage");
            mActId = bunle.getInt("actId");

            mPresenter = new PlayerDetailPresenter(this);
            initView();
        }
    }

    private void initView() {
        Glide.with(this).load(mImage).apply(new RequestOptions().error(R.drawable.icon_live_no_img)).into(mApplyImage);
        // Posting on the cover view defers the fetch by 500 ms and runs it on the main thread,
        // where the loading view can be shown.
        mApplyImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSimpleLoading();
                // The int id is turned into a string by concatenation, so 42 becomes "42".
                mPresenter.getPlayerDeatil("" + mPlayerId);
            }
        }, 500);

    }

    //点击报名封面
    @OnClick(R.id.player_apply_image)
    public void onViewClicked() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "***************");
    }

    @Override
    public void onError(String msg) {
        dismissLoading();
        showToast(msg, 2);
    }

    @Override
    public void onVoteError(String msg) {
        // Unlike onError, this does not dismiss the loading view, because a vote click never shows
        // one.
        showToast(msg, 2);
    }

    @Override
    public void onSuccess(PlayerVOBean data) {
        dismissLoading();
        mPlayerDetil = data;
        showData();
    }

    @Override
    public void voteSuccess() {
        // Raises the local count instead of fetching again: 7 becomes 8, and the button reads
        // "(8)投票".
        int voteNum = mPlayerDetil.getVoteNumber() + 1;
        mPlayerDetil.setVoteNumber(voteNum);
        mPlayerVote.setText("(" + voteNum + ")投票");

        // Both events carry mCPlayerId, the id captured when the vote was clicked, not a value
        // read back from the server.
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", mCPlayerId));
        EventBus.getDefault().post(new PlayerMessageEvent("updatePlayerList", mCPlayerId));
    }

    //将数据显示在屏幕上
    private void showData() {
        List<PlayerViewResultBean> results = mPlayerDetil.getResults();
        if (results == null || results.size() == 0) {
            mResultRootView.setVisibility(View.GONE);
        } else {
            // Adds one view per result row to the container; it adds rows and removes none.
            for (int i = 0; i < results.size(); i++) {
                mResultRootView.addView(ViewUtils.createShowView(this, results.get(i)));
            }
        }

        List<PlayerWorkVOBean> works = mPlayerDetil.getPlayerWorksList();

        if (works == null || works.size() == 0) {
            mPlayerWork.setVisibility(View.GONE);
        } else {
            // Only the first work is shown; any later works are ignored.
            PlayerWorkVOBean playerWorks = works.get(0);
            mPlayerWorkImages = playerWorks.getImages();

            mPlayerImageWork.setLayoutManager(new GridLayoutManager(this, 3));
            // Hides the section when there are no images and no video URL. The adapter below is
            // still attached, with an empty list.
            if (mPlayerWorkImages.size() == 0 && StringUtils.isEmpty(playerWorks.getPlayerWorks().getVideoUrl())) {
                mPlayerWork.setVisibility(View.GONE);
            }


            // The video becomes a synthetic last tile: the cover URL goes in url, the video URL in
            // createTime, and id -1 marks it as the video.
            if (!StringUtils.isEmpty(playerWorks.getPlayerWorks().getVideoUrl())) {
                ActivityImageBean activityImageBean = new ActivityImageBean();
                activityImageBean.setUrl(playerWorks.getPlayerWorks().getVideoCover());
                activityImageBean.setCreateTime(playerWorks.getPlayerWorks().getVideoUrl());
                activityImageBean.setId(-1L);
                mPlayerWorkImages.add(activityImageBean);
            }
            mPlayerImageWork.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
            mPlayerImageWork.setAdapter(mWorkAdapter = new CommonAdapter<ActivityImageBean>(this, R.layout.item_player_work_img, mPlayerWorkImages) {

                @Override
                protected void convert(ViewHolder holder, ActivityImageBean image, int position) {
                    ImageView imageView = holder.getView(R.id.player_image);
                    ImageView icon = holder.getView(R.id.player_image_icon);
                    // An id of -1 marks the video tile, so only that tile shows the play icon.
                    if (image.getId() == -1) {
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        icon.setVisibility(View.GONE);
                    }

                    Glide.with(PlayerDetailActivity.this).load(image.getUrl()).apply(new RequestOptions().error(R.drawable.cover_normal_default)).into(imageView);

                }
            });

            mWorkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The adapter position indexes mPlayerWorkImages directly, because that same
                    // list backs the adapter.
                    ActivityImageBean pw = mPlayerWorkImages.get(position);
                    if (pw.getId() == -1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", pw.getCreateTime());
                        bundle.putString("cover", pw.getUrl());
                        // The video tile opens the "player_work_video" route, passing the video
                        // URL as "url" and its cover as "cover".
                        Router.build("player_work_video").with(bundle).go(PlayerDetailActivity.this);
                    } else {
                        toImages(view, position);
                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                    // Returning false leaves long clicks unhandled.
                    return false;
                }
            });
        }

        mPlayerVote.setText("(" + mPlayerDetil.getVoteNumber() + ")投票");
    }

    /**
     * Builds the browser's URL list without the video entry and opens the browser at the clicked
     * position. This lines up because the video tile is always last. For example, with images a
     * and b plus a video, clicking b (position 1) opens page 1, which is b.
     */
    public void toImages(View v, int page) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < mPlayerWorkImages.size(); i++) {
            ActivityImageBean pw = mPlayerWorkImages.get(i);
            if (pw.getId() != -1) {
                result.add(pw.getUrl());
            }
        }


        MNImageBrowser.showImageBrowser(this, v, page, result);
    }

    /**
     * bottom_layout is bound to this method too, but only player_vote has a case here.
     */
    @OnClick({R.id.player_vote, R.id.bottom_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.player_vote:
                //投票
                if (mPlayerDetil == null) {
                    break;
                }
                // The player's id is captured before the request, so voteSuccess can name this
                // player in its events.
                mCPlayerId = mPlayerDetil.getPlayer().getId();
                mPresenter.vote(mActId, MyConfig.userName, mPlayerDetil.getPlayer().getId());
                break;
            default:
                break;
        }
    }
}
