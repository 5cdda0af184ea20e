/* Stand-in for the JPTabBar library (not served): the listener a tab bar keeps for dismissed tab badges. */
package com.jpeng.jptabbar;

public interface BadgeDismissListener {
    void onDismiss(int position);
}
