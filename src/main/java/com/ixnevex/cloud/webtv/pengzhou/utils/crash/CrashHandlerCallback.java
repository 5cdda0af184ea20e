/*
 * Abstract hooks that CrashHandler.install calls.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.crash;

/**
 * CrashHandler 的回调：onExceptionCaught 收到每个未捕获异常；之后子线程的异常交给
 * onUncaughtExceptionHappened，主线程的异常（界面已无法继续，即黑屏）交给 onBlackScreen。
 */
public abstract class CrashHandlerCallback {

    protected abstract void onUncaughtExceptionHappened(Thread t, Throwable e);

    protected abstract void onExceptionCaught(Throwable e);

    protected abstract void onBlackScreen(Throwable e);

    /**
     * Called by install right after the handler is set.
     */
    protected abstract void onHandlerInstalled();
}
