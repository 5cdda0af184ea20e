/*
 * Fixes BaseBean's type argument to a single PracticeNewHomeBean, giving a concrete class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;

public class JsonPracticeNewHome extends BaseBean<PracticeNewHomeBean> {
}
