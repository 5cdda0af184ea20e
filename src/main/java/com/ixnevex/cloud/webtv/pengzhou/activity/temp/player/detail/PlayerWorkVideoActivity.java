/*
 * Shows one work video in a full-screen player with its cover as the thumbnail, and ties playback
 * to the activity's pause, resume and destroy.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;

/**
 * Plays a player's work video full screen. Opened through the router under "player_work_video"
 * with the extras url and cover.
 */
@Route("player_work_video")
public class PlayerWorkVideoActivity extends BaseActivity {

    private StandardGSYVideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen window flag is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player_work_video);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no URL to play, so the screen just closes.
        if (bundle == null) {
            finish();
            return;
        }
        String videoUrl = bundle.getString("url");
        String coverUrl = bundle.getString("cover");

        videoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        // The cover is loaded into a separate ImageView that is handed to the player as its
        // thumbnail.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this).load(coverUrl).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        // The player is given the video URL with an empty title.
        videoPlayer.setUp(videoUrl, false, "");
        // The screen is already full screen, so the player's own full-screen toggle is hidden and
        // its back button closes the activity.
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes through the shared manager, so the video stops while the
        // activity is in the background.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // videoPlayer stays null when onCreate closed early for lack of extras, hence the check
        // before release.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }
}
