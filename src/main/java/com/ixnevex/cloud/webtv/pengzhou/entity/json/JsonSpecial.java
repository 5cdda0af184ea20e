/*
 * Binds BaseBean's type argument to List<SpecialBean> and adds no fields or methods.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SpecialBean;

import java.util.List;

public class JsonSpecial extends BaseBean<List<SpecialBean>> {
}
