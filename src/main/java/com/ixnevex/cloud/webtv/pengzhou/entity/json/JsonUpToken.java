package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;

/**
 * Wraps a single UpTokenBean as the BaseBean payload.
 */
public class JsonUpToken extends BaseBean<UpTokenBean> {
}
