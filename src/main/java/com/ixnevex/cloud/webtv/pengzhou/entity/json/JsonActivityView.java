package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityViewBean;

import java.util.List;

/**
 * Wraps a list of ActivityViewBean as the payload type of BaseBean.
 */
public class JsonActivityView extends BaseBean<List<ActivityViewBean>> {
}
