/*
 * Provides the same type-driven player as the audio/video variant, with the same setUp handlers,
 * control visibility and audio thumbnail handling. It adds a single-line title that scrolls
 * without end. init runs once the base class has inflated its layout, then restyles the extra
 * title view found there. Callers are expected to set the type before playback so that
 * changeUiToPlayingShow and onPrepared can act on it.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.interactive.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class TeleTextVideoPlayer extends JCVideoPlayerStandard {

    private Context mContext;
    /**
     * The value is compared only with "audio"; null or empty falls back to the video layout.
     */
    private String type;
    private TextView mTitle;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TeleTextVideoPlayer(Context context) {
        super(context);
    }

    public TeleTextVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mContext = context;
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
        // This lookup depends on super.init having inflated the layout first; the view is separate
        // from the base titleTextView, which is just resized to 24 raw pixels.
        mTitle = (TextView) findViewById(R.id.title);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are raw pixels: 150 left, 0 top, 200 right and 13 bottom, so the scrolling
        // title is narrower than the player.
        lp.setMargins(150, 0, 200, 13);
        mTitle.setLayoutParams(lp);
        mTitle.setTextColor(context.getResources().getColor(R.color.white));
        mTitle.setMaxLines(1);
        // A repeat limit of -1 makes the marquee scroll without end instead of stopping after a
        // set number of passes.
        mTitle.setMarqueeRepeatLimit(-1);
        mTitle.setHorizontallyScrolling(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee in a TextView only runs while the view is selected or focused; selecting it
        // lets it scroll without taking input focus.
        mTitle.setSelected(true);
        mTitle.setFocusable(true);
    }

    public void stopPlay() {
        // Resets the UI to the library's normal state; the type and title styling are left as they
        // are.
        setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_NORMAL);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // This is set again on every setUp, so fullscreen started afterwards uses sensor-driven
        // landscape.
        FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JCVideoPlayer.backPress();
            }
        });
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once playback has auto-completed, fullscreen taps are ignored; otherwise the tap
                // leaves fullscreen through backPress or enters it.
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
        // For the two literal screen values, "audio" passes VISIBLE as the fifth argument and all
        // other types pass INVISIBLE. Fullscreen always takes the video layout.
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
        // The thumbnail is re-shown after the base handling, so audio streams keep a still image
        // while they play.
        if (StringUtils.isNotEmpty(type) && type.equals("audio")) {
            thumbImageView.setVisibility(VISIBLE);
        }
    }
}
