package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderListBean;

/**
 * Typed response wrapper whose payload is a single PracticeOrderListBean.
 */
public class JsonPracticeOrderList extends BaseBean<PracticeOrderListBean> {
}
