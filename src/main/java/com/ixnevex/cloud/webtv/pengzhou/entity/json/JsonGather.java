package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GatherBean;

import java.util.List;

/**
 * Wraps a list of GatherBean as the payload type of BaseBean.
 */
public class JsonGather extends BaseBean<List<GatherBean>> {
}
