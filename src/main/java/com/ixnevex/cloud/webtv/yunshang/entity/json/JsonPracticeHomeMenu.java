/*
 * Fixes BaseBean's type argument to List<PracticeHomeMenuBean>, giving a concrete class that
 * carries that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuBean;

import java.util.List;

public class JsonPracticeHomeMenu extends BaseBean<List<PracticeHomeMenuBean>> {
}
