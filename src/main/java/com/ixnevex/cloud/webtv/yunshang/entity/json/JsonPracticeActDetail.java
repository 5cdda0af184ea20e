/*
 * Fixes BaseBean's type argument to a single PracticeAcitivityBean, giving a concrete class that
 * carries that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;

public class JsonPracticeActDetail extends BaseBean<PracticeAcitivityBean>{
}
