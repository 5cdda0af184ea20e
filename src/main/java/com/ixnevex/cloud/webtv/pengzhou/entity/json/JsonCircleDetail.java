package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

/**
 * Wraps a single CircleHomeBean as the BaseBean payload.
 */
public class JsonCircleDetail extends BaseBean<CircleHomeBean> {
}
