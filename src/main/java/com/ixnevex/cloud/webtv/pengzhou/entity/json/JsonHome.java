package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;

/**
 * Wraps a single HomeBean as the BaseBean payload.
 */
public class JsonHome extends BaseBean<HomeBean> {
}
