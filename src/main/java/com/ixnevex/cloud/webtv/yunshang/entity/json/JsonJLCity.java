/*
 * Fixes BaseBean's type argument to List<JLCityBean>, giving a concrete class that carries that
 * type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.JLCityBean;

import java.util.List;

public class JsonJLCity extends BaseBean<List<JLCityBean>> {
}
