/*
 * Plays one short video full screen. init reads the id, video url, title and logo from the
 * launching Intent's extras, shows the title and sets up the player. It also wires a close button
 * and a share button into the title bar. init runs once from onCreate, after the theme is applied,
 * the layout is set and the views are bound. Playback starts by itself only on Wi-Fi; otherwise
 * the user is warned about data use and must press play. onPause releases all players and ends the
 * analytics page that onResume starts.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.NetWorkUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import okhttp3.Call;

public class SmallVideoDetailActivity extends BaseActivity {

    @BindView(R.id.video_player)
    JCVideoPlayerStandard videoPlayer;
    @BindView(R.id.title_bar)
    TitlebarView titleBar;
    @BindView(R.id.text_message)
    TextView textMessage;
    /**
     * Filled from extras in init; each one is null when its extra is absent.
     */
    private String url;
    private String id;
    private String titleName;
    private String logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取主题
        SharedPreferences preferences = getSharedPreferences("cons", MODE_PRIVATE);
        // The theme id is stored under "theme" in the "cons" preferences, with PhotoBackTheme used
        // when it is absent. setTheme must come before setContentView so that the layout inflates
        // with that theme.
        int theme = preferences.getInt("theme", R.style.PhotoBackTheme);
        setTheme(theme);
        setContentView(R.layout.activity_smallvieo_detail);


        // Binding must follow setContentView so that the @BindView ids exist; init relies on these
        // fields.
        ButterKnife.bind(this);

        init();
    }

    private void init() {

        id = getIntent().getExtras().getString("smallid");
        url = getIntent().getExtras().getString("smallvideo");
        titleName = getIntent().getExtras().getString("smalltitle");
        logo = getIntent().getExtras().getString("smalllogo");

        // The back button is hidden, and the "more" slot shows a close icon that finishes the
        // activity.
        titleBar.setMoreImgResource(R.drawable.login_close)
                .showMore(true)
                .setTitle("")
                .setBackground(R.color.bb_darkBackgroundColor)
                .getBackBtn()
                .setVisibility(View.GONE);
        titleBar.showMoreWindow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //分享的点击事件
        titleBar.showDropDown(true)
                .setDropImgResource(R.drawable.titlebar_share)
                .getTitlebarDropDown()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runtime permission checks exist only from Android 6.0 on; earlier
                        // versions grant the permission at install, so the share opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ActivityCompat.checkSelfPermission(SmallVideoDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // This branch only asks for the permission and does not call
                                // showSharePop, so the share opens on a later tap once the
                                // permission is granted.
                                PermissionUtils.checkSDCardPermission(SmallVideoDetailActivity.this);
                            } else {
                                showSharePop(id);
                            }
                        } else {
                            showSharePop(id);
                        }
                    }
                });
        // The count is sent before the url check, so it also goes out when the video is missing
        // and the activity finishes.
        counts(id);//统计
        if (StringUtils.isEmpty(titleName)) {
            textMessage.setVisibility(View.GONE);
        } else {
            textMessage.setVisibility(View.VISIBLE);
            textMessage.setText(titleName);
        }
        // With no url, the player is never set up; the user sees a toast and the screen closes.
        if (StringUtils.isEmpty(url)) {
            showToast("视频资源不存在！");
            finish();
        } else {
            // The player's own title is left empty; titleName is shown in textMessage instead.
            videoPlayer.setUp(url
                    , 1,
                    "");
            if (NetWorkUtils.isWiFi(SmallVideoDetailActivity.this)) {
                // Clicking the start button programmatically begins playback just as a user tap
                // would.
                videoPlayer.startButton.performClick();
            } else {
                showToast("当前处于非WIFI状态下，播放视频将消耗您的流量！");
            }
        }

    }

    @Override
    public void onBackPressed() {
        // When the player handles the back key itself, it returns true and the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases playback whenever the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();

        // The page name must match the one passed to onPageStart in onResume so that the analytics
        // page start and end pair up.
        MobclickAgent.onPageEnd("小视频详情");
        MobclickAgent.onPause(this);
    }

    //统计
    private void counts(String id) {
        // Fire-and-forget click count for the video id; success and failure are only logged.
        OkHttpUtils.get().url("http://recnews.newsapp.example/NewsControl/recommendNews/onClick")
                .addParams("siteId", "142")
                .addParams("newsId", id)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Substitutes the text "null" so that a null exception message is not
                        // passed to Log.
                        Log.e("@@小视频统计出错",e.getMessage()==null?"null":e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("@@小视频统计成功", s);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("小视频详情");
        MobclickAgent.onResume(this);
    }

    /**
     * 分享
     */
    private void showSharePop(String id) {
        String mUrl = ShareUtils.getInstance().getShareUrl(id, 4);
        // There are two guards: a null id and an empty share link each show a toast instead of
        // opening the share panel.
        if (id == null) {
           Toast.makeText(this, "当前分享异常！", Toast.LENGTH_SHORT).show();
        } else {
            if(StringUtils.isEmpty(mUrl)){
                Toast.makeText(this, "当前分享链接异常！", Toast.LENGTH_SHORT).show();
            }else {
                // Opens the share panel with the link, title and logo. Success and failure are
                // shown as toasts, and a cancel is only logged.
                ShareUtils.getInstance().doShare(SmallVideoDetailActivity.this, mUrl, titleName, logo, "", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(SmallVideoDetailActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(SmallVideoDetailActivity.this, "分享失败！", Toast.LENGTH_SHORT).show();
                        // A throwable without a message is logged as "无".
                        Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.i("@@@小视频新闻分享", "取消了！");
                    }
                });
            }

        }
    }


    /**
     * An empty grantResults, which Android passes when the request is interrupted, is treated as a
     * denial here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The storage request (PermissionUtils.checkSDCardPermission, code 100) shows the denial
        // toast when the permission was not granted.
        if (requestCode != 1 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showToast("您没有授权文件读取权限，请在手机设置中授权！");
        }
        // super is called for every request code, after any toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
