/*
 * Stacks a horizontal progress bar and a centred text label, and drives the bar from a Runnable
 * posted on the view itself. startCountdown posts mTick, which adds one to the progress every 300
 * ms. When the progress reaches 100, the bar resets to 0, the listener is told, and a new round
 * starts if repeat is on and the view is not enjoined. mRunning stops a second tick chain from
 * starting while one is pending; stop and setEnjoin(true) remove the pending tick.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The reading timer that earns coins: a progress ring that fills in rounds of 30 seconds. A finished round is
 * reported; without repeat the first round is also the last. A forbidden (enjoined) timer does not run.
 */
public class GoldCoinTimeView extends FrameLayout {
    /**
     * With 300 ms per tick, a round started from 0 takes 100 ticks. The hundredth tick computes
     * 100, which is not below MAX, so the round ends after 100 × 300 ms = 30 s.
     */
    private static final int MAX = 100;
    private static final long TICK_MS = 300;

    public interface OnTimeoutListener {
        void onRoundComplete();

        void onAllRoundsComplete();
    }

    private final ProgressBar mProgressBar;
    private final TextView mText;
    private OnTimeoutListener mListener;
    private boolean mRepeat = true;
    private boolean mEnjoin;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            int progress = mProgressBar.getProgress() + 1;
            if (progress < MAX) {
                mProgressBar.setProgress(progress);
                postDelayed(this, TICK_MS);
                return;
            }
            // mRunning is cleared before the listener calls, so the startCountdown call below
            // passes its own guard and can begin the next round.
            mProgressBar.setProgress(0);
            mRunning = false;
            if (mListener != null) {
                mListener.onRoundComplete();
                if (!mRepeat) {
                    mListener.onAllRoundsComplete();
                }
            }
            // mEnjoin is read after the listener calls, because a listener may enjoin the view
            // from inside onRoundComplete; in that case no new round is posted.
            if (mRepeat && !mEnjoin) {
                startCountdown();
            }
        }
    };

    private final Runnable mHideText = new Runnable() {
        @Override
        public void run() {
            mText.setText("");
        }
    };

    public GoldCoinTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(MAX);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mText = new TextView(context);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnTimeoutListener(OnTimeoutListener listener) {
        mListener = listener;
    }

    public void setRepeat(boolean repeat) {
        mRepeat = repeat;
    }

    public void setEnjoin(boolean enjoin) {
        mEnjoin = enjoin;
        if (enjoin) {
            stop();
        }
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public int getProgress() {
        return mProgressBar.getProgress();
    }

    public void startCountdown() {
        // A restarted countdown continues from the bar's current progress, which setProgress may
        // have changed. For example, starting at 50, the round ends after 50 more ticks, or 15 s.
        if (!mEnjoin && !mRunning) {
            mRunning = true;
            postDelayed(mTick, TICK_MS);
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    public void showText(String text, int seconds) {
        mText.setText("+" + text);
        removeCallbacks(mHideText);
        // The pending hide is removed and posted again, so a newer label stays for its full number
        // of seconds instead of being cleared by an older timer.
        postDelayed(mHideText, seconds * 1000L);
    }
}
