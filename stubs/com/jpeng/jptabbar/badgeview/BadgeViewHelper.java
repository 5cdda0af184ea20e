/* Stand-in for the JPTabBar badge views (not served): holds where and how a BadgeRelativeLayout draws its badge. */
package com.jpeng.jptabbar.badgeview;

import android.view.View;

public class BadgeViewHelper {

    public enum BadgeGravity {
        RightTop
    }

    private final View mBadgeable;
    boolean mDragable = true;
    BadgeGravity mBadgeGravity = BadgeGravity.RightTop;
    int mHorizontalMarginDp = 4;
    int mVerticalMarginDp = 4;

    BadgeViewHelper(View badgeable) {
        mBadgeable = badgeable;
    }

    /**
     * Only stored here; the library lets a dragable badge be dragged off.
     */
    public void setDragable(boolean dragable) {
        mDragable = dragable;
    }

    public void setBadgeGravity(BadgeGravity gravity) {
        mBadgeGravity = gravity;
        mBadgeable.invalidate();
    }

    public void setBadgeHorizontalMarginDp(int dp) {
        mHorizontalMarginDp = dp;
        mBadgeable.invalidate();
    }

    public void setBadgeVerticalMarginDp(int dp) {
        mVerticalMarginDp = dp;
        mBadgeable.invalidate();
    }
}
