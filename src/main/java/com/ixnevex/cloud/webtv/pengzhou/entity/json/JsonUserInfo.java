package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

/**
 * Wraps a single UserInfoBean as the BaseBean payload.
 */
public class JsonUserInfo extends BaseBean<UserInfoBean> {
}
