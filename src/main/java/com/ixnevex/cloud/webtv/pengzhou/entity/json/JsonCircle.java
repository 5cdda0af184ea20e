/*
 * Binds BaseBean's type argument to List<CircleBean>, which reflection can read from its generic
 * superclass.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleBean;

import java.util.List;

public class JsonCircle extends BaseBean<List<CircleBean>> {

}
