/* Stand-in for GSYVideoPlayer (not served): knows the one player that plays (its listener); starting another
   completes the previous one, and the activity's pause and resume go to the playing player. Nothing is decoded:
   prepare tells the listener on the main thread that the video is prepared. */
package com.shuyu.gsyvideoplayer;

import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.Map;

public class GSYVideoManager {
    private static final GSYVideoManager sInstance = new GSYVideoManager();

    private GSYMediaPlayerListener mListener;
    private GSYMediaPlayerListener mLastListener;
    private String mPlayTag = "";
    private int mPlayPosition = -22;
    private int mCurrentVideoWidth;
    private int mCurrentVideoHeight;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        mLastListener = lastListener;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setCurrentVideoWidth(int currentVideoWidth) {
        mCurrentVideoWidth = currentVideoWidth;
    }

    public void setCurrentVideoHeight(int currentVideoHeight) {
        mCurrentVideoHeight = currentVideoHeight;
    }

    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPrepared();
                }
            }
        });
    }

    /** Makes player the playing one; the one that played before is completed first. */
    public static void setCurrent(GSYVideoPlayer player) {
        GSYMediaPlayerListener previous = sInstance.mListener;
        if (previous != null && previous != player) {
            previous.onCompletion();
        }
        sInstance.mListener = player;
    }

    public static void onPause() {
        if (sInstance.mListener != null) {
            sInstance.mListener.onVideoPause();
        }
    }

    public static void onResume() {
        if (sInstance.mListener != null) {
            sInstance.mListener.onVideoResume();
        }
    }
}
