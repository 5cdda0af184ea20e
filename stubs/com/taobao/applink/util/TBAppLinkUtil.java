/* Stand-in for the Taobao AppLink SDK's util (not served; it comes with the Baichuan trade SDK): the application
   the trade SDK was initialised with (AlibcTradeSDK.asyncInit hands it over). */
package com.taobao.applink.util;

import android.app.Application;

public class TBAppLinkUtil {
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
