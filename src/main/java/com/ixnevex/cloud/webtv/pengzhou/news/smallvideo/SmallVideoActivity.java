/*
 * Shows the small-video feed under a title bar whose back button closes the screen. Video playback
 * is tied to the activity's lifecycle through the shared player classes: Back first leaves full
 * screen, pausing the activity pauses playback, and destroying it releases every player. The feed
 * fragment is added only on a fresh start.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.smallvideo;

import android.os.Bundle;
import android.view.View;

import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.fragment.SmallVideoFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * 小视频: the small-video feed under a title bar; the "title" extra names it, "小视频" otherwise.
 * The feed is SmallVideoFragment for section "0", the newest videos of every small-video section.
 */
@Route("smallvideo")
public class SmallVideoActivity extends BaseActivity implements SmallVideoContract.SmallVideoView {

    private TitlebarView titleBar;
    private SmallVideoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video);
        // The presenter is created with this activity as its view before any views are set up.
        mPresenter = new SmallVideoPresenter(this);
        String title = getIntent().getStringExtra("title");
        titleBar = (TitlebarView) findViewById(R.id.small_video_title);
        // showMore(false) hides the title bar's extra button, leaving only the title and a back
        // button that finishes the activity.
        titleBar.setTitle(StringUtils.isEmpty(title) ? "小视频" : title).showMore(false)
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a recreation the fragment manager restores the feed on its own. Adding it again
        // would stack a second feed in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.small_video_container, SmallVideoFragment.newInstance("0"))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        //全屏播放时先退出全屏
        if (GSYVideoPlayer.backFromWindowFull(this)) {
            // When a full-screen player was closed, Back is used up here and the activity stays
            // open.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground, not only when it finishes.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every player is released when the activity is destroyed, so none keeps playing or
        // holding resources afterwards.
        GSYVideoPlayer.releaseAllVideos();
    }
}
