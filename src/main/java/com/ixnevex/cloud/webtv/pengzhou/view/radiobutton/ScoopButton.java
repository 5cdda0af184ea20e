package com.ixnevex.cloud.webtv.pengzhou.view.radiobutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A layout-only voice button: the caller drives the play and stop visuals and sets the duration
 * text; this class plays no audio.
 */
public class ScoopButton extends RelativeLayout  {

    private AlphaAnimation blinkAnimation;
    private ImageView animaImage,stateImage;
    private TextView durationText;


    public ScoopButton(Context context) {
        super(context);
        initView(context);
    }


    public ScoopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScoopButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // One row built in code: play state icon, voice icon and duration text.
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);
        stateImage = new ImageView(context);
        stateImage.setImageResource(android.R.drawable.ic_media_play);
        row.addView(stateImage);
        animaImage = new ImageView(context);
        animaImage.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        row.addView(animaImage);
        durationText = new TextView(context);
        durationText.setTextColor(Color.GRAY);
        row.addView(durationText);
        blinkAnimation = new AlphaAnimation(1f, 0.2f);
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * 开始播放描述
     */
    public void startAnimation() {
        stateImage.setImageResource(android.R.drawable.ic_media_pause);
        // The voice icon blinks while the clip plays.
        animaImage.startAnimation(blinkAnimation);
    }
    /**
     * 停止播放描述
     */
    public void endAnimation() {
        stateImage.setImageResource(android.R.drawable.ic_media_play);
        animaImage.clearAnimation();
    }

    public void setContent(String str) {
       durationText.setText(str);
    }

}
