/*
 * Fixes BaseBean's type argument to a single PracticeSignBean, giving a concrete class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignBean;

public class JsonPracticeTag extends BaseBean<PracticeSignBean> {
}
