package com.ixnevex.cloud.webtv.pengzhou.common;

/**
 * Status codes of an activity (活动) as the server sends them.
 */
public class ActivityConstant {

    /**
     * actStatus: 进行中 / 已结束 (0 is not started)
     */
    public static final Integer STATUS_PROCESSING = 1;
    public static final Integer STATUS_END = 2;

    /**
     * applyStatus and voteStatus: 未开始 / 开启 / 已结束
     */
    public static final Integer SING_UP_OFF = 0;
    public static final Integer SING_UP_ON = 1;
    public static final Integer SING_UP_END = 2;

    public static final Integer VOTE_ON = 1;
}
