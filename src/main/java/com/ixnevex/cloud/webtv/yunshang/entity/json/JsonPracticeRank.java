/*
 * Fixes BaseBean's type argument to a single PracticeRankBean, giving a concrete class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;

public class JsonPracticeRank extends BaseBean<PracticeRankBean> {
}
