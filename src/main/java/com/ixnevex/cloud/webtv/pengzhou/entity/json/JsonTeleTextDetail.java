/*
 * Binds BaseBean's type argument to a single TeleTextDetailBean and adds no members.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextDetailBean;

public class JsonTeleTextDetail extends BaseBean<TeleTextDetailBean>{
}
