package com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide 缓存: size of the picture disk cache, and clearing of disk and memory caches.
 */
public class GlideCacheUtils {

    private static GlideCacheUtils instance;

    public static GlideCacheUtils getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtils();
        }
        return instance;
    }

    /**
     * Clears the memory cache and, on a background thread, the disk cache. Must be called on the
     * main thread.
     */
    public void clearImageAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
        }
        new Thread() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }.start();
    }

    /**
     * Size of the picture disk cache, e.g. "1.25MB"; empty when the cache is empty.
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        long size = dir == null ? 0 : getFolderSize(dir);
        return size == 0 ? "" : formatSize(size);
    }

    private long getFolderSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", gb);
    }
}
