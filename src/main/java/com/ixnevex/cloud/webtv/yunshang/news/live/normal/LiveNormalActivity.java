/*
 * Shows one live programme. onCreate reads newsId and liveType from the launching intent, shows
 * the loading mask and asks LiveNormalPresenter for the programme details. The presenter answers
 * through the LiveNormalView callbacks. showLiveInfo fills the title and summary, points
 * QYVideoPlayer at the first stream path and starts it. showError and showEmpty leave the mask in
 * a failure state whose retry repeats the same request. liveBean stays null until the first
 * successful answer, and the share button checks for that. The lifecycle methods pause and resume
 * the player unless the type is audio, and report page views to two analytics services.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveNormalBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.normal.contract.LiveNormalView;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.ShareDialog;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Registered with the router under "news_live"; callers supply the "newsId" and "liveType" extras
 * that onCreate reads.
 */
@Route("news_live")
public class LiveNormalActivity extends BaseActivity implements LiveNormalView {

    @BindView(R.id.video_player)
    QYVideoPlayer videoPlayer;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.live_title)
    TextView title;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.summary)
    TextView summary;

    private LiveNormalPresenter presenter;

    /**
     * Comes from the intent and is reused for every info request, including retries, and for the
     * share dialog; it is null if the extra was not passed.
     */
    private String newsId;
    //当前正在播放流地址
    private String playUrl;
    private String liveType;//当前直播节目的类型，audio为音频
    /**
     * Holds the latest programme delivered by the presenter and stays null until showLiveInfo
     * runs, so a share tap before then only shows a toast.
     */
    private LiveNormalBean liveBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is applied only above API 19, the same bound the
        // controls listener in showLiveInfo uses.
        if (Build.VERSION.SDK_INT > 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_live_normal);
        // Views must be bound before showLoading and initListeners touch loadMask and shareBtn.
        ButterKnife.bind(this);
        presenter = new LiveNormalPresenter(this);
        newsId = getIntent().getStringExtra("newsId");
        liveType = getIntent().getStringExtra("liveType");
        showLoading();
        initListeners();
        // The answer arrives later through showLiveInfo, showError or showEmpty.
        presenter.loadLiveInfo(newsId);
    }

    private void showLoading() {
        loadMask.setStatus(4);
    }

    private void initListeners() {
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing first asks for external storage write permission with request code 1; if
                // it is denied, the app settings screen opens instead of the dialog.
                PermissionUtils.requestPermission(LiveNormalActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        if (liveBean!=null){
                            ShareDialog shareDialog = new ShareDialog(LiveNormalActivity.this, newsId, liveBean.getTitle(), liveBean.getLogo(), liveBean.getSummary(), "", 1);
                            shareDialog.show();
                        }else {
                            es.dmoral.toasty.Toasty.a(LiveNormalActivity.this,"请等待信息加载...",0).show();
                        }
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtils.openAppSettings(LiveNormalActivity.this);
                    }
                });
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry resends the request for the same newsId, so the mask's retry behaves like
                // the first load.
                loadMask.d("加载中...");
                presenter.loadLiveInfo(newsId);
            }
        });
    }

    /**
     * Resets the mask, fills the text views, configures the player for live playback and starts it
     * at once, with no tap needed.
     */
    @Override
    public void showLiveInfo(LiveNormalBean entity) {
        loadMask.d("点击重试~~");
        loadMask.setStatus(0);
        liveBean=entity;
        // An empty title or summary hides its view instead of leaving a blank line.
        if (StringUtils.isEmpty(liveBean.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(liveBean.getTitle());
        }

        if (StringUtils.isEmpty(liveBean.getSummary())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(liveBean.getSummary());
        }

        // Only the first static file path is played; with no paths playUrl becomes an empty string
        // and the player is still set up with it.
        if (liveBean.getStaticfilepaths() != null && liveBean.getStaticfilepaths().size() > 0) {
            playUrl = liveBean.getStaticfilepaths().get(0).getPlayerpath();
        } else {
            playUrl = "";
        }
        // A new ImageView holds the logo as the player thumbnail; the placeholder image is also
        // used when loading fails.
        ImageView imageView = new ImageView(this);
        Glide.with(LiveNormalActivity.this).load(liveBean.getLogo()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.icon_live_no_img).error(R.drawable.icon_live_no_img)).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        // Auto rotation is off and fullscreen is locked to landscape.
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
        videoPlayer.setUp(playUrl, true, "");
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(LiveNormalActivity.this, true, true);
            }
        });
        // Shows the system UI while the player controls are visible and changes it when they hide,
        // again only above API 19; onPlaying needs no action here.
        videoPlayer.setStateListener(new QYVideoPlayer.UiStateListener() {
            @Override
            public void onControlsVisible(boolean show) {
                if (show) {
                    if (android.os.Build.VERSION.SDK_INT > 19) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                } else {
                    if (android.os.Build.VERSION.SDK_INT > 19) {
                        getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPlaying() {

            }
        });
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//直接退出
            }
        });
        // Clicking the start button in code begins playback as soon as the info has arrived.
        videoPlayer.getStartButton().performClick();
    }

    /**
     * The message goes onto the mask, and the retry listener from initListeners resends the
     * request.
     */
    @Override
    public void showError(String msg) {
        loadMask.setStatus(3);
        loadMask.d("点击重试~~");
        loadMask.c(msg);
    }

    @Override
    public void showEmpty(String msg) {
        loadMask.setStatus(2);
        loadMask.d("点击重试~~");
        loadMask.b(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only non-audio programmes are resumed and paused with the activity; for liveType "audio"
        // (compared without case) the player is not touched here.
        if (!"audio".equalsIgnoreCase(liveType)) {
            videoPlayer.onVideoResume();
        }
        // Page tracking starts here and ends in onPause under the same page name, so the name must
        // stay the same in both methods.
        StatService.onResume(this);
        StatService.onPageStart(this, "电台直播");
        MobclickAgent.a("电台直播");
        MobclickAgent.b(this);
    }

    @Override
    protected void onPause() {
        if (!"audio".equalsIgnoreCase(liveType)) {
            videoPlayer.onVideoPause();
        }
        StatService.onPause(this);
        StatService.onPageEnd(this, "电台直播");
        MobclickAgent.b("电台直播");
        MobclickAgent.a(this);
        // super.onPause runs last, after the player and the analytics have been paused.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release runs after super.onDestroy, and nothing in this class uses the player
        // afterwards.
        videoPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // If the player is in window fullscreen, backFromWindowFull leaves it and the back press
        // is consumed; otherwise the activity closes normally.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
