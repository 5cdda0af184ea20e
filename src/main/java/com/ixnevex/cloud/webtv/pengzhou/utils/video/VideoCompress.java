/*
 * Starts an FFmpeg compression of the video at `in` into `out` through FfmpegUtils and reports its
 * result to a VideoCompressCallBack. Start and end are logged, progress events are dropped, and
 * the result is handed back on the main thread.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.video;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.helin.ndkffmpegdemo.CompresscCallBack;
import com.helin.ndkffmpegdemo.FfmpegUtils;

public class VideoCompress {


    public static Boolean compressVideo(String in, String out,VideoCompressCallBack call) {

        Log.e("compressVideo", "压缩前是路径" + in);
        Log.e("compressVideo", "压缩后是路径" + out);
        FfmpegUtils.jxFFmpegCMDRun(in, out, new CompresscCallBack() {
            @Override
            public void onStart() {
                Log.e("compressVideo", "压缩开始");


            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onEnd(final int result) {
                Log.e("compressVideo", "压缩后完成");

                // onEnd may arrive off the UI thread, so the result is posted to the main looper,
                // letting the callback touch views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A result of 0 counts as success; any other code goes to onError.
                        if (result == 0) {
                            call.onSuccess();

                        } else {
                            call.onError();
                        }
                    }
                });

            }
        });

        return false;
    }
}
