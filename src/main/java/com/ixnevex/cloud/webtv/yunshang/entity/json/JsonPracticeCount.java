/*
 * Fixes BaseBean's type argument to a single PracticeCountBean, giving a concrete class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeCountBean;

public class JsonPracticeCount extends BaseBean<PracticeCountBean> {
}
