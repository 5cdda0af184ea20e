/* Event bus message: the volunteer and team screens refresh; type tells what changed. */
package com.ixnevex.cloud.webtv.yunshang.utils;

public class PracticeListRefreshEvent {
    private final int type;

    public PracticeListRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
