/* Stand-in for the JPTabBar badge views (not served): a RelativeLayout that draws a small red point badge at its
   right-top corner (margins from its BadgeViewHelper) while shown. Dragging the badge away is not offered. */
package com.jpeng.jptabbar.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BadgeRelativeLayout extends RelativeLayout implements Badgeable {

    private final BadgeViewHelper mHelper = new BadgeViewHelper(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DragDismissDelegate mDelegate;
    private boolean mShowBadge;

    public BadgeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffff0000);
        setWillNotDraw(false);
    }

    public BadgeViewHelper getBadgeViewHelper() {
        return mHelper;
    }

    public void setDragDismissDelegage(DragDismissDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void showCirclePointBadge() {
        mShowBadge = true;
        invalidate();
    }

    @Override
    public void hiddenBadge() {
        mShowBadge = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShowBadge) {
            float density = getResources().getDisplayMetrics().density;
            float radius = 4 * density;
            float cx = getWidth() - mHelper.mHorizontalMarginDp * density - radius;
            float cy = mHelper.mVerticalMarginDp * density + radius;
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
