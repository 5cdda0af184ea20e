/*
 * Fixes BaseBean's type argument to List<PracticeAcitivityBean>, giving a concrete class that
 * carries that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;

import java.util.List;

public class JsonPracticeAct extends BaseBean<List<PracticeAcitivityBean>> {
}
