package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityListTempBean;

import java.util.List;

/**
 * Wraps a list of ActivityListTempBean as the payload type of BaseBean.
 */
public class JsonActivityTemp extends BaseBean<List<ActivityListTempBean>> {
}
