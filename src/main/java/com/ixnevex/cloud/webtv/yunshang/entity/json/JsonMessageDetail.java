/*
 * Fixes BaseBean's type argument to List<MessageDetailBean>, giving a concrete class that carries
 * that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MessageDetailBean;

import java.util.List;

public class JsonMessageDetail extends BaseBean<List<MessageDetailBean>>{}
