package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.LoginCodeFirstBean;

/**
 * Wraps a single LoginCodeFirstBean (a LoginFirstBean) as the BaseBean payload.
 */
public class JsonLoginFirst extends BaseBean<LoginCodeFirstBean> {
}
