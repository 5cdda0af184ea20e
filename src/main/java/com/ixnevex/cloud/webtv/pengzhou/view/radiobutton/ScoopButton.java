/*
 * Compound view inflated from view_scoop_btn, with a state icon, an animated voice icon and a text
 * label. startAnimation and endAnimation each swap both icons and start the frame animation of the
 * voice drawable they just set. setContent only changes the label text.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.radiobutton;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class ScoopButton extends RelativeLayout  {

    /**
     * Holds the drawable started most recently; each start or end call replaces it.
     */
    AnimationDrawable animationDrawable;
    private View rootView;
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
        // With attachToRoot set to true, the layout's children go inside this RelativeLayout and
        // the call returns this view, so rootView is the view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_scoop_btn, this, true);
        animaImage = rootView.findViewById(R.id.scoop_radio_anima);
        stateImage = rootView.findViewById(R.id.radio_player_state);
        durationText = rootView.findViewById(R.id.radio_duration);
    }

    /**
     * 开始播放描述
     */
    public void startAnimation() {
        stateImage.setImageResource(R.drawable.radio_player_stop);
        animaImage.setImageResource(R.drawable.scoop_voice_start);
        // The cast needs scoop_voice_start to be an animation-list drawable; any other drawable
        // type fails here with a ClassCastException.
        animationDrawable = (AnimationDrawable) animaImage.getDrawable();
        animationDrawable.start();
    }
    /**
     * 停止播放描述
     */
    public void endAnimation() {
        stateImage.setImageResource(R.drawable.radio_player_btn);
        animaImage.setImageResource(R.drawable.scoop_voice_end);
        animationDrawable = (AnimationDrawable) animaImage.getDrawable();
        // The end drawable is started too, so its own frame sequence plays once playback stops.
        animationDrawable.start();
    }

    public void setContent(String str) {
       durationText.setText(str);
    }

}
