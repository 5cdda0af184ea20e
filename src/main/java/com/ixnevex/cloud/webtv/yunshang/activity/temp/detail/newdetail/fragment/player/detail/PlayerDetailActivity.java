/*
 * Shows one contestant's detail page. It reads the activity id, player id, cover URL, image size
 * and activity and vote status from the launching intent, then sizes the cover and sets the vote
 * button's label and enabled state. After a short delay it asks PlayerDetailPresenter for the
 * player's data, which comes back through the PlayerDetailView callbacks and is kept in playerVo
 * to fill votes, ranking, result views and picture or video works. Voting passes a login check and
 * the status values read at creation, and the voting flag blocks a second attempt until each path
 * resets it. The back key, the back button and missing extras all set result code 555 before
 * finishing.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityStatus;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.view.PlayerDetailView;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerViewResultBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PlayerWorkVOBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.ResultViewFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.GridDividerItemDecoration;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选手详情展示
 */

@Route("player_detail")
public class PlayerDetailActivity extends BaseActivity implements PlayerDetailView {

    @BindView(R.id.votenum)
    TextView votenum;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.player_apply_image)
    RoundedImageView mApplyImage;
    @BindView(R.id.player_results)
    LinearLayout mResultRootView;
    @BindView(R.id.player_works)
    LinearLayout player_works;
    @BindView(R.id.player_vote)
    Button player_vote;
    @BindView(R.id.player_vote_fs)
    ImageButton player_vote1;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.vid_works)
    RelativeLayout mVideoWorks;
    @BindView(R.id.works_vid_title)
    TextView mWorksVideoTitle;
    @BindView(R.id.works_vid_description)
    TextView mWorksDes;
    @BindView(R.id.player_video_go)
    ImageView mPlayerVideoGo;
    @BindView(R.id.player_video)
    RoundedImageView mPlayerVideo;
    @BindView(R.id.pic_works)
    RelativeLayout mPicWorks;
    @BindView(R.id.imgRecyclerView)
    RecyclerView imgRecyclerView;
    @BindView(R.id.works_pic_title)
    TextView mWorksPicTitle;
    @BindView(R.id.works_pic_description)
    TextView mWorksPicDes;
    private int activityId;               // 参赛选手的活动id
    private int playerId;                 // 参赛选手的id
    private String applyImageUrl;
    /**
     * Read once from the extras with default 0 and never refreshed from the loaded detail.
     */
    private int voteStatus;         // 投票状态
    private PlayerDetailPresenter presenter;
    /**
     * Guard against repeated vote attempts: cleared when a vote starts and set back to true on
     * every outcome, including login failure, check error, refused statuses, onVoteSuccess and
     * onVoteFailed.
     */
    private boolean voting = true;
    /**
     * Null until showPlayerDetail runs; share and vote clicks do nothing while it is null.
     */
    private PlayerVOBean playerVo;      // 选手详情
    /**
     * Images of the last picture work passed to bindPicWork; the grid's click handler reads this
     * field, not the adapter's local list, to build the browser list.
     */
    private List<ActivityImageBean> workImages; // 作品图片
    /**
     * Read once from the intent (0 when absent); both onCreate and the vote click branch on it.
     */
    private int actStatus; // 活动状态
    /**************用于投票后更新***************/
    private Integer votedPlayerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏使用深色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = getWindow().
                    getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_player_detail);
        // Binding must follow setContentView so the @BindView fields are filled before the code
        // below uses them.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();

        // Without extras there are no ids to load, so the screen closes at once with the same
        // result code the back paths use.
        if (extras == null) {
            setResult(555);
            finish();
            return;
        }

        this.activityId = extras.getInt("actId");
        this.playerId = extras.getInt("playerId");
        this.applyImageUrl = extras.getString("applyImage");
        this.voteStatus = extras.getInt("voteStatus", 0);
        this.actStatus = extras.getInt("actStatus", 0);

        // isNew hides both vote buttons; otherwise only the text button shows, and player_vote_fs
        // stays hidden in both cases.
        if (extras.getBoolean("isNew", false)) {
            player_vote.setVisibility(View.GONE);
            player_vote1.setVisibility(View.GONE);
        } else {
            player_vote.setVisibility(View.VISIBLE);
            player_vote1.setVisibility(View.GONE);
        }

        // 判定投票状态, 根据活动状态调整显示
        if (actStatus == ActivityStatus.ACT_ENDED || voteStatus == ActivityStatus.VOTE_ENDED) {
            // 已结束
            this.player_vote1.setEnabled(false);
            this.player_vote.setText("投票结束");
            this.player_vote.setEnabled(false);
        } else {
            // Reached only when neither the activity nor voting has ended; an actStatus of 0, also
            // the default when the extra is missing, disables voting just like VOTE_NOT_STARTED.
            if (this.voteStatus == ActivityStatus.VOTE_NOT_STARTED || actStatus == 0) {
                // 未开始
                this.player_vote1.setEnabled(false);
                this.player_vote.setText("投票未开始");
                this.player_vote.setEnabled(false);
            }
        }

        // 横向图与竖向图适应
        ViewGroup.LayoutParams layoutParams = mApplyImage.getLayoutParams();
        // Missing width and height both default to 0 and fall into the portrait branch, as a
        // square image does; 1200x800 gives 180x135 dp, 800x1200 gives 112x150 dp.
        if (extras.getInt("width") > extras.getInt("height")) {
            layoutParams.width = StringUtils.dp2px(this, 180);
            layoutParams.height = StringUtils.dp2px(this, 135);
        } else {
            layoutParams.width = StringUtils.dp2px(this, 112);
            layoutParams.height = StringUtils.dp2px(this, 150);
        }

        // Created before initViews so the delayed load scheduled there finds it set.
        presenter = new PlayerDetailPresenter(this);

        initViews();
    }

    private void initViews() {
        Glide.with(this).load(this.applyImageUrl).apply(new RequestOptions().h(R.drawable.cover_large_default)).into(mApplyImage);

        // Tapping the cover opens ImageBrowser on a list holding only applyImageUrl.
        mApplyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> data = new ArrayList<>();
                data.add(applyImageUrl);

                ImageBrowser.open(PlayerDetailActivity.this, v, 1, data);
            }
        });

        // 加载数据
        mApplyImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The load runs 500 ms after initViews and is skipped if the activity is already
                // finishing, so no request or loading view starts for a closing screen.
                if (PlayerDetailActivity.this != null && !PlayerDetailActivity.this.isFinishing()) {
                    showLoading();
                    // playerId is sent as a decimal string; the answer arrives in showPlayerDetail
                    // or onLoadFailed, and both hide the loading view shown above.
                    presenter.loadPlayerDetail(playerId + "");
                }
            }
        }, 500);

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share does nothing until the detail has loaded, since the id, name and apply
                // image URL come from playerVo.
                if (playerVo != null) {
                    new ShareDialog(PlayerDetailActivity.this, String.valueOf(playerVo.getPlayer().getId()), playerVo.getPlayer().getPlayerName(), playerVo.getPlayer().getApplyUrl(), "", "", 20).showDialog();
                }
            }
        });
    }

    /**
     * Replaces default back handling so the caller receives result 555 here too.
     */
    @Override
    public void onBackPressed() {
        setResult(555);
        finish();
    }

    //------------------------------------------//
    @Override
    public void onLoadFailed(String error) {
        hideLoading();
        showToast(error, 2);
    }

    @Override
    public void onVoteFailed(String error) {
        showToast(error, 2);
        // Re-enables voting; the vote click path also calls this for refused statuses, which is
        // how those branches reset the guard.
        voting = true;
    }

    @Override
    public void showPlayerDetail(PlayerVOBean vo) {
        hideLoading();
        // Stored before binding, because bindPlayerData and the share and vote handlers read
        // playerVo.
        this.playerVo = vo;
        bindPlayerData();
    }

    @Override
    public void onVoteSuccess() {
        showToast("投票成功", 2);
        // 刷新票数
        playerVo.setVoteNumber(1 + playerVo.getVoteNumber());
        // The count is raised by one locally rather than reloaded, so 41 becomes 42; the ranking
        // text stays as loaded.
        votenum.setText(playerVo.getVoteNumber() + "");
        //刷新上一个界面的投票数
        EventBus.getDefault().d(new PlayerMessageEvent("updateAct", votedPlayerId));
        EventBus.getDefault().d(new PlayerMessageEvent("updatePlayerList", votedPlayerId));
        // Re-enabled only after the count and events are handled.
        voting = true;
        EventTracker.getInstance().trackEvent("activityVote");
    }

    private void bindPlayerData() {
        //设置票数
        votenum.setText(playerVo.getVoteNumber() + "");
        ranking.setText(playerVo.getRanking() + "");
        List<PlayerViewResultBean> resultBeans = playerVo.getResults();

        // 展示结果列表
        if (resultBeans != null && resultBeans.size() != 0) {
            for (int i = 0; i < resultBeans.size(); i++) {
                // Each result becomes one view from ResultViewFactory; a null view is skipped, so
                // fewer views than results may be added.
                View resultView = ResultViewFactory.createResultView(this, resultBeans.get(i), mResultRootView);
                if (resultView != null) {
                    mResultRootView.addView(resultView);
                }
            }
        } else {
            // Null or empty results hide the whole results block.
            mResultRootView.setVisibility(View.GONE);
        }
        // 绑定作品
        List<PlayerWorkVOBean> works = playerVo.getPlayerWorksList();
        // player_works is only made visible here; with no works its visibility stays as the layout
        // sets it.
        if (works != null && !works.isEmpty()) {
            // 显示作品
            player_works.setVisibility(View.VISIBLE);
            for (PlayerWorkVOBean workVOBean : works) {
                // Type 0 binds a picture work and 1 a video work; any other type is ignored, and a
                // later work of the same type overwrites the same views.
                if (workVOBean.getPlayerWorks().getType().equals(0)) {
                    bindPicWork(workVOBean);
                } else if (workVOBean.getPlayerWorks().getType().equals(1)) {
                    bindVideoWork(workVOBean);
                }
            }
        }
    }

    private void bindVideoWork(final PlayerWorkVOBean workVOBean) {
        mVideoWorks.setVisibility(View.VISIBLE);
        mWorksVideoTitle.setText(workVOBean.getPlayerWorks().getName());
        mWorksDes.setText(workVOBean.getPlayerWorks().getDescription());
        loadCover(workVOBean.getPlayerWorks().getVideoCover(), mPlayerVideo);
        // The play icon, not the cover, opens route video_only_progress with this work's video and
        // cover URLs.
        mPlayerVideoGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("video_only_progress")
                        .with("IntentKey_VideoUrl", workVOBean.getPlayerWorks().getVideoUrl())
                        .with("IntentKey_VideoCover", workVOBean.getPlayerWorks().getVideoCover())
                        .go(PlayerDetailActivity.this);
            }
        });
    }

    private void bindPicWork(PlayerWorkVOBean workVOBean) {
        // Saved to the field so the item click handler can rebuild the full browser list later.
        workImages = workVOBean.getImages();
        mPicWorks.setVisibility(View.VISIBLE);
        mWorksPicTitle.setText(workVOBean.getPlayerWorks().getName());
        mWorksPicDes.setText(workVOBean.getPlayerWorks().getDescription());

        final List<ActivityImageBean> images = workVOBean.getImages();

        // With no images the title and description still show but the grid gets no adapter.
        if (images == null || images.isEmpty()) {
            return;
        }

        // Three columns with 8 spacing and a fully transparent divider colour.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imgRecyclerView.addItemDecoration(new GridDividerItemDecoration(8, Color.parseColor("#00000000")));
        imgRecyclerView.setAdapter(new CommonAdapter<ActivityImageBean>(this, R.layout.playerimg_item, images) {
            @Override
            protected void a(final ViewHolder holder, ActivityImageBean s, final int pos) {
                // Each cell loads its image from the adapter list by pos, with the same default
                // cover as the video work.
                loadCover(images.get(pos).getUrl(), holder.getView(R.id.player_img));

                holder.setOnClickListener(R.id.player_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> urls = new ArrayList<>();
                        // Entries whose id is -1 are left out of the browser list, so the start
                        // index counts only the kept entries before pos.
                        int index = 0;
                        for (int i = 0; i < workImages.size(); i++) {
                            ActivityImageBean image = workImages.get(i);
                            if (image.getId() != -1) {
                                if (i < pos) {
                                    index++;
                                }
                                urls.add(image.getUrl());
                            }
                        }
                        // The index is clamped into the kept list: ids 5, -1, 7 with pos 2 keep
                        // two URLs and give index 1, the third image; ids 5, -1 with pos 1 give
                        // index 1, clamped to 0; a list of only -1 ids gives 0 with an empty list.
                        ImageBrowser.open(PlayerDetailActivity.this, v, Math.max(0, Math.min(index, urls.size() - 1)), urls);
                    }
                });
            }
        });
    }

    /**
     * target must be an ImageView or the cast throws ClassCastException.
     */
    private void loadCover(String url, View target) {
        Glide.with(this).load(url).apply(new RequestOptions().h(R.drawable.cover_normal_default)).into((ImageView) target);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired under the same name across onResume and onPause.
        EventTracker.getInstance().onPageStart(this, "playerDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.getInstance().onPageEnd(this, "playerDetail");
    }

    /**
     * The annotation binds only player_vote and back; the player_vote_fs case shares the vote path
     * but no click reaches it from this annotation or the generated binding.
     */
    @OnClick({R.id.player_vote, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.player_vote_fs://带投票按钮的发送
            case R.id.player_vote://投票按钮
                // Taps before the detail loads are ignored without touching the guard.
                if (playerVo == null) {
                    return;
                }

                // 降低投票太频繁
                if (voting) {
                    // Cleared before the asynchronous login check, so taps during the check are
                    // dropped.
                    voting = false;
                    LoginChecker.checkLogin(this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onLoginChecked(boolean isSuccess) {
                            if (isSuccess) {
                                // When logged in but the activity is neither ongoing nor ended, or
                                // the vote status matches none of the cases, voting is set back to
                                // true without a request.
                                if (actStatus == ActivityStatus.ACT_ONGOING) {
                                    // 登录状态下只有进行中的活动才开通
                                    String userName = (String) AppContext.getInstance().getConfigValue("userName");

                                    // A request is sent only when both the activity and voting are
                                    // ongoing, using the stored userName config value and the
                                    // loaded player's id.
                                    if (voteStatus == ActivityStatus.VOTE_ONGOING) {
                                        // Recorded before the request so onVoteSuccess can attach
                                        // it to its events.
                                        votedPlayerId = playerVo.getPlayer().getId();
                                        presenter.vote(activityId, userName, playerVo.getPlayer().getId());
                                    } else if (voteStatus == ActivityStatus.VOTE_NOT_STARTED) {
                                        // onVoteFailed shows the message and also sets voting back
                                        // to true.
                                        onVoteFailed("投票未开始");
                                    } else if (voteStatus == ActivityStatus.VOTE_ENDED) {
                                        onVoteFailed("投票已结束");
                                    } else {
                                        voting = true;
                                    }
                                } else if (actStatus == ActivityStatus.ACT_ENDED) {
                                    onVoteFailed("投票已结束");
                                } else {
                                    voting = true;
                                }
                            } else {
                                // Not logged in: show a message, open the login screen and
                                // re-enable voting at once.
                                Toasty.a(PlayerDetailActivity.this, "尚未登录或登录已失效").show();
                                LoginNavigator.toLogin(PlayerDetailActivity.this, 0);
                                voting = true;
                            }
                        }

                        @Override
                        public void onCheckError(String s) {
                            // A failed check only re-enables voting, with no message.
                            voting = true;
                        }
                    });
                }
                break;
            case R.id.back:
                setResult(555);
                finish();
                break;
            default:
                break;
        }
    }
}
