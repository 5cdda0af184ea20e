/*
 * Binds BaseBean's type argument to List<UpToDateNewsBean> and adds no fields or methods.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpToDateNewsBean;

import java.util.List;

public class JsonUpToDateNews extends BaseBean<List<UpToDateNewsBean>> {
}
