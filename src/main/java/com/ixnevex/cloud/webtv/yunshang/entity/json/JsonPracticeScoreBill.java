/*
 * Fixes BaseBean's type argument to List<PracticeScoreBillBean>, giving a concrete class that
 * carries that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;

import java.util.List;

public class JsonPracticeScoreBill extends BaseBean<List<PracticeScoreBillBean>> {
}
