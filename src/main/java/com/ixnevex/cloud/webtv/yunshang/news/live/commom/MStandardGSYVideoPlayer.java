/*
 * Standard GSY video player whose progress bar is disabled by every constructor, and whose
 * touch-up handling toggles the controls only when the touch did not change position, volume or
 * brightness.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class MStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    public MStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        disableProgressBar();
    }

    public MStandardGSYVideoPlayer(Context context) {
        super(context);
        disableProgressBar();
    }

    public MStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableProgressBar();
    }

    private void disableProgressBar() {
        mProgressBar.setEnabled(false);
    }

    @Override
    protected void touchSurfaceUp() {
        //如果没有滑动过
        if (!mChangePosition && !mChangeVolume && !mBrightness) {
            onClickUiToggle();
        }
        // Whether or not the controls toggled, the touch state is cleared and the progress, volume
        // and brightness dialogs are dismissed.
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
    }

}
