/*
 * Voice clip row built entirely in code. setPlayerPath releases any earlier player, then creates
 * and prepares a new MediaPlayer for the path, and the player's onPrepared callback fills the
 * duration label. Taps are routed by view id: the player area toggles start and pause together
 * with the blink animation and the icon, and the delete text goes to the listener. When the clip
 * ends, or on release, the play icon comes back and the blinking stops.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.radiobutton;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

/**
 * A voice clip row: tapping the player area toggles play and pause of playerPath, and tapping
 * delete notifies the OnDeleteListener.
 */
public class ScoopRadioButton extends RelativeLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener {

    /**
     * Stays null until setPlayerPath is called, and is null again after release.
     */
    MediaPlayer mediaPlayer;
    private AlphaAnimation blinkAnimation;
    private LinearLayout playerLayout;
    private ImageView animaImage, stateImage;
    private TextView durationText, deleteText;
    private String playerPath;
    private OnDeleteListener deleteListener;
    /**
     * Duration in milliseconds, as reported by MediaPlayer.getDuration.
     */
    private long duration;

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public ScoopRadioButton(Context context) {
        super(context);
        initView(context);
    }


    public ScoopRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScoopRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Built in code: the player area (state icon, voice icon, duration) and the delete text
        // at the right.
        playerLayout = new LinearLayout(context);
        // These ids are what onClick switches on to tell the two click targets apart.
        playerLayout.setId(R.id.player_layout);
        playerLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(playerLayout);
        stateImage = new ImageView(context);
        stateImage.setImageResource(android.R.drawable.ic_media_play);
        playerLayout.addView(stateImage);
        animaImage = new ImageView(context);
        animaImage.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        playerLayout.addView(animaImage);
        durationText = new TextView(context);
        durationText.setTextColor(Color.GRAY);
        playerLayout.addView(durationText);
        deleteText = new TextView(context);
        deleteText.setId(R.id.delete);
        deleteText.setText("删除");
        // The delete text sits at the right edge, vertically centred; the player area keeps the
        // default top-left position.
        LayoutParams deleteParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        deleteParams.addRule(ALIGN_PARENT_RIGHT);
        deleteParams.addRule(CENTER_VERTICAL);
        addView(deleteText, deleteParams);
        // Fades from full to 20% opacity in 500 ms and then back, forever, so one blink takes 1 s;
        // it runs until stopVoice clears it.
        blinkAnimation = new AlphaAnimation(1f, 0.2f);
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);

        deleteText.setOnClickListener(this);
        playerLayout.setOnClickListener(this);
    }

    public void setDuration(MediaPlayer mediaPlayer) {
        duration = mediaPlayer.getDuration();
        durationText.setText(formatDuration(duration));
    }

    public long getDuration() {
        return duration;
    }

    /**
     * 格式化时长，超过59秒为 分'秒" 形式，否则为 秒" 形式
     */
    public String formatDuration(Long duration){
        // Durations over 59 s use minutes; for example, 125000 ms gives second 125, min 2, sec 5,
        // shown as 2'5" (seconds are not zero-padded). 45000 ms gives 45".
        if(duration > 59 * 1000){
            int second = (int) (duration/1000);
            int min = second/ 60;
            int sec = second - min*60;
            return min + "'" + sec + "\"";
        }else return duration/1000 + "\"";
    }

    /**
     * 开始播放语音
     */
    public void startVoice() {
        animaImage.startAnimation(blinkAnimation);
    }

    /**
     * 停止播放语音
     */
    public void stopVoice() {
        animaImage.clearAnimation();
    }

    /**
     * Every call creates a new MediaPlayer, and the previous one is released first.
     */
    public void setPlayerPath(String path) {
        // Releasing first stops and frees any earlier clip and resets the icon and animation
        // before the new player takes over.
        release();
        mediaPlayer = new MediaPlayer();
        playerPath = path;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);

        mediaPlayer.reset();
        try {
            // Errors from setDataSource and prepare are printed and not rethrown. If prepare
            // succeeds, the player fires onPrepared, which sets the duration label.
            mediaPlayer.setDataSource(playerPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is kept after completion, so a later tap calls start again and replays the
        // clip from the beginning.
        stopVoice();
        stateImage.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
       setDuration(mp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Throws if no OnDeleteListener was set.
                deleteListener.deleteEvent();
                break;
            case R.id.player_layout:
                // Without a path, setPlayerPath was never called and mediaPlayer would be null, so
                // the tap is ignored; the same holds after release().
                if (StringUtils.isEmpty(playerPath) || mediaPlayer == null) {
                    return;
                }
                // The icon shows the action the next tap will take: pause while the clip is
                // playing, play while it is paused.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    stopVoice();
                    stateImage.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    mediaPlayer.start();
                    startVoice();
                    stateImage.setImageResource(android.R.drawable.ic_media_pause);
                }
                break;
        }
    }

    public interface OnDeleteListener {
        void deleteEvent();
    }

    /**
     * setPlayerPath calls this before each new clip; after it runs, the view looks idle and taps
     * do nothing until a path is set again.
     */
    public void release() {
        // A playing clip is stopped first; the player is released in every state.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            // Puts the UI back to the idle look, matching a fresh view.
            stateImage.setImageResource(android.R.drawable.ic_media_play);
            stopVoice();
        }
    }
}
