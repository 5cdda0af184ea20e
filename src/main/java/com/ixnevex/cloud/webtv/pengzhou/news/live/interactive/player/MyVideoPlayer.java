/*
 * Extends the standard JC player so that a playback type can change which controls show and
 * whether the thumbnail stays up. A caller sets the type with setType, then calls setUp, which
 * installs sensor-landscape fullscreen and replaces the back and fullscreen click handlers. Each
 * time the player shows its playing UI, changeUiToPlayingShow and onPrepared read the type. They
 * keep the thumbnail visible only when the type is "audio".
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.interactive.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MyVideoPlayer extends JCVideoPlayerStandard {

    private Context mContext;
    /**
     * Only the exact value "audio" changes behaviour; null, empty and any other value all take the
     * default video layout.
     */
    private String type;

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
        // The title size is in raw pixels, so it stays at 24px on every screen density.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
    }

    public void stopPlay() {
        // Returns the UI to the library's normal state without touching type or the listeners
        // installed in setUp.
        setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_NORMAL);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // This is assigned on every setUp, so any fullscreen entered afterwards follows the sensor
        // between the two landscape orientations.
        FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        // The handlers are set after super.setUp so they replace any click listeners the base
        // class installs there.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JCVideoPlayer.backPress();
            }
        });
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the fullscreen button do nothing once playback has reached
                // auto-complete; otherwise the tap toggles between inline and fullscreen.
                if (currentState == CURRENT_STATE_AUTO_COMPLETE) return;
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    JCVideoPlayer.backPress();
                } else {
                    startWindowFullscreen();
                }
            }
        });
    }

    @Override
    public void changeUiToPlayingShow() {
        // For the two literal screen values the fifth visibility argument depends on type: VISIBLE
        // for "audio", INVISIBLE otherwise. This matches onPrepared re-showing the thumbnail for
        // audio.
        switch (currentScreen) {
            case 0:
            case 1:
                if (StringUtils.isNotEmpty(type)) {
                    if (type.equals("audio")) {
                        setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                                INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                        updateStartImage();
                    } else {
                        setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                                INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                        updateStartImage();
                    }
                } else {
                    setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                            INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                    updateStartImage();
                }
                break;
            // Fullscreen always uses the video layout, even when type is "audio".
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The thumbnail is shown after super.onPrepared has run, so an audio stream ends up with
        // its still image visible whatever the base class did to it.
        if (StringUtils.isNotEmpty(type) && type.equals("audio")) {
            thumbImageView.setVisibility(VISIBLE);
        }
    }
}
