/*
 * Runs submitted tasks one at a time, in submission order, on a single shared background thread.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 后台线程：任务按提交顺序在一个后台（守护）线程上执行
 */
public class ThreadUtils {
    /**
     * Daemon threads do not keep the process alive at exit. If a task throws, the single-thread
     * executor replaces its thread, and the factory names the new one the same way.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ThreadUtils");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
