package com.ixnevex.cloud.webtv.pengzhou.view.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.WindowManager;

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
     * Preparing makes this the one playing player, so GSYVideoManager completes any other; the
     * screen is kept on while the video plays.
     */
    @Override
    protected void startPrepare() {
        super.startPrepare();
        keepScreenOn(true);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        keepScreenOn(false);
    }

    /**
     * Another player started or all were released: back to the normal state.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        keepScreenOn(false);
    }

    private void keepScreenOn(boolean on) {
        Activity activity = getActivity(this.getContext());
        if (activity == null) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Unwraps ContextWrapper chains until an Activity is found; returns null when there is none.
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
