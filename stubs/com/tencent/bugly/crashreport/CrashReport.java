/* Stand-in for Tencent Bugly crash reporting (a crash SDK, plain stand-in): nothing is uploaded; the settings are kept. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String sAppId;
    private static UserStrategy sStrategy;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        sAppId = appId;
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        sAppId = appId;
        sStrategy = strategy;
    }

    public static class UserStrategy {
        private String mAppChannel;
        private long mAppReportDelay;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            mAppChannel = appChannel;
        }

        public void setAppReportDelay(long delay) {
            mAppReportDelay = delay;
        }
    }
}
