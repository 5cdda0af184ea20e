/*
 * Displays a live text-and-video detail page for the id passed in the "id" extra. onCreate binds
 * the views, creates the presenter with this activity as its view, and wires listeners before
 * asking the presenter for the detail. The presenter answers through the TeleTextView callbacks.
 * bindTeleText stores the bean and builds the header (preview card, video player or cover image),
 * the ad strip, the edit bar and the tab pages. The click handlers read the shared teletextBean,
 * fragments and commentFragment fields, so most of them depend on bindTeleText having run first.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.h;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.c_2;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushManager;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.contract.TeleTextView;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.contract.ChatMessageSender;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom.TeleTextCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.NewTeleTextCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.AudioPlayerManager;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.TeleTextLiveFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.summary.TeleTextSummaryFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.TeleVoteFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.DeviceUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.track.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarListener;
import com.ixnevex.cloud.webtv.pengzhou.view.heartLayout.PeriscopeLayout;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the "teletext_video" route. The caller must put the item id in the "id" string
 * extra, because loading, following and the push scene names all use it.
 */
@Route("teletext_video")
public class TeleTextVideoActivity extends BaseActivity implements BaseActivity.BaseActivityCallback, TeleTextView {

    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.video_tips)
    TextView videoTips;
    @BindView(R.id.text_layout)
    RelativeLayout textLayout;
    @BindView(R.id.expand_collapse)
    ImageView expandCollapse;
    @BindView(R.id.video_layout)
    RelativeLayout indexLayout;
    @BindView(R.id.image_layout)
    RelativeLayout imageLayout;
    @BindView(R.id.index_view)
    ImageView indexView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.video_player)
    QYVideoPlayer videoPlayer;
    @BindView(R.id.heart_layout)
    PeriscopeLayout heartLayout;
    @BindView(R.id.teletext_vp)
    ViewPager teletextVp;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.member_send_good)
    TextView memberSendGood;
    @BindView(R.id.heart_view)
    RelativeLayout heartView;
    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;
    @BindView(R.id.adv_cover)
    ImageView advCover;
    @BindView(R.id.adv_close)
    ImageView advClose;
    @BindView(R.id.foreshow_layout)
    RelativeLayout foreshowLayout;
    @BindView(R.id.foreshow_cover)
    ImageView foreshowCover;
    @BindView(R.id.foreshow_title)
    TextView foreshowTitle;
    @BindView(R.id.foreshow_tip)
    TextView foreshowTip;
    @BindView(R.id.foreshow_tipBtn)
    ToggleButton foreshowTipBtn;
    @BindView(R.id.foreshow_time)
    TextView foreshowTime;

    /**
     * Pages appended in bindTeleText, kept in step with titles so that entry i in titles labels
     * fragment i. The send handler searches this list to find the tab holding commentFragment.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private Animation advCloseAnim;

    /**
     * Set once in onCreate. It decides whether the translucent status flag is applied, whether
     * indexView is toggled when the header collapses, and whether the player changes system UI
     * visibility.
     */
    private boolean hasNotch;
    /**
     * True when the bean's chatroom id is non-empty. The page-change listener reads it to decide
     * when to leave edit mode.
     */
    private boolean hasChatRoom;

    /**
     * Header state shared by the expand/collapse button and the video tip. It starts true because
     * the header is shown expanded.
     */
    private boolean expanded = true;
    private String teletextId;
    private TeleTextBean teletextBean;
    /**
     * Allows only one login check and send at a time. Every branch of the LoginChecker callback
     * sets it back to true, otherwise the send button would stay dead.
     */
    private boolean commentReady = true;

    /**
     * Created only for video items when the user is logged in and the integral switch is on. It is
     * cancelled in onDestroy.
     */
    private CountDownTimer scoreTimer;
    /**
     * Stays null unless bindTeleText adds an interaction page. It is held through the
     * ChatMessageSender interface and cast to Fragment when added to the pager.
     */
    private ChatMessageSender commentFragment;

    private TeleTextPresenter presenter;
    /**
     * Routes handed to the player's route menu. Both lists are cleared at the start of each video
     * bind so that a rebind does not append duplicates.
     */
    private List<TeleTextBean.MutiAdressList> streamAddresses = new ArrayList<>();
    private List<TeleTextBean.MutiAdressList> playBackAddresses = new ArrayList<>();
    /**
     * While true, the follow toggle listener returns at once, so setting the toggle's starting
     * state does not call follow or unfollow. bindTeleText clears it after requesting that state
     * in the preview branch.
     */
    private boolean needsFollowInit = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //刘海屏手机手动处理沉浸式状态栏
        hasNotch = DeviceUtils.hasNotch(this);
        // Notch devices handle the status bar themselves, so only other devices above KitKat get a
        // translucent status bar.
        if (!hasNotch) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        setContentView(R.layout.activity_teletext_video);
        ButterKnife.bind(this);
        // The presenter must exist before the listeners and loads below use it.
        presenter = new TeleTextPresenter(this);
        teletextId = getIntent().getStringExtra("id");    //获取当前图文直播的ID
        initView();
        setListeners();
        // A successful load arrives in bindTeleText. Failures arrive in showError or showEmpty,
        // and the retry handler on loadMask calls this again.
        presenter.loadDetail(teletextId);
        presenter.loadExtra(teletextId);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Registers this activity for onKeyboardShown and onKeyboardHidden. Hiding the keyboard
        // makes the edit bar leave edit mode.
        addKeyboardListener(this);
        loadMask.setStatus(4);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        tips.setText("“" + getString(R.string.app_name) + "”为您直播");
        // Loaded once and reused every time the ad close button is tapped.
        advCloseAnim = AnimationUtils.loadAnimation(this, R.anim.adv_close);
    }

    private void setListeners() {
        // The edit bar's send and share actions. Share behaves the same as the standalone share
        // button, which is shown when the edit bar is hidden.
        editbar.setEditBarOnClickListener(new EditBarListener() {
            @Override
            public void onSendClick() {
                //录入评论内容
                if (commentReady) {
                    commentReady = false;
                    LoginChecker.check(TeleTextVideoActivity.this, new LoginChecker.LoginCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                String content = editbar.getContent();
                                if (!StringUtils.isEmpty(content)) {
                                    // Before sending, switches the pager to the tab whose fragment
                                    // is commentFragment, so the user sees the message appear. For
                                    // example, with pages live and interaction, i is 1 and the
                                    // pager moves there unless it is already current.
                                    for (int i = 0; i < fragments.size(); i++) {
                                        if (fragments.get(i) == commentFragment) {
                                            if (i != teletextVp.getCurrentItem()) {
                                                teletextVp.setCurrentItem(i, true);
                                            }
                                            break;
                                        }
                                    }
                                    commentFragment.sendMessage(content);
                                    editbar.clearText();
                                } else {
                                    Toasty.a(TeleTextVideoActivity.this, "内容不能为空！").show();
                                }
                                commentReady = true;
                            } else {
                                Toasty.a(TeleTextVideoActivity.this, "尚未登录或登录已失效！").show();
                                LoginNavigator.toLogin(TeleTextVideoActivity.this, 0);
                                commentReady = true;
                            }
                        }

                        @Override
                        public void onError(String reason) {
                            commentReady = true;
                        }
                    });
                }
                // Runs whether or not a send was started, so the keyboard closes even when a check
                // is still pending.
                editbar.hideKeyboard(TeleTextVideoActivity.this);
            }

            // Storage permission is requested with code 1 before the share dialog opens. Until the
            // bean has loaded, a toast asks the user to wait instead.
            @Override
            public void onShareClick() {
                //分享对话框
                PermissionUtils.requestPermission(TeleTextVideoActivity.this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (teletextBean != null) {
                            new ShareDialog(TeleTextVideoActivity.this, "" + teletextBean.getId(),
                                    teletextBean.getTitle(), teletextBean.getCoverPic(), teletextBean.getDigest(), "", 6).showShare();
                        } else {
                            Toasty.a(TeleTextVideoActivity.this, "请加载完成后再分享！").show();
                        }
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.showPermissionTip(TeleTextVideoActivity.this);
                    }
                });

            }
        });
        // Plays the close animation and hides the ad only in onAnimationEnd, so the strip stays
        // visible while it animates out. The listener is replaced on each tap.
        advClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation.AnimationListener listener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        advLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };
                advCloseAnim.setAnimationListener(listener);
                advLayout.startAnimation(advCloseAnim);
            }
        });
        //以下代码实现分享功能
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.requestPermission(TeleTextVideoActivity.this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (teletextBean != null) {
                            new ShareDialog(TeleTextVideoActivity.this, "" + teletextBean.getId(),
                                    teletextBean.getTitle(), teletextBean.getCoverPic(),
                                    teletextBean.getDigest(), "", 6).showShare();
                        } else {
                            Toasty.a(TeleTextVideoActivity.this, "请加载完成后再分享！").show();
                        }
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.showPermissionTip(TeleTextVideoActivity.this);
                    }
                });
            }
        });
        //以下代码实现广告封面图点击功能
        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the "adv" route with the ad url only when the bean has one.
                String url = teletextBean.getAdvUrl();
                if (teletextBean.getAdvUrl() != null) {
                    Router.build("adv").with("url", url).go(TeleTextVideoActivity.this);
                }
            }
        });
        //以下代码实现切换评论框弹出关闭评论框
        teletextVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hasChatRoom && position != fragments.indexOf(commentFragment)) {
                    editbar.exitEditMode(TeleTextVideoActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        //以下代码实现点赞功能
        memberSendGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heartLayout.addHeart();
                presenter.sendPraise(teletextBean.getId() + "");
            }
        });
        //视频全屏按钮
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(TeleTextVideoActivity.this, true, true);
            }
        });
        //视频窗口返回按钮
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GSYVideoPlayer.backFromWindowFull(TeleTextVideoActivity.this)) {
                    finish();
                }
            }
        });
        //以下代码实现播放框的展开和收起
        expandCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing a video item keeps the player alive and only hides it behind
                // videoTips, so playback can resume. Other items swap the text layout for
                // indexView instead.
                if (expanded) {
                    //如果当前展开，则需要收起
                    expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_expand));
                    if (teletextBean.getType().equals("1")) {    //视频类型
                        //需要保存播放状态，不主动销毁播放器
                        c_2.f(); //暂停所有的单例设备
                        videoTips.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.GONE);
                    } else {
                        //刘海屏的缩进处于图片上默认显示，故不需要做处理
                        if (!hasNotch) {
                            indexView.setVisibility(View.VISIBLE);
                        }
                        textLayout.setVisibility(View.GONE);
                    }
                } else {
                    c_2.g(); //恢复所有的单例设备
                    //如果当前收起，则需要展开
                    if (teletextBean.getType().equals("1")) {
                        videoTips.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        // A live stream restarts through startPlayLogic. Other modes resume from
                        // where they paused.
                        if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                            videoPlayer.startPlayLogic();    //重新开始播放当前视频
                        } else {
                            videoPlayer.onVideoResume();    //重新开始播放当前视频
                        }

                    } else {
                        //刘海屏的缩进处于图片上默认显示，故不需要做处理
                        if (!hasNotch) {
                            indexView.setVisibility(View.GONE);
                        }
                        textLayout.setVisibility(View.VISIBLE);
                    }
                    expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_collaspe));
                }

                // Flipped after either branch, so each tap alternates between collapsed and
                // expanded.
                expanded = !expanded;
            }
        });
        //以下代码实现点击视频收起提示展开播放框
        videoTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = true;
                c_2.g(); //恢复所有的单例设备
                videoTips.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                    videoPlayer.startPlayLogic();    //重新开始播放当前视频
                } else {
                    videoPlayer.onVideoResume();    //重新开始播放当前视频
                }
                expandCollapse.setImageDrawable(ContextCompat.getDrawable(TeleTextVideoActivity.this, R.drawable.teletext_collaspe));
            }
        });
        // The retry handler on the loading mask reloads only the detail, not the extra data.
        loadMask.a(new LoadingLayout.c() {
            @Override
            public void a(View view) {
                //重新加载点击回调接口
                loadMask.d("加载中...");
                presenter.loadDetail(teletextId);
            }
        });

        //预展现开关
        foreshowTipBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
                if (needsFollowInit) {
                    return;
                }
                LoginChecker.check(TeleTextVideoActivity.this, new LoginChecker.LoginCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            if (isChecked) {
                                //关注
                                presenter.follow(teletextId);
                            } else {
                                //取消关注
                                presenter.unfollow(teletextId);
                            }
                        } else {
                            if (isChecked) {
                                //未登录时将此直播记录到本地缓存
                                String sceneName = "Scene_164_" + teletextId;
                                // The list is null before anything has been stored, so it starts
                                // empty.
                                ArrayList<Integer> list = (ArrayList) h.a("scene_list");
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // Integer.parseInt throws NumberFormatException for a non-numeric
                                // id.
                                list.add(Integer.parseInt(teletextId));
                                h.a("scene_list", list);
                                PushManager.addScene(sceneName);
                            } else {
                                //取消关注
                                String sceneName = "Scene_164_" + teletextId;
                                ArrayList<Integer> list = (ArrayList) h.a("scene_list");
                                if (list != null) {
                                    for (int i = list.size() - 1; i >= 0; i--) {
                                        if (list.get(i) == Integer.parseInt(teletextId)) {
                                            list.remove(i);
                                        }
                                    }
                                    h.a("scene_list", list);
                                }
                                PushManager.removeScene(sceneName);
                            }
                        }
                    }

                    @Override
                    public void onError(String reason) {
                    }
                });
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindTeleText(TeleTextBean teletextBean) {
        // Leaves the retry label in place for later error states, then switches the mask status
        // before any of the content is built.
        loadMask.d("点击重试~~");
        loadMask.setStatus(0);
        this.teletextBean = teletextBean;

        //判断当前是否为预告状态，如果是预告状态则显示预展示，否则显示正常。
        if ("6".equals(this.teletextBean.getStatus())) {
            //如果是预告状态
            foreshowLayout.setVisibility(View.VISIBLE);
            indexLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            foreshowTime.setText("直播将于" + DateUtils.formatTime(this.teletextBean.getStarttime()));
            foreshowTitle.setText(this.teletextBean.getTitle());
            Glide.with(this).load(this.teletextBean.getCoverPic()).apply(new RequestOptions().f(R.drawable.icon_live_no_img).h(R.drawable.icon_live_no_img)).into(foreshowCover);
            // Sets the toggle's starting state. A logged-in user gets the server's isFollow flag
            // (1 means checked). A guest is checked when the item id appears in the "scene_list"
            // list.
            LoginChecker.check(this, new LoginChecker.LoginCallback() {
                @Override
                public void onResult(boolean result) {
                    if (result) {
                        if (TeleTextVideoActivity.this.teletextBean.getIsFollow() == 1) {
                            foreshowTipBtn.setChecked(true);
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    } else {
                        //无账户登录信息，显示本地缓存中的标签状态
                        ArrayList<Integer> list = (ArrayList) h.a("scene_list");
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) == TeleTextVideoActivity.this.teletextBean.getId()) {
                                    foreshowTipBtn.setChecked(true);
                                }
                            }
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    }
                }

                @Override
                public void onError(String reason) {

                }
            });
            // From here on, toggle changes made by the user reach the follow logic.
            needsFollowInit = false;
        } else {
            //否则为正常显示模式
            foreshowLayout.setVisibility(View.GONE);
            // Type "1" builds the video player; any other type shows the cover image.
            if (this.teletextBean.getType().equals("1")) {
                indexLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                //当前条件满足，可以出现积分抽屉
                String integralSwitch = (String) ((AppContext) getApplication()).getConfig().get("integralSwitch");
                if (h.c("login") && integralSwitch.equals("1")) {
                    // A one-shot 60 000 ms timer with 1 000 ms ticks that do nothing. On finish it
                    // requests coins for the stored userName, and the result returns through
                    // showCoinReward or logCoinError.
                    scoreTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            String userName = (String) AppContext.getInstance().getConfigValue("userName");
                            presenter.requestCoin(userName);
                        }
                    }.start();
                }

                //需要初始化播放多码率
                String playUrl = "";
                streamAddresses.clear();
                playBackAddresses.clear();
                // Status "7" plays recorded streams in NORMAL mode. Only addresses with a
                // non-empty encoded playback url are kept, each marked as not main. With none the
                // url is empty. With one it is decoded and no route menu is shown. With two or
                // more the first becomes main and a route menu is built. For example, three
                // addresses of which two have playback urls give a two-item menu with the first
                // one playing.
                if ("7".equals(this.teletextBean.getStatus())) {
                    videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
                    if (this.teletextBean.getStreamAdress() == null || this.teletextBean.getStreamAdress().size() <= 0) {
                        playUrl = "";
                    } else {
                        for (int i = 0; i < this.teletextBean.getStreamAdress().size(); i++) {
                            if (StringUtils.isNotEmpty(this.teletextBean.getStreamAdress().get(i).getEncodePlayBackUrl())) {
                                this.teletextBean.getStreamAdress().get(i).setIsMain(0);
                                playBackAddresses.add(this.teletextBean.getStreamAdress().get(i));
                            }
                        }
                        if (playBackAddresses.size() < 1) {
                            playUrl = "";
                        } else if (playBackAddresses.size() == 1) {
                            // Base64.decode throws IllegalArgumentException on malformed input,
                            // and this branch does not catch it.
                            playUrl = new String(Base64.decode(playBackAddresses.get(0).getEncodePlayBackUrl(), Base64.DEFAULT));
                        } else {
                            playBackAddresses.get(0).setIsMain(1);
                            streamAddresses.addAll(playBackAddresses);
                            playUrl = new String(Base64.decode(playBackAddresses.get(0).getEncodePlayBackUrl(), Base64.DEFAULT));
                            videoPlayer.setupRouteMenu(this, streamAddresses, true);
                        }
                    }

                } else {
                    // Every other status plays live in LIVE mode. A url is chosen only when both
                    // the address list and hlsUrl are non-null; otherwise the url stays empty.
                    videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
                    if (this.teletextBean.getStreamAdress() == null || this.teletextBean.getHlsUrl() == null) {
                        playUrl = "";
                    } else {
                        streamAddresses.addAll(this.teletextBean.getStreamAdress());
                        if (this.teletextBean.getIsMultiAdress() == 1) {
                            // Multi-address streams play the entry with isMain equal to 1. If
                            // several entries match, the last one wins. If none match, the url
                            // stays empty, but the route menu is still built.
                            for (int i = 0; i < streamAddresses.size(); i++) {
                                if (streamAddresses.get(i).getIsMain() == 1) {
                                    playUrl = new String(Base64.decode(streamAddresses.get(i).getEncodeHlsUrl(), Base64.DEFAULT));
                                }
                            }
                            videoPlayer.setupRouteMenu(this, streamAddresses, false);
                        } else {
                            // The catch covers an empty address list as well as bad Base64, so
                            // either case falls back to an empty url.
                            try {
                                playUrl = new String(Base64.decode(streamAddresses.get(0).getEncodeHlsUrl(), Base64.DEFAULT));
                            } catch (Exception e) {
                                playUrl = "";
                            }
                        }
                    }
                }
                // A fresh ImageView shows the cover as the player thumbnail before playback
                // starts.
                ImageView thumb = new ImageView(this);
                thumb.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this).load(this.teletextBean.getCoverPic()).apply(new RequestOptions().f(R.drawable.icon_live_no_img).h(R.drawable.icon_live_no_img)).into(thumb);
                videoPlayer.setThumbImageView(thumb);
                videoPlayer.setRotateViewAuto(false);
                videoPlayer.setLockLand(true);
                videoPlayer.setPersonNum(this.teletextBean.getHits());
                GSYVideoType.setShowType(4);
                // An empty title is passed as "" when the bean has none.
                videoPlayer.setUp(playUrl, true, this.teletextBean.getTitle() == null ? "" : this.teletextBean.getTitle());
                videoPlayer.setStateListener(new QYVideoPlayer.UiStateListener() {
                    @Override
                    public void onControlsVisible(boolean isVisible) {
                        // On non-notch devices the status bar follows the player controls: it is
                        // shown while the controls are visible and hidden with
                        // SYSTEM_UI_FLAG_FULLSCREEN otherwise.
                        if (!hasNotch) {
                            if (isVisible) {
                                //底部或顶部出现
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                                    getWindow().getDecorView().setSystemUiVisibility(
                                            View.SYSTEM_UI_FLAG_VISIBLE);
                                }
                            } else {
                                //底部或顶部消失
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                                    getWindow().getDecorView().setSystemUiVisibility(
                                            View.SYSTEM_UI_FLAG_FULLSCREEN
                                    );
                                }
                            }
                        }
                    }

                    @Override
                    public void onPlaying() {
                        //开始播放
                        AudioPlayerManager tempManager = AudioPlayerManager.getInstance();
                        if (tempManager.getAudioView() != null) {
                            tempManager.getAudioView().reset();
                            tempManager.getAudioView().setContent(tempManager.getCurrentAudio().getAudioDuration());
                        }
                        if (tempManager.isPlaying()) {    //如果音频在播放
                            tempManager.pause();    //暂停音频
                            tempManager.getAudioView().reset();
                            tempManager.getAudioView().setContent(tempManager.getCurrentAudio().getAudioDuration());
                        }
                    }
                });
                //视频全屏按钮
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayer.startWindowFullscreen(TeleTextVideoActivity.this, true, true);
                    }
                });
                //视频窗口返回按钮
                videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Starts playback automatically once the player is set up.
                videoPlayer.getStartButton().performClick();
            } else {
                indexLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(this.teletextBean.getCoverPic()).apply(new RequestOptions().f(R.drawable.cover_large_default).h(R.drawable.cover_large_default)).into(cover);
            }
        }

        // The ad strip is shown only when an ad picture is set. A strip closed earlier is shown
        // again on a rebind.
        if (StringUtils.isEmpty(this.teletextBean.getAdvPic())) {
            advLayout.setVisibility(View.GONE);
        } else {
            advLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(this.teletextBean.getAdvPic()).apply(new RequestOptions().h(R.drawable.adv_group_no_img).f(R.drawable.adv_group_no_img)).into(advCover);
        }

        //显示评论框的按钮状态
        hasChatRoom = !StringUtils.isEmpty(this.teletextBean.getChatroomId());

        // Sets a first visibility for the edit bar and share button. The interaction check below
        // sets it again, so the final state depends on getIsChatRoom as well.
        if (hasChatRoom) {
            editbar.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
            editbar.setCommentHidden(true);
            editbar.setCollectHidden(true);
        } else {
            editbar.setVisibility(View.GONE);
            shareBtn.setVisibility(View.VISIBLE);
        }
        // An empty love count shows as 0. A non-numeric value throws NumberFormatException.
        int likesCount = StringUtils.isEmpty(this.teletextBean.getLove()) ? 0 : Integer.parseInt(this.teletextBean.getLove());
        praiseNum.setText(likesCount + "");
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Tabs are appended in the fixed order live, interaction, intro, vote and survey, each
        // only when its flag or id allows it.
        if (this.teletextBean.getIsContent() == 1) {
            //为1表示有直播内容，有则显示直播界面框
            titles.add("直播");
            TeleTextLiveFragment liveFragment = TeleTextLiveFragment.newInstance(this.teletextBean.getId() + "", this.teletextBean.getType());
            fragments.add(liveFragment);
        }
        if (hasChatRoom && this.teletextBean.getIsChatRoom() == 1) {
            //判断是否存在评论框的标识，有则显示，无则隐藏
            titles.add("互动");
            // Chat room type "0" uses TeleTextCommentFragment, any other value uses
            // NewTeleTextCommentFragment. Either must also be a Fragment for the cast below.
            if ("0".equals(this.teletextBean.getChatRoom().getType())) {
                commentFragment = TeleTextCommentFragment.newInstance(this.teletextBean.getChatRoom().getChatRoomId(), this.teletextBean.getType());
            } else {
                commentFragment = NewTeleTextCommentFragment.newInstance(this.teletextBean.getChatRoom().getChatRoomId(), this.teletextBean.getType());
            }
            fragments.add((Fragment) commentFragment);
            shareBtn.setVisibility(View.GONE);
            editbar.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
            editbar.setVisibility(View.GONE);
        }
        if (this.teletextBean.getIsDescription() == 1) {
            //判断是否显示简介
            titles.add("介绍");
            fragments.add(TeleTextSummaryFragment.newInstance(this.teletextBean.getDigest()));
        }
        if (this.teletextBean.getActId() > 0) {
            //判断是否显示投票
            titles.add("投票");
            fragments.add(PlayerListFragment.newInstanceHideTop(this.teletextBean.getActId(), 0L, 0, 0, 1, 2, true));
        }
        if (this.teletextBean.getSurveyActId() > 0) {
            //判断是否显示调查
            titles.add(teletextBean.getSurveyActName());
            // The survey tab takes its title from the survey's name instead of a fixed label.
            fragments.add(TeleVoteFragment.newInstance(this.teletextBean.getSurveyActId(), this.teletextBean.getId()));
        }
        //直播、互动、介绍任一开启时才设置分页
        if (this.teletextBean.getIsContent() != 0 || this.teletextBean.getIsChatRoom() != 0 || this.teletextBean.getIsDescription() != 0) {
            TeleTextPageAdapter adapter = new TeleTextPageAdapter(getSupportFragmentManager(), fragments);
            adapter.setTitles(titles);
            teletextVp.setAdapter(adapter);
            // The offscreen limit equals the page count, so every page stays attached. This keeps
            // the comment fragment alive while another tab is selected.
            teletextVp.setOffscreenPageLimit(fragments.size());
            tabLayout.setupWithViewPager(teletextVp);
        }
    }

    @Override
    public void showError(String msg) {
        // Each load state sets the mask status first and then its texts, keeping the same retry
        // label.
        loadMask.setStatus(2);
        loadMask.b(msg);
        loadMask.d("点击重试~~");
    }

    @Override
    public void showLoading(String msg) {
        loadMask.setStatus(1);
        loadMask.d("点击重试~~");
        loadMask.a(msg);
    }

    @Override
    public void showEmpty(String msg) {
        loadMask.setStatus(3);
        loadMask.d("点击重试~~");
        loadMask.c(msg);
    }

    @Override
    public void onTeleTextUpdated(String s, String type) {
    }

    @Override
    public void onTeleTextRemoved(String msg, String type) {

    }

    @Override
    public void setPraiseNum(String msg) {
        //更新点赞数字
        praiseNum.setText(msg);
    }

    @Override
    public void showToast(String msg) {
        //弹出提示信息
        Toasty.a(this, msg).show();
    }

    @Override
    public void showCoinReward(CoinBean msg) {
        //弹出获取金币的提示框
        Toasty.a(this, "观看直播，获得" + msg.getCoin() + "金币！").show();
    }

    @Override
    public void logCoinError(String msg) {
        //记录获取金币的错误
        Log.i("coin_error", msg);
    }

    /**
     * Back first leaves the edit bar's edit mode (type 1), then fullscreen. Only when neither
     * applies does the default handling finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editbar.getType() == 1) {
                //当前有评论框
                editbar.exitEditMode(this);
                return true;
            } else {
                if (GSYVideoPlayer.backFromWindowFull(this)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking is opened here and closed in onPause under the same page name.
        StatService.onResume(this);
        StatService.onPageStart(this, "图文直播详情");
        MobclickAgent.a("图文直播详情");
        MobclickAgent.b(this);
        // Live streams restart on return because they cannot resume from a paused position. Other
        // modes resume in place.
        if (videoPlayer != null) {
            if (QYVideoPlayer.getPlayMode() == QYVideoPlayer.PlayMode.LIVE) {
                videoPlayer.startPlayLogic();    //重新开始播放当前视频
            } else {
                videoPlayer.onVideoResume();    //重新开始播放当前视频
            }
        }
        EventTracker.getInstance().trackStart(this, "teletextDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "图文直播详情");
        MobclickAgent.b("图文直播详情");
        MobclickAgent.a(this);

        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
        EventTracker.getInstance().trackEnd(this, "teletextDetail");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses any playing audio when the page is no longer visible and resets the audio view to
        // show the clip's duration.
        AudioPlayerManager tempManager = AudioPlayerManager.getInstance();
        if (tempManager.getAudioView() != null) {
            tempManager.getAudioView().reset();
            tempManager.getAudioView().setContent(tempManager.getCurrentAudio().getAudioDuration());
        }
        if (tempManager.isPlaying()) {    //如果音频在播放
            tempManager.pause();    //暂停音频
            tempManager.getAudioView().reset();
            tempManager.getAudioView().setContent(tempManager.getCurrentAudio().getAudioDuration());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player and cancelling the timer here keeps the coin request from firing
        // after the page is gone.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (scoreTimer != null) {
            scoreTimer.cancel();
        }
    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public void onKeyboardHidden() {
        // Closing the keyboard also leaves edit mode, so the edit bar and keyboard stay in step.
        editbar.exitEditMode(this);
    }

    /**
     * Nothing to update, because the toggle already shows the state the user chose.
     */
    @Override
    public void onFollowSuccess(String msg) {

    }

    @Override
    public void onUnfollowSuccess(String msg) {

    }
}
