/*
 * Replaces the process-wide default uncaught exception handler with one that reports each crash to
 * a CrashHandlerCallback.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.crash;

import android.content.Context;
import android.os.Looper;

/**
 * 异常崩溃处理：把未捕获异常交给回调（见 CrashHandlerCallback）
 */
public class CrashHandler {

    public static void install(Context context, final CrashHandlerCallback callback) {
        // Any previously installed default handler is replaced and is not called.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                callback.onExceptionCaught(e);
                // Each exception first goes to onExceptionCaught, then to exactly one of
                // onBlackScreen or onUncaughtExceptionHappened, depending on whether the failing
                // thread is the main looper's thread.
                if (t == Looper.getMainLooper().getThread()) {
                    callback.onBlackScreen(e);
                } else {
                    callback.onUncaughtExceptionHappened(t, e);
                }
            }
        });
        // Runs once the handler is in place.
        callback.onHandlerInstalled();
    }
}
