/*
 * Customises JCVideoPlayerStandard in several ways. It uses a larger title text, forces
 * sensor-landscape fullscreen, and makes the fullscreen button toggle between window and
 * fullscreen. When the type string is "audio", one more control stays visible while playing and
 * the thumbnail stays shown after preparing. currentState and currentScreen come from the base
 * class, and getState exposes the first of them.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MyVideoPlayer extends JCVideoPlayerStandard {

    private Context mContext;
    private String type;
    /**
     * Holds the progress bar position saved by stopVideo.
     */
    private int jindu;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mContext = context;
        // getDimension already returns pixels, so the size is applied in px. Using sp here would
        // scale it a second time.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_24_dip));
    }

    public int getState() {
        return currentState;
    }

    public void stopPlay() {
        // back to the normal (idle) state
        setUiWitStateAndScreen(0);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // Assigned after super.setUp on every setup, so any fullscreen entered later uses sensor
        // landscape.
        FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        // The base listeners are replaced after super.setUp, so back and fullscreen taps go
        // through the handlers below.
        this.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JCVideoPlayer.backPress();
            }
        });
        this.fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // state 6: playback completed; screen 2: fullscreen window
                if (currentState == 6) {
                } else {
                    // In fullscreen, tapping goes back to the window. Otherwise it opens
                    // fullscreen.
                    if (currentScreen == 2) {
                        JCVideoPlayer.backPress();
                    } else {
                        startWindowFullscreen();
                    }
                }
            }
        });
    }


    /**
     * The empty body skips the base class's reaction to size changes.
     */
    @Override
    public void onVideoSizeChanged() {
    }

    @Override
    public void changeUiToPlayingShow() {
        // Screens 0 and 1 share one branch, and only there does type "audio" set the fifth
        // visibility argument to VISIBLE. Any screen value other than 0, 1 or 2 matches no case
        // and leaves the controls unchanged.
        switch (currentScreen) {
            case 0:
            case 1:
                if (StringUtils.isNotEmpty(type)) {
                    if (type.equals("audio")) {
                        setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                        updateStartImage();
                    } else {
                        setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                        updateStartImage();
                    }
                } else {
                    setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                    updateStartImage();
                }
                break;
            case 2:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public void resume() {
            Log.e("onResume", "onResume***");
    }

    public void stopVideo() {
        // Saves the current progress into jindu and logs it next to seekToInAdvance.
        jindu = progressBar.getProgress();
        Log.e("stopVideo*****", seekToInAdvance + "-------" + progressBar.getProgress());
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // For audio, the thumbnail is made visible again after the base prepare step, so the cover
        // image stays on screen during playback.
        if (StringUtils.isNotEmpty(type)) {
            if (type.equals("audio")) {
                thumbImageView.setVisibility(VISIBLE);
            }
        }
    }
}
