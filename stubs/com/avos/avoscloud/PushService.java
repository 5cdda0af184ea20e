/* Stand-in for the LeanCloud push service (not served): no LeanCloud push arrives here; it keeps the activity a push
   would open. */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {
    private static Class<? extends Activity> sDefaultActivity;

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> activity) {
        sDefaultActivity = activity;
    }

    public static void setAutoWakeUp(boolean autoWakeUp) {
    }
}
