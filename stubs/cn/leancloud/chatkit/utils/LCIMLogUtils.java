/* Stand-in for LeanCloud ChatKit (not served): logs a chat error under the chat log tag. */
package cn.leancloud.chatkit.utils;

import android.util.Log;

public class LCIMLogUtils {
    public static void logException(Throwable e) {
        Log.e(LCIMConstants.LCIM_LOG_TAG, String.valueOf(e.getMessage()), e);
    }
}
