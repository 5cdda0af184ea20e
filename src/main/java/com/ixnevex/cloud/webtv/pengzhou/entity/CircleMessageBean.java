package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Whether there are new circle messages.
 */
public class CircleMessageBean {
    private boolean hasNew;

    public boolean isHasNew() {
        return hasNew;
    }
}
