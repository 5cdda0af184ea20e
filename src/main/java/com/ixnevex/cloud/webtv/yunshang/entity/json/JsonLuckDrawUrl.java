/*
 * Fixes BaseBean's type argument to a single LuckDrawUrlBean, giving a concrete class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawUrlBean;

public class JsonLuckDrawUrl extends BaseBean<LuckDrawUrlBean> {
}
