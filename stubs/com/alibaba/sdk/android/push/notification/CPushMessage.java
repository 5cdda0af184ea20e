/* Stand-in for the Aliyun push SDK (not served): a pushed (non-notification) message. */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String mTitle;

    public CPushMessage(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
