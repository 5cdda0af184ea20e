/*
 * Plays a live audio or video stream for an item opened from one of several screens, and lets the
 * user share it. onCreate binds the views and starts OtherLivePresenter, whose start() calls back
 * into init(). init sets up the title bar, picks the first source item found in the intent extras
 * and asks the presenter for its details. The presenter answers through showSuccess or showError.
 * On success the title, summary, cover and first player path are stored in fields and doPlay fills
 * the player and text views. liveType, read in init, decides how the player is set up and whether
 * players are released on pause.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.other;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.LifeTopBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PushParametersBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SpecialBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.OtherLiveBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.MyVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class OtherLiveActivity extends BaseActivity implements OtherLiveContract.OtherLiveView {

    @BindView(R.id.title_bar)
    TitlebarView mTitleBar;
    @BindView(R.id.live_name)
    TextView mLiveName;
    @BindView(R.id.live_sub)
    TextView MLiveSub;
    @BindView(R.id.video_player)
    MyVideoPlayer mVideoPlayer;

    @BindView(R.id.otherlive_loadmask)
    LoadingLayout otherliveLoadmask;
    /**
     * init reads all of these from the extras but uses only the first non-null one, in its fixed
     * check order.
     */
    private NewsBean bean;
    private SpecialBean.TopicNews stBean;
    private GeneralInfoBean.ActiveAiticle activeAiticle;
    private HomeBean.TopNews topNews;
    private NewsBean sBean;
    private PushParametersBean pBean;
    private LiveRoomBean lBean;
    private LifeTopBean topBean;
    private UpToDateNewsBean bottomBean;
    /**
     * url, title, cover and sub are filled by showSuccess and liveType by init; doPlay and onPause
     * read them.
     */
    private String url, title, cover, sub, liveType;

    private String mUrl;
    private OtherLivePresenter otherLivePresenter;
    /**
     * Detail response kept for sharing; it stays null until showSuccess runs, and showSharePop
     * checks for that.
     */
    private OtherLiveBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_live);
        ButterKnife.bind(this);
        // The presenter must exist before start(), because start() calls init(), which uses
        // otherLivePresenter to request the details.
        otherLivePresenter = new OtherLivePresenter(this);
        otherLivePresenter.start();
    }

    @Override
    public void init() {
        // The loading mask stays up until doPlay shows content, showError shows the error state,
        // or no source item is found.
        otherliveLoadmask.showLoading();
        mTitleBar.setTitle("直播");
        mTitleBar.showMore(true);
        mTitleBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's back button releases all players before finishing, as the
                // hardware back key does in onKeyDown.
                MyVideoPlayer.releaseAllVideos();
                finish();
            }
        });
        mTitleBar.showMoreWindow().setImageResource(R.drawable.live_share);
        mTitleBar.showMoreWindow().setPadding(5, 5, 15, 5);
        mTitleBar.showMoreWindow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //6,0以上检验权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = ActivityCompat.checkSelfPermission(OtherLiveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Without storage write permission, this tap only runs PermissionUtils' check
                    // and does not share, so the user has to tap again afterwards; below Android
                    // 6.0 the share opens directly.
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        //检查权限(6.0以上做权限判断)
                        PermissionUtils.checkSDCardPermission(OtherLiveActivity.this);
                    } else {
                        showSharePop();
                    }
                } else {
                    showSharePop();
                }
            }
        });

        // Each extra key belongs to one source screen's bean type. The chain below tries them in a
        // fixed order, so if an intent carried both "otherlive" and "livelist", the NewsBean under
        // "otherlive" would win.
        Bundle bundle = getIntent().getExtras();
        activeAiticle = (GeneralInfoBean.ActiveAiticle) bundle.getSerializable("gOtherlive");
        bean = (NewsBean) bundle.getSerializable("otherlive");
        topNews = (HomeBean.TopNews) bundle.getSerializable("tOtherlive");
        sBean = (NewsBean) bundle.getSerializable("sOtherlive");
        pBean = (PushParametersBean) bundle.getSerializable("pOtherlive");
        lBean = (LiveRoomBean) bundle.getSerializable("livelist");
        topBean = (LifeTopBean) bundle.getSerializable("top");
        bottomBean = (UpToDateNewsBean) bundle.getSerializable("bottom");
        stBean = (SpecialBean.TopicNews) bundle.getSerializable("special");
        if (bean != null) {
            liveType = bean.getLivetype();
            // Most sources pass their publish date through DateUtils.actDate. activeAiticle passes
            // its date unchanged, and topNews, pBean and topBean send null for the date.
            otherLivePresenter.liveDetailHttpInvoke(bean.getID(), bean.getCatalogID(), DateUtils.actDate(bean.getPublishDate()));
        } else if (activeAiticle != null) {
            liveType = activeAiticle.getLivetype();
            otherLivePresenter.liveDetailHttpInvoke(activeAiticle.getID(), activeAiticle.getCatalogID(), activeAiticle.getPublishDate());
        } else if (topNews != null) {
            liveType = topNews.getLivetype();
            otherLivePresenter.liveDetailHttpInvoke(topNews.getArticleID(), topNews.getCatalogID(), null);
        } else if (sBean != null) {
            liveType = sBean.getLivetype();
            otherLivePresenter.liveDetailHttpInvoke(sBean.getID(), sBean.getCatalogID(), DateUtils.actDate(sBean.getPublishDate()));
        } else if (pBean != null) {
            liveType = pBean.getLiveType();
            otherLivePresenter.liveDetailHttpInvoke(pBean.getNewID(), pBean.getSectionID(), null);
        } else if (lBean != null) {
            liveType = lBean.getLivetype();
            // Live room entries supply no catalog id, so null is sent in its place.
            otherLivePresenter.liveDetailHttpInvoke(lBean.getId(), null, DateUtils.actDate(lBean.getPublishdate()));
        } else if (topBean != null) {
            liveType = topBean.getLivetype();
            otherLivePresenter.liveDetailHttpInvoke(topBean.getID(), topBean.getCatalogID(), null);
        } else if (bottomBean != null) {
            liveType = bottomBean.getLivetype();
            otherLivePresenter.liveDetailHttpInvoke(bottomBean.getID(), bottomBean.getCatalogID(), DateUtils.actDate(bottomBean.getPublishDate()));
        } else if (stBean != null) {
            liveType = stBean.getLivetype();
            otherLivePresenter.liveDetailHttpInvoke(stBean.getID(), stBean.getCatalogID(), DateUtils.actDate(stBean.getPublishDate()));
        } else {
            // With no known source item, the empty state is shown and no request is made.
            otherliveLoadmask.showEmpty();
        }
    }

    @Override
    public void showError() {
        // Both a failed request and a null parsed response end here.
        otherliveLoadmask.showState();
    }

    @Override
    public void showSuccess(OtherLiveBean bean) {
        mBean = bean;
        sub = bean.getSummary();
        cover = bean.getLogo();
        // Only the first entry of the static file paths is used as the stream URL.
        url = bean.getStaticfilepaths().get(0).getPlayerpath();
        title = bean.getTitle();
        doPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video players are released on pause, but audio players are not.
        if (!"audio".equals(liveType)) {
            MyVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * The presenter is created directly in onCreate, so nothing is stored here.
     */
    @Override
    public void setPresenter(OtherLiveContract.OtherLivePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }


    /**
     * Needs url, title, cover and sub from showSuccess and liveType from init. Audio and video run
     * the same setup steps after the type is handed to the player.
     */
    private void doPlay() {
        otherliveLoadmask.showContent();
        mVideoPlayer.setType(liveType);
            if (liveType.equals("audio")) {//音频
                mVideoPlayer.setUp(url, 0, title);
                mVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getApplicationContext()).load(cover).into(mVideoPlayer.thumbImageView);
            } else {//视频
                mVideoPlayer.setUp(url, 0, title);
                mVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getApplicationContext()).load(cover).into(mVideoPlayer.thumbImageView);
            }
        mLiveName.setText(title);
        // An empty summary clears the subtitle view; any other value is shown as is.
        if(sub.equals("")){
            MLiveSub.setText("");
        }else{
            MLiveSub.setText(sub);
        }
        if (mVideoPlayer != null) {
            // Fires the start button's click handler so the player reacts as if the user had
            // tapped start.
            mVideoPlayer.startButton.performClick();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Hardware back releases the players, then the key still falls through to the default
            // handling.
            case KeyEvent.KEYCODE_BACK:
                MyVideoPlayer.releaseAllVideos();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is passed over silently; any other code shows a toast saying the file
        // permission was not granted and should be enabled in the phone settings.
        switch (requestCode) {
            case 1:
                break;
            default:
                showToast("您没有授权文件读取权限，请在手机设置中授权！");
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    /**
     * Shares the loaded item, so it only proceeds once showSuccess has set mBean.
     */
    public void showSharePop() {
        if (mBean == null) {
            showToast("当前分享内容为空！");
            return;
        }
        // The share link is built from the item id; an empty result stops the share with a toast.
        mUrl = ShareUtils.getInstance().getShareUrl(mBean.getId(), 1);
        if (StringUtils.isEmpty(mUrl)) {
            showToast("当前分享链接异常！");
        } else {
            // Only the success and error callbacks react, each with a toast, while start and
            // cancel do nothing. The error log falls back to a placeholder when the throwable has
            // no message.
            ShareUtils.getInstance().doShare(OtherLiveActivity.this, mUrl, mBean.getTitle(),mBean.getLogo(), mBean.getSummary(), new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    showToast("分享成功！");
                }
                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    showToast("分享失败！");
                    Log.i("@@@@@@@@分享失败信息:",throwable.getMessage()==null?"无":throwable.getMessage());
                }
                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            });
        }
    }
}
