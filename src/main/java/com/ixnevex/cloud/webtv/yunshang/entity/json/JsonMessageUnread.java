/*
 * Fixes BaseBean's type argument to a single MessageUnreadBean, giving a concrete class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MessageUnreadBean;

public class JsonMessageUnread extends BaseBean<MessageUnreadBean>{}
