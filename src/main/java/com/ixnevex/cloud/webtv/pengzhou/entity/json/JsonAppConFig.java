package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;

/**
 * Wraps a single AppConfigBean as the BaseBean payload.
 */
public class JsonAppConFig extends BaseBean<AppConfigBean> {
}
