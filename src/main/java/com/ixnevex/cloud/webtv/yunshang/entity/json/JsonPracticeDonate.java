/*
 * Fixes BaseBean's type argument to List<PracticeDonateBean>, giving a concrete class that carries
 * that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeDonateBean;

import java.util.List;

public class JsonPracticeDonate extends BaseBean<List<PracticeDonateBean>> {
}
