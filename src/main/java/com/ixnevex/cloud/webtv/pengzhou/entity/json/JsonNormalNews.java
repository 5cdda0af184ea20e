package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;

/**
 * Wraps a single NormalNewsBean as the BaseBean payload.
 */
public class JsonNormalNews extends BaseBean<NormalNewsBean> {
}
