/* Stand-in for the Umeng share SDK (not served): the SDK entry point; get() hands out the one instance. No platform app
   is reached, so a sign-in answers its listener with onStart and then onError. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, 0, new IllegalStateException(platform + " app not installed"));
    }
}
