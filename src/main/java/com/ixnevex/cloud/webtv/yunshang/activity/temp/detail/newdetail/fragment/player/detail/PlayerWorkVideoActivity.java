/*
 * Plays one video whose URL and cover come from the intent extras "url" and "cover", in the
 * StandardGSYVideoPlayer bound from the layout. It hands that player and a builder holding the
 * cover view and video URL to GSYBaseActivityDetail through the overridden r() and s(). Missing
 * extras finish the screen at once, and the player is released in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chenenyu.router.annotation.Route;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;

@Route("player_work_video")
public class PlayerWorkVideoActivity extends GSYBaseActivityDetail {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    private String videoUrl;
    private String coverUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_player_work_video);

        if (Build.VERSION.SDK_INT >= 19)
            getWindow().setFlags(1024, 1024);

        // Binding follows setContentView so videoPlayer is found in the inflated layout.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }

        // Both values are set here, before q() and before any later call to s() reads them.
        videoUrl = bundle.getString("url");
        coverUrl = bundle.getString("cover");

        q();

        //旋转
        w.setRotateWithSystem(false);

        // The player's own fullscreen button is hidden.
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player when the screen is destroyed.
        videoPlayer.release();
    }

    @Override
    public void t() {

    }

    @Override
    public GSYBaseVideoPlayer r() {
        // Returns the player bound from the layout.
        return videoPlayer;
    }

    @Override
    public boolean u() {
        return false;
    }

    @Override
    public com.shuyu.gsyvideoplayer.a.a s() {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cover ImageView is filled by Glide and stretched with FIT_XY.
        Glide.with(this).load(this.coverUrl).into(imageView);

        return new com.shuyu.gsyvideoplayer.a.a()
                .a(imageView)
                .b(videoUrl)
                .l(false)
                .k(false)
                .c("")
                .g(true)
                .c(false)
                .d(false)
                .a(false)
                .n(true);
    }
}
