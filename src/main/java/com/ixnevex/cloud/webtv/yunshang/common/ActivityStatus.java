package com.ixnevex.cloud.webtv.yunshang.common;

import com.ixnevex.cloud.webtv.pengzhou.common.ActivityConstant;

/**
 * Status codes of an activity and of its vote, as the server sends them (see the program's ActivityConstant).
 */
public class ActivityStatus {
    public static final Integer ACTIVITY_ONGOING = ActivityConstant.STATUS_PROCESSING;
    public static final Integer ACTIVITY_ENDED = ActivityConstant.STATUS_END;
    public static final Integer VOTE_NOT_STARTED = 0;
    public static final Integer VOTE_ONGOING = ActivityConstant.VOTE_ON;
    public static final Integer VOTE_ENDED = 2;
}
