/*
 * Binds BaseBean's type argument to List<RecommendVideoBean>; every member it has is inherited
 * from BaseBean.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.RecommendVideoBean;

import java.util.List;

public class JsonRecommendVideo extends BaseBean<List<RecommendVideoBean>> {
}
