package com.ixnevex.cloud.webtv.yunshang.utils;

/**
 * Posted when a message page closes; the tag names the page.
 */
public class ClosePageEvent {
    private String tag;

    public ClosePageEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
