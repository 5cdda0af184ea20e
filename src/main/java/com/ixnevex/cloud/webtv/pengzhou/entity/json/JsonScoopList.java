package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

import java.util.List;

/**
 * Wraps a list of ScoopListBean as the payload type of BaseBean.
 */
public class JsonScoopList extends BaseBean<List<ScoopListBean>> {
}
