package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;

/**
 * Wraps a single UserBean as the BaseBean payload.
 */
public class JsonUser extends BaseBean<UserBean> {
}
