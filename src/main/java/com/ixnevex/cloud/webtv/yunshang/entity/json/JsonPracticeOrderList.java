/*
 * Fixes BaseBean's type argument to a single PracticeOrderListBean, giving a concrete class that
 * carries that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderListBean;

public class JsonPracticeOrderList extends BaseBean<PracticeOrderListBean> {
}
