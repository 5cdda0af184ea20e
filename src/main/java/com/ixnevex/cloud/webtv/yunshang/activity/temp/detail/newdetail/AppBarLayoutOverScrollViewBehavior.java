/*
 * Adds snap behaviour to an AppBarLayout. During nested scrolls and flings it records whether the
 * bar should finish expanding or collapsing. When the nested scroll stops, it animates the bar
 * fully open or shut and clears that record. The two flags never hold true together and last only
 * until the gesture stops.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    private boolean shouldExpand = false;
    private boolean shouldCollapse = false;

    public AppBarLayoutOverScrollViewBehavior() {
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout appBarLayout, final View target, final int dxConsumed, final int dyConsumed, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dxConsumed, dyConsumed, consumed);
        // Negative dy is a downward drag, and it asks for expansion only while the bar's bottom is
        // below 200 px. For example, bottom 350 sets shouldExpand, and bottom 150 clears both
        // flags. Any dy of zero or more asks for collapse.
        if(dyConsumed < 0) {
            if(appBarLayout.getBottom()> 200) {
                markScrollDown();
            } else {
                resetScrollState();
            }
        } else {
            markScrollUp();
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        boolean result = super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
        // The super result is returned unchanged. The fling only sets a flag, and only when the
        // bar is not already at the end it would move toward.
        if (velocityY < 0 && child.getBottom() > 0) {
            markScrollDown();
        } else if (velocityY > 0 && child.getBottom() < child.getHeight()) {
            markScrollUp();
        }
        return result;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        // With height 600, bottom 400 plus shouldExpand animates to full height, while bottom 0
        // with shouldCollapse does nothing because the bar is already shut.
        if (shouldExpand && child.getBottom() < child.getHeight()) {
            child.setExpanded(true, true);
        }

        if (shouldCollapse && child.getBottom() > 0) {
            child.setExpanded(false, true);
        }

        resetScrollState();
    }

    private void markScrollUp() {
        shouldCollapse = true;
        shouldExpand = false;
    }

    private void markScrollDown() {
        shouldExpand = true;
        shouldCollapse = false;
    }

    private void resetScrollState() {
        shouldExpand = false;
        shouldCollapse = false;
    }
}
