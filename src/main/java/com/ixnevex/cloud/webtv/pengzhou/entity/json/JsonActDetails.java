package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActDetailsBean;

/**
 * Wraps a single ActDetailsBean as the BaseBean payload.
 */
public class JsonActDetails extends BaseBean<ActDetailsBean> {
}
