/*
 * Shows one live or replay video scene with its tab pages. onCreate asks the presenter for the
 * scene detail by the "id" extra, and the presenter answers through setDetail, setError, setEmpty
 * or setNetError. setDetail then sets up the player URL, the list of alternative routes, the ad
 * banner, the bottom bar and the tab fragments. The GSY player and an OrientationUtils instance
 * drive rotation, which stays disabled until playback is prepared. The lifecycle methods pause,
 * resume and release through getCurPlay, so the fullscreen copy is used when it exists. mBean,
 * mDataList and the isPlay, isPause and hasChatRoom flags are the state shared by these callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.comment.TeleTextCommentFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.MediaListManager;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live.TeleTextLiveFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.summary.TeleTextSummaryFragment;
import com.ixnevex.cloud.webtv.pengzhou.news.video.SampleListener;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.heartLayout.PeriscopeLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.player.MoreRouterVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this router path; callers must put the scene id in the "id" extra, which
 * onCreate reads.
 */
@Route(value = "teletext_video")
public class TeleTextVideoActivity extends BaseActivity implements TeleTextContract.TeleTextView{

    /**
     * Created in onCreate with this activity as its view, so every load, click and praise result
     * comes back through the TeleTextView callbacks below.
     */
    private TeleTextPresenter mPresenter;
    /**
     * Scene id from the launching intent; it is passed unchanged to getDetail and addClick and
     * stays null if the extra is missing.
     */
    private String sceneId;

