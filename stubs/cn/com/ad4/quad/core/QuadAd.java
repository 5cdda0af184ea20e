/* Stand-in for the cn.com.ad4 ad SDK's entry point (not published): there is no ad server here; init keeps its
   arguments. */
package cn.com.ad4.quad.core;

import android.content.Context;

public class QuadAd {
    private static String sAppId;
    private static boolean sDebug;

    public static void init(Context context, String appId, boolean debug, float width, float height) {
        sAppId = appId;
        sDebug = debug;
    }
}
