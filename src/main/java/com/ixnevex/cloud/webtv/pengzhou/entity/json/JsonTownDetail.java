/*
 * Binds BaseBean's type argument to a single TownDetailBean and adds no members.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownDetailBean;

public class JsonTownDetail extends BaseBean<TownDetailBean> {
}
