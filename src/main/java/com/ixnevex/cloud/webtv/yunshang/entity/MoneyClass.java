/*
 * Gives BaseBean a concrete type argument: a List of MoneyBean exchange records.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;

import java.util.List;

public class MoneyClass extends BaseBean<List<MoneyBean>> {
}
