/* Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served; the served 3.x is an AndroidX build under another
   package): the status bar settings of an activity, made with with(activity) and released with destroy(). */
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {
    private Activity activity;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public void destroy() {
        activity = null;
    }
}
