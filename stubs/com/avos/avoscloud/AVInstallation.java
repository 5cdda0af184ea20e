/* Stand-in for the LeanCloud SDK (not served): this app installation, with an id made in the process; saving it has
   no server to reach and answers success on the main thread. */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AVInstallation {
    private static final AVInstallation sCurrent = new AVInstallation();

    private final String mInstallationId = UUID.randomUUID().toString().replace("-", "");

    public static AVInstallation getCurrentInstallation() {
        return sCurrent;
    }

    public String getInstallationId() {
        return mInstallationId;
    }

    public void saveInBackground(final SaveCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }
}
