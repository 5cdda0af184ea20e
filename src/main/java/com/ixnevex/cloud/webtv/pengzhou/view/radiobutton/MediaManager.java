package com.ixnevex.cloud.webtv.pengzhou.view.radiobutton;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays one scoop voice clip at a time for the whole app. It remembers the button and the scoop
 * of the clip, so any screen can stop it and reset that button. While the clip plays, the
 * OnProgressListener gets the elapsed time once a second, on a timer thread.
 */
public class MediaManager {
    private static MediaManager instance;
    private MediaPlayer mediaPlayer;
    /**
     * True from playSound until release or the end of the clip, including while preparing.
     */
    private boolean isPlay;
    private ScoopButton textView;
    private ScoopListBean contentBean;
    private OnProgressListener onProgressListener;
    private Timer timer;

    public static synchronized MediaManager getIntance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * Stops any clip first. A url that cannot be opened leaves nothing playing.
     */
    public void playSound(String url, final MediaPlayer.OnCompletionListener onCompletionListener) {
        release();
        isPlay = true;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                startTimer();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlay = false;
                cancleTimer();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    private void startTimer() {
        cancleTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MediaPlayer player = mediaPlayer;
                if (player != null && onProgressListener != null) {
                    try {
                        onProgressListener.Onprogress(textView, formatTime(player.getCurrentPosition()));
                    } catch (IllegalStateException e) {
                        // released between the check and the call
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * 15000 ms gives 15", 75000 ms gives 1'15".
     */
    private String formatTime(int millis) {
        int second = millis / 1000;
        if (second > 59) {
            return second / 60 + "'" + second % 60 + "\"";
        }
        return second + "\"";
    }

    public void cancleTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stops and frees the clip; the button and scoop stay set so the caller can reset them.
     */
    public void release() {
        cancleTimer();
        isPlay = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlay() {
        return isPlay;
    }

    public ScoopButton getTextView() {
        return textView;
    }

    public void setTextView(ScoopButton textView) {
        this.textView = textView;
    }

    public ScoopListBean getContentBean() {
        return contentBean;
    }

    public void setContentBean(ScoopListBean contentBean) {
        this.contentBean = contentBean;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public interface OnProgressListener {
        void Onprogress(ScoopButton textView, String progress);
    }
}
