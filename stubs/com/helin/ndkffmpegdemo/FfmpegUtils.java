/* Stand-in for the helin ffmpeg library (not published; the real one runs native ffmpeg): a "compress" copies the
   input file to the output path on a background thread and reports to the callback, 0 on success, 1 on failure. */
package com.helin.ndkffmpegdemo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FfmpegUtils {
    public static void jxFFmpegCMDRun(final String in, final String out, final CompresscCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
                int result = 0;
                try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = input.read(buffer)) != -1) {
                        output.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    result = 1;
                }
                callBack.onProgress(100);
                callBack.onEnd(result);
            }
        }).start();
    }
}
