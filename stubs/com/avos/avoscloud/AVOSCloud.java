/* Stand-in for the LeanCloud SDK (not served): SDK switches; the in-process stand-in writes no debug log either way. */
package com.avos.avoscloud;

public class AVOSCloud {
    public static void setDebugLogEnabled(boolean enabled) {
    }
}
