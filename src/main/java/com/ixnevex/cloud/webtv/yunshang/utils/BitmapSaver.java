/*
 * Writes a bitmap as a full-quality JPEG into the public pictures folder on a new thread, asks the
 * media scanner to index it, then reports success or failure from that same thread.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture into the device's pictures folder on a background thread and tells the callback there.
 */
public class BitmapSaver {
    public interface SaveCallback {
        void onSuccess();

        void onFailure();
    }

    public static void saveBitmap(final Context context, final Bitmap bitmap, final SaveCallback callback) {
        new Thread() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                try {
                    // mkdirs is tried only when the folder is missing; its failure becomes an
                    // IOException so the catch reports onFailure.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("no pictures folder");
                    }
                    // try-with-resources closes the stream before the scan, so the scanner sees
                    // the finished file.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                    // Runs on the worker thread; a callback that touches views must switch to the
                    // main thread itself.
                    callback.onSuccess();
                } catch (IOException e) {
                    callback.onFailure();
                }
            }
        }.start();
    }
}
