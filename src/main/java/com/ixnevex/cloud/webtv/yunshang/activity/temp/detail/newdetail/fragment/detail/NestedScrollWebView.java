/*
 * Lets a WebView take part in nested scrolling. Each vertical drag is first offered to the
 * nested-scrolling parent; the WebView then scrolls what is left, and any part the page couldn't
 * scroll is offered to the parent again. Touch events are copied and shifted by how far the parent
 * has moved this view in the window, so the WebView sees steady coordinates. The
 * NestedScrollingChild methods only forward to one NestedScrollingChildHelper.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.detail;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that passes its vertical drags to a nested-scrolling parent first (e.g. a collapsing app bar).
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    private final NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);
    /**
     * Reused output arrays: consumed gets what the parent took before the scroll, and offset gets
     * how far this view moved in the window.
     */
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    /**
     * lastY is the last touch y, corrected for window moves; offsetY sums those moves since
     * ACTION_DOWN.
     */
    private int lastY;
    private int offsetY;

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The WebView gets a shifted copy, which is recycled at the end; the original event is
        // left as it was.
        MotionEvent event = MotionEvent.obtain(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            offsetY = 0;
        }
        event.offsetLocation(0, offsetY);
        int y = (int) ev.getY();
        boolean result;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up. For example, a 20 px drag of which the
                // parent takes 15 leaves dy 5 for the page.
                int dy = lastY - y;
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1];
                    event.offsetLocation(0, -offset[1]);
                    offsetY += offset[1];
                }
                lastY = y - offset[1];
                int oldScrollY = getScrollY();
                result = super.onTouchEvent(event);
                // scrolled is how far the page really moved. For example, dy 5 with the page at
                // its end gives scrolled 0, and all 5 go back to the parent as unconsumed.
                int scrolled = getScrollY() - oldScrollY;
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                    lastY -= offset[1];
                    offsetY += offset[1];
                }
                break;
            default:
                // Up, cancel and any other action end the nested scroll.
                stopNestedScroll();
                result = super.onTouchEvent(event);
                break;
        }
        event.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return helper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        helper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return helper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
