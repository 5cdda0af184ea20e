package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A kind of score record (its answer is not read field by field).
 */
public class PracticeScoreTypeBean implements Serializable {
}
