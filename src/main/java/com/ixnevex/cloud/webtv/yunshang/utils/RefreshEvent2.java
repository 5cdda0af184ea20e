/* Event bus message: the screens a practice change touches refresh; type tells what changed. */
package com.ixnevex.cloud.webtv.yunshang.utils;

public class RefreshEvent2 {
    private final int type;

    public RefreshEvent2(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
