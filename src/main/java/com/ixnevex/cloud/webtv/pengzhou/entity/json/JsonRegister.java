/*
 * Binds BaseBean's type argument to a single RegisterBean and adds no members.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.RegisterBean;

public class JsonRegister extends BaseBean<RegisterBean> {
}
