package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.QiniuTokenBean;

/**
 * Wraps a single QiniuTokenBean as the BaseBean payload.
 */
public class JsonQiniuToken extends BaseBean<QiniuTokenBean> {
}
