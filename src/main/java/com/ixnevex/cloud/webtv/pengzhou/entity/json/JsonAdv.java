/*
 * Binds BaseBean's type argument to List<AdvBean>, which stays recorded in its generic superclass
 * at runtime.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvBean;

import java.util.List;

public class JsonAdv extends BaseBean<List<AdvBean>> {

}
