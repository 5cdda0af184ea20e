/*
 * Receives the outcome of a video compression: progress, success or failure.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.video;

public interface VideoCompressCallBack {
    void onPre(int progress);

    void onSuccess();

    void onError();
}
