/* Stand-in for FlycoTabLayout's tab listener (served only as an AndroidX build): a tap on a tab that is not
   selected selects it, a tap on the selected tab reselects it. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
