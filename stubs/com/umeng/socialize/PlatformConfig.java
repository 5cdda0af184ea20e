/* Stand-in for the Umeng share SDK (not served): keeps the app keys of the share platforms. */
package com.umeng.socialize;

public class PlatformConfig {
    private static String sWeixinId;
    private static String sWeixinSecret;
    private static String sQQId;
    private static String sQQKey;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        sQQId = id;
        sQQKey = key;
    }
}
