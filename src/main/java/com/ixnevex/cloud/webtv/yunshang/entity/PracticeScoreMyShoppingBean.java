package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An exchange of the user in the score shop (its answer is not read field by field).
 */
public class PracticeScoreMyShoppingBean implements Serializable {
}
