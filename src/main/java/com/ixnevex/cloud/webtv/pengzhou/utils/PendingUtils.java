package com.ixnevex.cloud.webtv.pengzhou.utils;

/**
 * Transitions for BaseActivity.openActivity.
 */
public class PendingUtils {

    /**
     * MOVE slides the new screen in, ALPHA fades it in; PendingType keeps the system transition.
     */
    public enum PendingType {
        MOVE, ALPHA, PendingType
    }
}
