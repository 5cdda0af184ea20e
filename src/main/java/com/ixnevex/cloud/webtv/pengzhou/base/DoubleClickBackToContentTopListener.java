package com.ixnevex.cloud.webtv.pengzhou.base;

import android.view.View;

/**
 * Click listener for a title bar: a second click within DOUBLE_CLICK_TIME asks the view to go back
 * to the top of its content.
 */
public class DoubleClickBackToContentTopListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME = 500;

    private IBackToContentTopView mView;
    private long mLastClickTime;

    public interface IBackToContentTopView {
        void backToContentTop();
    }

    public DoubleClickBackToContentTopListener(IBackToContentTopView view) {
        mView = view;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < DOUBLE_CLICK_TIME) {
            mLastClickTime = 0;
            mView.backToContentTop();
        } else {
            mLastClickTime = now;
        }
    }
}
