/* Stand-in for GSYVideoPlayer (not served): the standard player (see GSYVideoPlayer for the play states). It adds a
   thumbnail shown until playback starts, the callback for player events, and the control widgets: shown while
   preparing or paused, toggled by a tap on the player. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    protected FrameLayout mThumbImageViewLayout;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        initThumb(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initThumb(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThumb(context);
    }

    private void initThumb(Context context) {
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setThumbImageView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE ? VISIBLE : INVISIBLE);
        }
        if (state == CURRENT_STATE_PREPAREING) {
            changeUiToPreparingShow();
        } else if (state == CURRENT_STATE_PAUSE) {
            changeUiToPauseShow();
        }
    }

    /**
     * Every touch is consumed here, and only the finger lift toggles the widgets. GSYVideoPlayer's
     * standard player also turns drags on the surface into seeking, volume and brightness changes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchSurfaceUp();
        }
        return true;
    }

    protected void touchSurfaceUp() {
        onClickUiToggle();
    }

    /**
     * These three are empty in this stub because no gesture dialog is ever shown. In the library
     * they close the seek, volume and brightness dialogs that drags open.
     */
    protected void dismissProgressDialog() {
    }

    protected void dismissVolumeDialog() {
    }

    protected void dismissBrightnessDialog() {
    }

    protected void onClickUiToggle() {
        if (mStartButton.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            showAllWidget();
        }
    }

    protected void changeUiToPreparingShow() {
        showAllWidget();
    }

    protected void changeUiToPauseShow() {
        showAllWidget();
    }

    protected void hideAllWidget() {
        mStartButton.setVisibility(INVISIBLE);
        mTitleTextView.setVisibility(INVISIBLE);
        mFullscreenButton.setVisibility(INVISIBLE);
    }

    private void showAllWidget() {
        mStartButton.setVisibility(VISIBLE);
        mTitleTextView.setVisibility(VISIBLE);
        mFullscreenButton.setVisibility(VISIBLE);
    }
}
