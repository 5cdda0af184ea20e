package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;

import java.util.List;

/**
 * Wraps a list of AdvHomeBean as the payload type of BaseBean.
 */
public class JsonHomeAdv extends BaseBean<List<AdvHomeBean>> {
}
