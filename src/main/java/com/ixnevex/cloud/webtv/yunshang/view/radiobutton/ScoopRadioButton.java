package com.ixnevex.cloud.webtv.yunshang.view.radiobutton;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.io.IOException;

/**
 * A voice clip row: tapping the player area toggles play and pause of playerPath, and tapping
 * delete notifies the DeleteListener.
 */
public class ScoopRadioButton extends RelativeLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener {

    MediaPlayer mediaPlayer;
    AnimationDrawable animationDrawable;
    private View rootView;
    private RelativeLayout playerLayout;
    private ImageView animaImage, stateImage;
    private TextView durationText, deleteText;
    private String playerPath;
    private DeleteListener deleteListener;
    private long duration;

    public void setDeleteListener(DeleteListener deleteListener) {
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
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_scoop_radio, this, true);
        animaImage = rootView.findViewById(R.id.scoop_radio_anima);
        stateImage = rootView.findViewById(R.id.radio_player_state);
        durationText = rootView.findViewById(R.id.radio_duration);
        deleteText = rootView.findViewById(R.id.delete);
        playerLayout = rootView.findViewById(R.id.player_layout);

        deleteText.setOnClickListener(this);
        playerLayout.setOnClickListener(this);
    }

    public void setDuration(MediaPlayer mediaPlayer) {
        // The duration is in milliseconds and is only valid once the player has been prepared.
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
        // For example, 75000 ms becomes 1'15", and 42000 ms becomes 42". Exactly 59000 ms still
        // uses the seconds-only form.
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
        animaImage.setImageResource(R.drawable.scoop_voice_start);
        animationDrawable = (AnimationDrawable) animaImage.getDrawable();
        animationDrawable.start();
    }

    /**
     * 停止播放语音
     */
    public void stopVoice() {
        animaImage.setImageResource(R.drawable.scoop_voice_end);
        animationDrawable = (AnimationDrawable) animaImage.getDrawable();
        animationDrawable.start();
    }

    /**
     * Every call creates a new MediaPlayer, and the previous one is not released here.
     */
    public void setPlayerPath(String path) {
        mediaPlayer = new MediaPlayer();
        playerPath = path;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);

        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(playerPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // prepare is synchronous, so onPrepared, and with it the duration text, runs before
            // this method returns. If setDataSource failed, this call fails too, and the error is
            // only printed.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopVoice();
        stateImage.setImageResource(R.drawable.radio_player_btn);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
       setDuration(mp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Throws if no DeleteListener was set.
                deleteListener.onDelete();
                break;
            case R.id.player_layout:
                // Without a path, setPlayerPath was never called and mediaPlayer would be null, so
                // the tap is ignored.
                if (StringUtils.isEmpty(playerPath)) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    stopVoice();
                    stateImage.setImageResource(R.drawable.radio_player_btn);
                } else {
                    mediaPlayer.start();
                    startVoice();
                    stateImage.setImageResource(R.drawable.radio_player_stop);
                }
                break;
        }
    }

    public interface DeleteListener {
        void onDelete();
    }

    public void releasePlayer() {
        // Release happens only while the clip is playing; a paused or finished player is left
        // unreleased.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            stateImage.setImageResource(R.drawable.radio_player_btn);
            stopVoice();
        }
    }
}
