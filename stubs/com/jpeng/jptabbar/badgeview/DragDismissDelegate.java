/* Stand-in for the JPTabBar badge views (not served): told when a badge is dragged away (only when the badge is dragable). */
package com.jpeng.jptabbar.badgeview;

public interface DragDismissDelegate {
    void onDismiss(Badgeable badgeable);
}
