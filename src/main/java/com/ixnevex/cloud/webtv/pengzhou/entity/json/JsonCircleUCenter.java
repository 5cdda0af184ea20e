package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleUCenterBean;

/**
 * Wraps a single CircleUCenterBean as the BaseBean payload.
 */
public class JsonCircleUCenter extends BaseBean<CircleUCenterBean> {
}
