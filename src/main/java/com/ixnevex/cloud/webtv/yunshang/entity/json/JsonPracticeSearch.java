/*
 * Fixes BaseBean's type argument to a single PracticeSearchBean, giving a concrete class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSearchBean;

public class JsonPracticeSearch extends BaseBean<PracticeSearchBean> {
}
