/*
 * Fixes BaseBean's type argument to a single JLNewDetailBean, giving a concrete class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.JLNewDetailBean;

public class JsonJLNews extends BaseBean<JLNewDetailBean> {
}
