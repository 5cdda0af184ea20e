package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.pengzhou.view.radiobutton.ScoopButton;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 图文直播语音播放: plays one audio entry at a time for the live list. It remembers the entry and
 * the button of the clip, so a row being rebound or a video starting can stop it and reset that
 * button. While the clip plays, the OnProgressListener gets the elapsed time once a second, on a
 * timer thread.
 */
public class MediaListManager {

    private static MediaListManager instance;
    private MediaPlayer mediaPlayer;
    /**
     * True from playSound until release or the end of the clip.
     */
    private boolean isPlay;
    private ScoopButton textView;
    private TeleTextLiveBean contentBean;
    private OnProgressListener onProgressListener;
    private Timer timer;

    public static synchronized MediaListManager getIntance() {
        if (instance == null) {
            instance = new MediaListManager();
        }
        return instance;
    }

    /**
     * Stops any clip first; a url that cannot be opened leaves nothing playing.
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
                cancelTimer();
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
        cancelTimer();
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

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stops and frees the clip; the button and entry stay set so the caller can reset them.
     */
    public void release() {
        cancelTimer();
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

    public TeleTextLiveBean getContentBean() {
        return contentBean;
    }

    public void setContentBean(TeleTextLiveBean contentBean) {
        this.contentBean = contentBean;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public interface OnProgressListener {
        void Onprogress(ScoopButton textView, String progress);
    }
}
