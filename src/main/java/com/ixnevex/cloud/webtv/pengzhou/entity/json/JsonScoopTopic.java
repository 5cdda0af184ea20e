package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopTopicBean;

import java.util.List;

/**
 * Wraps a list of ScoopTopicBean as the payload type of BaseBean.
 */
public class JsonScoopTopic extends BaseBean<List<ScoopTopicBean>> {
}