    @BindView(R.id.teletext_vp)
    ViewPager teletextVp;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.video_player)
    MoreRouterVideoPlayer videoPlayer;

    @BindView(R.id.member_send_good)
    TextView memberSendGood;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.heart_layout)
    PeriscopeLayout heartLayout;
    @BindView(R.id.heart_view)
    RelativeLayout heartView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.share_btn)
    ImageView shareBtn;

    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.praise_num)
    TextView praiseNum;

    @BindView(R.id.video_tips)
    TextView videoTips;
    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;
    @BindView(R.id.adv_close)
    ImageView advClose;
    @BindView(R.id.adv_cover)
    ImageView advCover;
    @BindView(R.id.menu_recyclerView)
    RecyclerView menuRecyclerView;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.expand_collapse)
    ToggleButton expandCollapse;

    /**
     * 广告页面关闭动画
     */
    private Animation animation;

    /**
     * ViewPager适配器
     */
    private TeleTextPageAdapter mPageAdapter;
    /**
     * Always the first page; created only once the detail has arrived.
     */
    private TeleTextLiveFragment fragment;
    /**
     * Exists only when the scene has a chat room; sendMessage hands typed comments to it.
     */
    private TeleTextCommentFragment commentFragment;
    /**
     * Tab titles in page order; initTab rebuilds it so that it lines up one to one with
     * mFragmentList.
     */
    private List<String> stringList;
    private List<Fragment> mFragmentList;

    /**
     * Set only by the player's onPrepared callbacks; it gates rotation handling and the release in
     * onDestroy.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so onConfigurationChanged ignores rotations while the
     * screen is in the background.
     */
    private boolean isPause;
    /**
     * True when the detail carries a non-empty chatroom id; this decides whether the interactive
     * tab and the edit bar exist and shifts page indexes.
     */
    private boolean hasChatRoom;

    /**
     * Only feeds the initial praise text; later praise results replace the text with the server's
     * message and don't update this value.
     */
    private int likeNum;

    /**
     * Null until setDetail runs; the share handlers check for this, while the other handlers read
     * it directly.
     */
    private TeleTextBean mBean;

    /**
     * Backing list of the route adapter, mutated in place so commonAdapter keeps the same
     * reference; for example, with three routes where the second is main, the menu shows three
     * rows with only row 2 highlighted.
     */
    private List<TeleTextBean.MutiAdressList> mDataList = new ArrayList<>();
    private CommonAdapter commonAdapter;

    /**
     * Built fresh on every setDetail and applied to videoPlayer through build().
     */
    private GSYVideoOptionBuilder gsyVideoOption;

    /**
     * 管理转屏的类，需要不停控制屏幕朝向
     */
    OrientationUtils orientationUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, otherwise the window rejects the
        // feature request.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_teletext_video);
        // On API 19 and above the window also hides the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Views must be bound before initView and setListener touch them.
        ButterKnife.bind(this);
        mPresenter = new TeleTextPresenter(this);
        sceneId = getIntent().getStringExtra("id");

        initView();
        setListener();
        // Detail load and click count are both sent once per creation; setDetail fills the screen
        // asynchronously.
        mPresenter.getDetail(sceneId);
        mPresenter.addClick(sceneId);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Shows the loading state until a presenter callback switches it to success, error, empty
        // or no network.
        loadMask.setStatus(LoadingLayout.Loading);

        stringList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // Rotation stays disabled here and is only enabled in onPrepared, so turning the device
        // before playback starts does nothing.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);

        resolveNormalVideoUI();

        animation = AnimationUtils.loadAnimation(this, R.anim.adv_close);

        // The activity itself is registered as the root view's layout-change listener.
        rootLayout.addOnLayoutChangeListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        menuRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is kept in commonAdapter because setListener attaches its click handler and
        // setDetail refreshes it.
        menuRecyclerView.setAdapter(commonAdapter = new CommonAdapter<TeleTextBean.MutiAdressList>(this, R.layout.item_video_route, mDataList) {
            @Override
            protected void convert(ViewHolder holder, TeleTextBean.MutiAdressList bean, int position) {

                TextView titleNum = holder.getView(R.id.title_num);
                TextView titleName = holder.getView(R.id.title_name);
                RelativeLayout titleBg = holder.getView(R.id.video_route_bg);

                // Rows are labelled by one-based position, so position 0 shows "线路 1".
                titleNum.setText("线路 " + (position +1));
                titleName.setText(bean.getTitle());

                // Exactly one route is expected to have isMain set, and only that row gets the
                // highlighted background.
                if (bean.getIsMain() == 1) {
                    titleBg.setBackgroundResource(R.drawable.video_route_bg_on);
                } else {
                    titleBg.setBackgroundResource(R.drawable.video_route_bg_off);
                }

            }
        });

    }

    private void setListener() {
        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void toComment() {

            }

            @Override
            public void toEdit(EditText editText) {
               // Page 1 is the interactive tab, which only exists when there is a chat room; the
               // edit bar is visible only in that case.
               teletextVp.setCurrentItem(1);
               editbar.initEditState();
               editText.requestFocus();
                //打开软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The field was just focused, so the soft keyboard can attach to it.
                imm.showSoftInput(editText, 0);
            }

            @Override
            public void sendMessage() {
                // Without a valid token the comment is not sent; the user gets an error and is
                // routed to the login screen.
                if (LoginUtils.isTokenValid(TeleTextVideoActivity.this)) {
                    String comment = editbar.getContent();
                    if (StringUtils.isEmpty(comment)) {
                        Toasty.error(TeleTextVideoActivity.this, "内容不能为空！").show();
                    } else {
                        // Delegates posting to the comment fragment, which exists only with a chat
                        // room, and clears the bar only after handing the text over.
                        commentFragment.sendComment(comment);
                        editbar.clearContent();
                    }
                } else {
                    Toasty.error(TeleTextVideoActivity.this, "尚未登录或登录已失效，请重新登录！").show();
                    RouterManager.router("login_normal", TeleTextVideoActivity.this);
                }
            }

            @Override
            public void collection(ImageView img) {

            }

            @Override
            public void doShare() {
                // Sharing asks for external storage write permission under request code 1; the
                // share runs only once that is granted.
                MPermissionUtils.requestPermissionsResult(TeleTextVideoActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (mBean != null) {

                                    // Shares the scene id as a string, with the digest, title and
                                    // cover picture.
                                    ShareUtils.getInstance().goShare("" + mBean.getId(), 6, mBean.getDigest(), mBean.getTitle(), mBean.getCoverPic(), TeleTextVideoActivity.this);

                                } else {
                                    Toasty.warning(TeleTextVideoActivity.this, "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(TeleTextVideoActivity.this);
                            }
                        });
            }
        });

        advClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same Animation object is reused for every close, so its listener is replaced
                // each time; the ad only leaves the layout when the animation ends.
                Animation.AnimationListener aal = new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) { }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                       advLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) { }

                };
                animation.setAnimationListener(aal);
                advLayout.startAnimation(animation);
            }
        });

        // Same permission-gated share as the edit bar's share action; this button is shown when
        // there is no chat room and the edit bar is hidden.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MPermissionUtils.requestPermissionsResult(TeleTextVideoActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (mBean != null) {

                                    ShareUtils.getInstance().goShare("" + mBean.getId(), 6, mBean.getDigest(), mBean.getTitle(), mBean.getCoverPic(), TeleTextVideoActivity.this);

                                } else {
                                    Toasty.warning(TeleTextVideoActivity.this, "请加载完成后再分享！").show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(TeleTextVideoActivity.this);
                            }
                        });
            }
        });

        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = mBean.getAdvUrl();
                if (mBean.getAdvUrl() != null) {
                    // Opens the ad link through the "adv" route when the scene provides one.
                    Router.build("adv").with("url", url).go(TeleTextVideoActivity.this);
                }
            }
        });

        teletextVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Leaving the interactive page (index 1) resets the edit bar out of editing;
                // without a chat room there is no such page and nothing happens.
                if (hasChatRoom) {
                    if (position != 1) {
                        editbar.initState();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        memberSendGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The heart animation plays locally at once, before the praise request is
                // answered.
                heartLayout.addHeart();
                mPresenter.getPraise(mBean.getId() + "");
            }
        });

        // The bar switches to its editing look while the keyboard is shown and back when it hides.
        setInputListener(new InputListener() {
            @Override
            public void showkeyboard() {
                editbar.initEditState();
            }

            @Override
            public void hideKeyboard() {
                editbar.initState();
            }
        });

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The orientation helper rotates first, then the player opens its fullscreen
                // window.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(TeleTextVideoActivity.this, false, false);
            }
        });

        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // backFromWindowFull returns true when it closed a fullscreen window; only in
                // normal mode does the back arrow leave the screen.
                if (!GSYVideoPlayer.backFromWindowFull(TeleTextVideoActivity.this)) {
                    finish();
                }
            }
        });

        expandCollapse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked collapses the player, pausing playback and showing the tips text;
                // unchecked restores and resumes it.
                if (isChecked) {
                    GSYVideoManager.onPause();
                    videoTips.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                } else {
                    GSYVideoManager.onResume();
                    videoTips.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        videoTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking fires the listener above, so a tap on the tips expands and resumes
                // the video.
                expandCollapse.setChecked(false);
            }
        });

        videoPlayer.setListener(new MoreRouterVideoPlayer.StateListener() {
            @Override
            public void state(boolean show) {
                // The player reports when its controls are shown, and the route menu follows that
                // visibility.
                if (show) {
                    menuRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    menuRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Marks only the tapped route as main; tapping position 2 of three sets entries 0
                // and 1 to 0 and entry 2 to 1, so row "线路 3" is highlighted.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (position == i) {
                        mDataList.get(i).setIsMain(1);
                    } else {
                        mDataList.get(i).setIsMain(0);
                    }
                }
                commonAdapter.notifyDataSetChanged();

                // Status "7" picks each route's playback URL; any other status uses its HLS URL,
                // the same rule setDetail applies.
                if (mBean.getStatus().equals("7")) {
                    videoPlayer.setUp(mDataList.get(position).getPlaybackUrl(), false, mBean.getTitle());
                } else {
                    videoPlayer.setUp(mDataList.get(position).getHlsUrl(), false, mBean.getTitle());
                }

                // Simulated start tap, so playback of the new route begins without the user
                // pressing play.
                videoPlayer.getStartButton().performClick();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void setDetail(TeleTextBean bean) {
        // The reload text is set here too, so the layout is in a consistent state for any later
        // status change.
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);

        mBean = bean;
        // Cleared first so a repeated call doesn't keep routes from an earlier detail.
        mDataList.clear();

        // With status "7" the route menu is filled only when there are two or more stream
        // addresses; otherwise it needs the multi-address flag set to 1.
        if (mBean.getStatus().equals("7")) {
            if (mBean.getStreamAdress() != null) {
                if (mBean.getStreamAdress().size() > 1) {
                    mDataList.addAll(mBean.getStreamAdress());
                }
            }
        } else {
            if (mBean.getIsMultiAdress() == 1) {
                mDataList.addAll(mBean.getStreamAdress());

            }
        }

        commonAdapter.notifyDataSetChanged();

        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this)
                .load(mBean.getCoverPic())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_live_no_img)
                        .error(R.drawable.icon_live_no_img))
                .into(imageView);
        videoPlayer.setThumbImageView(imageView);

        // The title is made a single-line marquee; setSelected and setFocusable are needed for a
        // marquee to actually scroll.
        TextView title = videoPlayer.getTitleTextView();
        title.setText(mBean.getTitle());
        title.setMaxLines(1);
        title.setMarqueeRepeatLimit(3);
        title.setHorizontallyScrolling(true);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);
        title.setFocusable(true);

        String url = "";

        // With several addresses, the URL comes from the route marked main, and the last such
        // entry wins; if no entry is marked or mDataList is empty, url stays as set above. With a
        // single address, the bean's own playback or HLS URL is used.
        if (mBean.getIsMultiAdress() == 1) {
            for (int i = 0; i < mDataList.size(); i++) {

                if (mDataList.get(i).getIsMain() == 1) {
                    if (mBean.getStatus().equals("7")) {
                        url = mDataList.get(i).getPlaybackUrl();
                    } else {
                        url = mDataList.get(i).getHlsUrl();
                    }

                }

            }
        } else {
            if (mBean.getStatus().equals("7")) {
                url = mBean.getPlayBackUrl();
            } else {
                url = mBean.getHlsUrl();
            }
        }

        // A null url or title is turned into an empty string before it reaches the builder.
        gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(url == null ? "" : url)
                .setCacheWithPlay(false)
                .setVideoTitle(mBean.getTitle() == null ? "" : mBean.getTitle())
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        //开始播放了才能旋转和全屏
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        // Rotation is enabled only once playback is prepared, matching the
                        // disabled state set in initView.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        // After leaving fullscreen the orientation helper returns the screen to
                        // portrait.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(videoPlayer);

        // Set after build(videoPlayer), so this is the last callback set on the player; it enables
        // rotation and stops any Q&A audio from MediaListManager.
        videoPlayer.setStandardVideoAllCallBack(new com.ixnevex.cloud.webtv.pengzhou.scoop.common.SampleListener() {

            @Override
            public void onPrepared(String url, Object... objects) {
                orientationUtils.setEnable(true);
                isPlay = true;
                //视频开始播放时关闭正在播放的问答音频
                MediaListManager me = MediaListManager.getIntance();
                // Any audio playing in the live list is released, its animation stopped and its
                // label reset to the clip's duration, so audio and video don't play together.
                if (me.isPlay()) {
                    me.release();
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getAudioDuration());
                }
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                //暂停音频播放
                MediaListManager me = MediaListManager.getIntance();
                // Same audio stop as in onPrepared, applied as soon as the start icon is tapped.
                if (me.isPlay()) {
                    me.release();
                    me.getTextView().endAnimation();
                    me.getTextView().setContent(me.getContentBean().getAudioDuration());
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

        });

        // The ad banner is shown only when an ad picture is provided, with a placeholder while it
        // loads.
        if (StringUtils.isEmpty(mBean.getAdvPic())) {

            advLayout.setVisibility(View.GONE);

        } else {

            advLayout.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(mBean.getAdvPic())
                    .apply(new RequestOptions()
                            .error(R.drawable.adv_group_no_img)
                            .placeholder(R.drawable.adv_group_no_img))
                    .into(advCover);
        }

        if (StringUtils.isEmpty(mBean.getChatroomId())) {
            hasChatRoom = false;
        } else {
            hasChatRoom = true;
        }

        // With a chat room the edit bar replaces the share button, and its comment and collect
        // buttons are hidden.
        if (hasChatRoom) {
            editbar.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
            editbar.hideComment(true);
            editbar.hideCollect(true);
        } else {
            editbar.setVisibility(View.GONE);
            shareBtn.setVisibility(View.VISIBLE);
        }
        personNum.setText(mBean.getHits());

        // A missing love count counts as 0; otherwise the string is parsed as an integer.
        if (StringUtils.isEmpty(mBean.getLove())) {
            likeNum = 0;
        } else {
            likeNum = Integer.parseInt(mBean.getLove());
        }

        praiseNum.setText(likeNum + "");

        // Must follow the hasChatRoom assignment, because the tab titles depend on it.
        initTab();

        fragment = TeleTextLiveFragment.newInstance(mBean.getId() + "", mBean.getType());
        mFragmentList.add(fragment);

        // The fragment list matches stringList: live, optional interactive, then summary, so
        // titles and pages stay aligned.
        if (hasChatRoom) {
            commentFragment = TeleTextCommentFragment.newInstance(mBean.getChatroomId(), this, mBean.getType());
            mFragmentList.add(commentFragment);
            shareBtn.setVisibility(View.GONE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
        }

        mFragmentList.add(TeleTextSummaryFragment.newInstance(mBean.getDigest()));

        mPageAdapter = new TeleTextPageAdapter(getSupportFragmentManager(), mFragmentList);
        mPageAdapter.setData(stringList);
        teletextVp.setAdapter(mPageAdapter);
        // A limit of 2 keeps all three possible pages alive, so switching tabs doesn't recreate
        // the comment or live fragments.
        teletextVp.setOffscreenPageLimit(2);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Fixed mode spreads the two or three tabs across the full width.
        tabLayout.setupWithViewPager(teletextVp);
    }

    /**
     * Builds the tab titles in page order; hasChatRoom must already be set, since it adds the
     * interactive title and sets the edit bar's visibility.
     */
    private void initTab(){

        stringList = new ArrayList<>();
        stringList.add("直播");

        if (hasChatRoom) {
            stringList.add("互动");
            editbar.setVisibility(View.VISIBLE);
        } else {
            editbar.setVisibility(View.GONE);
        }

        stringList.add("介绍");
    }

    @Override
    public void setError(String msg) {
        // The error text comes from the presenter.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void praiseSuccess(String msg) {
        // Shows the count text returned by the praise request rather than a locally incremented
        // number.
        praiseNum.setText(msg);
    }

    @Override
    public void praiseError(String msg) {
        Toasty.error(this, msg).show();
    }

    /**
     * Following isn't offered on this screen, so the follow and unfollow results are ignored.
     */
    @Override
    public void followSuccess(String msg, String sceneId) {

    }

    @Override
    public void followError(String msg) {

    }

    @Override
    public void unfollowSuccess(String msg, String sceneId) {

    }

    @Override
    public void unfollowError(String msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: leave comment editing, then leave fullscreen, and only then
        // finish.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                if (editbar.getState() == EditBar.BottomBarState.EDITING) {
                    editbar.initState();
                    return true;
                }
                //先返回正常状态
                if (GSYVideoPlayer.backFromWindowFull(this)) {
                    return true;
                }
                // After finish the method falls through to the super implementation instead of
                // returning true.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // The screen goes back to portrait before the fullscreen check, so a rotated screen is
            // restored first.
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * Title and back arrow stay hidden in the embedded player.
     */
    private void resolveNormalVideoUI() {
        //隐藏标题和返回键
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * 获取当前播放器
     */
    private GSYVideoPlayer getCurPlay() {
        // While fullscreen is open, the full window player is the one that is playing, so
        // lifecycle calls go to it.
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    @Override
    protected void onResume() {
        // Playback resumes before super.onResume unless the player is collapsed, and isPause is
        // cleared so rotation handling works again.
        if (!expandCollapse.isChecked()) {
            getCurPlay().onVideoResume();
        }
        super.onResume();
        isPause = false;

        StatService.onResume(this);

        StatService.onPageStart(this, "图文直播详情");
        MobclickAgent.onPageStart("图文直播详情");
        MobclickAgent.onResume(this);

        // Resumes the global GSY manager as well as the current player instance, unless collapsed.
        if (!expandCollapse.isChecked()) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The current player is paused before isPause is set and the analytics page is ended.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;

        StatService.onPause(this);

        StatService.onPageEnd(this, "图文直播详情");
        MobclickAgent.onPageEnd("图文直播详情");
        MobclickAgent.onPause(this);

        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if playback was ever prepared; the orientation listener is
        // released and all GSY videos are freed regardless.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        GSYVideoPlayer.releaseAllVideos();
    }

}
