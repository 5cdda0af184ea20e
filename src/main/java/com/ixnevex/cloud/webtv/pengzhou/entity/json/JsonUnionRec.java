package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UnionRecBean;

import java.util.List;

/**
 * Wraps a list of UnionRecBean as the payload type of BaseBean.
 */
public class JsonUnionRec extends BaseBean<List<UnionRecBean>> {
}
