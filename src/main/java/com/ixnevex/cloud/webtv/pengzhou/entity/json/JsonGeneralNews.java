/*
 * Binds BaseBean's type argument to one GeneralInfoBean, not a list, and adds no members.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;

public class JsonGeneralNews extends BaseBean<GeneralInfoBean> {
}
