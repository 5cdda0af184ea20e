package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A city of the JL news service (its answer is not read field by field).
 */
public class JLCityBean implements Serializable {
}
