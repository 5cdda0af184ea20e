/*
 * Fixes BaseBean's type argument to List<PracticeScoreTypeBean>, giving a concrete class that
 * carries that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreTypeBean;

import java.util.List;

public class JsonPracticeScoreType extends BaseBean<List<PracticeScoreTypeBean>> {
}
