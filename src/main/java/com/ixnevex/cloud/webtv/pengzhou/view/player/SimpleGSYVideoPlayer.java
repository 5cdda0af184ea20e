/*
 * Video player view that shares the global GSYVideoManager so that only one player plays at a
 * time. startPrepare hands the manager to this view and asks for audio focus and keep-screen-on.
 * onAutoCompletion and onCompletion undo that setup by removing the render view, giving up audio
 * focus, clearing the screen flag and releasing the network state. getActivity finds the hosting
 * Activity, whose window carries the keep-screen-on flag.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SimpleGSYVideoPlayer extends StandardGSYVideoPlayer {
    public SimpleGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SimpleGSYVideoPlayer(Context context) {
        super(context);
    }

    public SimpleGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Before preparing, any other player registered with GSYVideoManager is sent onCompletion, so only one
     * video plays at a time; this view then registers itself with its tag and position.
     */
    @Override
    protected void startPrepare() {
        if (GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onCompletion();
        }
        GSYVideoManager.instance().setListener(this);
        GSYVideoManager.instance().setPlayTag(mPlayTag);
        GSYVideoManager.instance().setPlayPosition(mPlayPosition);
        // Asks for transient audio focus on the music stream; both completion methods give it up.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // The screen stays on while this player is active, and the flag is cleared in both
        // completion methods.
        getActivity(this.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBackUpPlayingBufferState = -1;
        GSYVideoManager.instance().prepare(mUrl, mMapHeadData, mLooping, mSpeed);
        // The view moves to the preparing state only after the manager has been asked to prepare
        // this URL.
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);

        mSaveChangeViewTIme = 0;

        // Removes the render view of the finished video from the container.
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }

        // Only a non-fullscreen player clears the manager's last listener; a fullscreen one leaves
        // it set.
        if (!mIfCurrentIsFullscreen) {
            GSYVideoManager.instance().setLastListener(null);
        }

        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        getActivity(this.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseNetWorkState();

        // The completion callback fires only while this view is still the manager's current
        // listener, so a player that has been replaced reports nothing.
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /**
     * Unlike auto completion, this resets the view to the normal state and zeroes the two shared
     * GSYVideoManager values as well.
     */
    @Override
    public void onCompletion() {
        //make me normal first
        setStateAndUi(CURRENT_STATE_NORMAL);

        mSaveChangeViewTIme = 0;

        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }

        // For a non-fullscreen player both the current and the last listener are cleared, so the
        // manager no longer points at this view.
        if (!mIfCurrentIsFullscreen) {
            GSYVideoManager.instance().setListener(null);
            GSYVideoManager.instance().setLastListener(null);
        }
        GSYVideoManager.instance().setCurrentVideoHeight(0);
        GSYVideoManager.instance().setCurrentVideoWidth(0);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        getActivity(this.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseNetWorkState();
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it reaches an Activity; it
     * returns null for a null context or for any context that is neither an Activity nor a
     * wrapper.
     */
    private static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
