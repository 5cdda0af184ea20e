/*
 * Gives a variant of the standard JC player that uses its own layout, never updates the progress
 * bar or time labels, and hides the back button. setUp installs a fullscreen toggle that does
 * nothing after playback has completed.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.interactive.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevex.cloud.webtv.pengzhou.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class OVideoPlayer extends JCVideoPlayerStandard {

    public OVideoPlayer(Context context) {
        super(context);
    }

    public OVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty so that progress and time callbacks from the base player never update any view.
     */
    @Override
    public void setProgressAndText() {
    }

    @Override
    public void resetProgressAndTime() {
    }

    /**
     * The base class inflates this layout, so the view IDs the base uses must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.video_other_player;
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == CURRENT_STATE_AUTO_COMPLETE) return;
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    JCVideoPlayer.backPress();
                } else {
                    startWindowFullscreen();
                }
            }
        });
        // The back button is hidden on every setUp call, after super.setUp, so it stays hidden
        // whatever the base class set.
        backButton.setVisibility(View.GONE);
    }
}
