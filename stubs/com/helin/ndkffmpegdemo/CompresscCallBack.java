/* Stand-in for the helin ffmpeg library (not published): progress of a compress run; onEnd gets 0 on success. */
package com.helin.ndkffmpegdemo;

public interface CompresscCallBack {
    void onStart();

    void onProgress(int progress);

    void onEnd(int result);
}
