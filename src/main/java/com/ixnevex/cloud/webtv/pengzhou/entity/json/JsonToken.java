package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TokenBean;

/**
 * Wraps a single TokenBean as the BaseBean payload.
 */
public class JsonToken extends BaseBean<TokenBean> {
}
