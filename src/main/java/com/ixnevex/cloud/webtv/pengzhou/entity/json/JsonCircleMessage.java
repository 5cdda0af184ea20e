package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleMessageBean;

/**
 * Wraps a single CircleMessageBean as the BaseBean payload.
 */
public class JsonCircleMessage extends BaseBean<CircleMessageBean> {
}
