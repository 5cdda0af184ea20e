/*
 * Fixes BaseBean's type argument to List<PracticeOrderBean>, giving a concrete class that carries
 * that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderBean;

import java.util.List;

public class JsonPracticeOrderBean extends BaseBean<List<PracticeOrderBean>> {
}
