/*
 * Takes upward finger drags before the child does. While the first child's measured height still
 * reaches below the visible bottom, each upward step is handed to smoothScrollBy(0, dy) and the event is
 * consumed. Everything else goes through the normal NestedScrollView dispatch.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share.mview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NestedScrollViewForRecyclerview extends NestedScrollView {

    private float lastTouchY;

    public NestedScrollViewForRecyclerview(Context context) {
        super(context);
    }

    public NestedScrollViewForRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewForRecyclerview(Context context, AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() < lastTouchY) {//手指上划
                    // After ACTION_DOWN, lastTouchY only ever decreases, so a drag is measured
                    // from the lowest point reached; e.g. moving from 500 to 480 gives dy 20, with
                    // any fraction truncated.
                    int dy = (int) (lastTouchY - ev.getY());
                    lastTouchY = ev.getY();
                    View child = getChildAt(0);
                    if (child != null && (child.getMeasuredHeight() > (getScrollY() + getHeight()))) {//子控件内容尚未滚动到底部时由本控件滚动，否则交给子控件（RecyclerView）滚动
                        smoothScrollBy(0, dy);

                        // Returning true means super never sees this move, so the child receives
                        // none of it.
                        return true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
