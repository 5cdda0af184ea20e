package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * Detail of a JL news item (its answer is not read field by field).
 */
public class JLNewDetailBean implements Serializable {
}
