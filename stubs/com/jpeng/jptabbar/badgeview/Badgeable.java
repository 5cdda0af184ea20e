/* Stand-in for the JPTabBar badge views (not served): a view that can show a badge point on itself. */
package com.jpeng.jptabbar.badgeview;

public interface Badgeable {
    void showCirclePointBadge();

    void hiddenBadge();
}
