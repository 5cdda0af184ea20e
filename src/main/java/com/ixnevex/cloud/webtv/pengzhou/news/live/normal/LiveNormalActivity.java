/*
 * Plays one live radio or TV stream with its title and summary, using an MVP setup. onCreate
 * builds the presenter and reads newsId and liveType from the intent, then asks for data while a
 * loading mask shows. When data arrives, setData fills the text, configures the GSY player, adds a
 * shared thumbnail and fullscreen handling, and starts playback at once. Lifecycle callbacks
 * pause, resume and release the player, except that pause and resume are skipped for audio. The
 * activity shares orientationUtils with the player's callbacks to keep rotation and fullscreen in
 * sync.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.normal;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveNormalBean;
import com.ixnevex.cloud.webtv.pengzhou.news.video.SampleListener;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

/**
 * 普通电台直播
 */

@Route("news_live")
public class LiveNormalActivity extends BaseActivity implements LiveNormalContract.LiveNormalView {

    /**
     * These views are injected by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.live_title)
    TextView title;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.share_btn)
    ImageView shareBtn;

    private LiveNormalPresenter mPresenter;
    private String newsId;
    /**
     * This holds the first static file's player path, or an empty string when the bean has none.
     */
    private String url;
    /**
     * It becomes true on the first onPrepared, and it gates both the rotation handling and the
     * release in onDestroy.
     */
    private boolean isPlay;
    /**
     * It is true between onPause and onResume, so rotation is ignored while the activity is in the
     * background.
     */
    private boolean isPause;
    OrientationUtils orientationUtils;
    private LiveNormalBean mBean;
    /**
     * The value comes from the intent and is compared in onResume and onPause, so the extra must
     * be present.
     */
    private String liveType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_normal);
        // The fullscreen window flag is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ButterKnife.bind(this);
        // The order matters: the presenter and extras must exist before the request starts, and
        // the views must be bound and the listeners set before any result arrives.
        mPresenter = new LiveNormalPresenter(this);
        newsId = getIntent().getStringExtra("newsId");
        liveType = getIntent().getStringExtra("liveType");
        initView();
        setListener();
        mPresenter.getData(newsId);
    }

    private void initView() {
        // The loading state stays until setData, setError or setNetError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        resolveNormalVideoUI();
    }

    private void setListener() {
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing first asks for external-storage write permission. It uses the loaded
                // bean, so a tap before the data arrives only shows a wait warning.
                MPermissionUtils.requestPermissionsResult(LiveNormalActivity.this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (mBean != null) {
                                    ShareUtils.getInstance().goShare(newsId, 1, mBean.getSummary(),
                                            mBean.getTitle(), mBean.getLogo(), LiveNormalActivity.this);
                                } else {
                                    Toasty.warning(LiveNormalActivity.this, "请等待信息加载...",
                                            Toast.LENGTH_SHORT, true).show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(LiveNormalActivity.this);
                            }
                        });
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The retry label changes while reloading; each result method sets it back to the
                // retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(newsId);
            }
        });
    }

    @Override
    public void setData(final LiveNormalBean bean) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        mBean = bean;
        if (StringUtils.isEmpty(mBean.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(mBean.getTitle());
        }

        if (StringUtils.isEmpty(mBean.getSummary())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(mBean.getSummary());
        }

        if (mBean.getStaticfilepaths() != null && mBean.getStaticfilepaths().size() > 0) {
            url = mBean.getStaticfilepaths().get(0).getPlayerpath();
        } else {
            url = "";
        }

        ImageView imageView = new ImageView(this);
        // The logo loads asynchronously into a new ImageView. The same placeholder image is used
        // while loading and on error.
        Glide.with(this).load(mBean.getLogo()).apply((new RequestOptions()).centerCrop().error(R.drawable.icon_live_no_img).placeholder(R.drawable.icon_live_no_img)).into(imageView);

        // The thumbnail is set on the player directly and again through the builder below.
        videoPlayer.setThumbImageView(imageView);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Auto rotation is off and the touch gestures are on. The seek ratio is 1, the stream is
        // not cached, and the title is empty because the title view is hidden.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // These logs read objects[0] and objects[1], so they rely on the library
                        // passing at least two extra arguments.
                        Debuger.printfError("***** onPrepared **** " + objects[0]);//title
                        Debuger.printfError("***** onPrepared **** " + objects[1]);//当前非全屏player
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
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
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前全屏player
                        // Leaving fullscreen also returns the orientation helper to portrait.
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

        // This replaces the library's fullscreen click. It rotates through the helper first and
        // then opens the fullscreen window with both the action bar and the status bar kept.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(LiveNormalActivity.this, false, false);
            }
        });

        // Playback starts without a user tap as soon as the data is applied.
        videoPlayer.getStartButton().performClick();
    }

    @Override
    public void setNetError(String msg) {
        // After a network failure the mask shows the no-network state with the presenter's
        // message, and its reload button calls getData again.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void setError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }

    @Override
    protected void onResume() {
        // isPause is cleared before anything else so a rotation during resume is handled.
        isPause = false;
        super.onResume();
        // For audio, the video pause and resume calls are skipped, so playback continues in the
        // background.
        if (!liveType.equalsIgnoreCase("audio")) {
            // getCurPlay sends the call to the fullscreen player when there is one.
            getCurPlay().onVideoResume();
            GSYVideoManager.onResume();
        }
        // Page tracking opens here and is closed by the matching calls in onPause.
        StatService.onResume(this);
        StatService.onPageStart(this, "电台直播");
        MobclickAgent.onPageStart("电台直播");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        isPause = true;
        if(!liveType.equalsIgnoreCase("audio")) {
            getCurPlay().onVideoPause();
            GSYVideoManager.onPause();
        }
        StatService.onPause(this);
        StatService.onPageEnd(this, "电台直播");
        MobclickAgent.onPageEnd("电台直播");
        MobclickAgent.onPause(this);
        // super.onPause runs last, after the player and analytics have been paused.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released if it was ever started.
        if (isPlay || mBean != null) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // The helper goes back to portrait first; if backFromWindowFull then closes a
            // fullscreen window, the activity stays open.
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
            // The configuration change is passed to the player only after playback has started and
            // while not paused.
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    private void resolveNormalVideoUI() {
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * This returns the fullscreen window player when one is showing, otherwise the inline player,
     * so lifecycle calls reach the visible one.
     */
    private GSYVideoPlayer getCurPlay() {
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }
}
