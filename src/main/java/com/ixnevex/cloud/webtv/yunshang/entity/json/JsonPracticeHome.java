/*
 * Fixes BaseBean's type argument to a single PracticeListBean, giving a concrete class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

public class JsonPracticeHome extends BaseBean<PracticeListBean> {
}
