package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;

import java.util.List;

/**
 * Wraps a list of UnionBean as the payload type of BaseBean.
 */
public class JsonUnion extends BaseBean<List<UnionBean>> {
}
