/* Stand-in for the JPTabBar library (not served): how a tab's icon animates when selected (SCALE2: grows and settles back). */
package com.jpeng.jptabbar.animate;

public enum AnimationType {
    SCALE2
}
