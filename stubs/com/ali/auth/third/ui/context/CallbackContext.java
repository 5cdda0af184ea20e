/* Stand-in for the Alibaba sign-in SDK (not served): hands activity results to the sign-in page waiting for them;
   there is none here, so nothing waits. */
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
