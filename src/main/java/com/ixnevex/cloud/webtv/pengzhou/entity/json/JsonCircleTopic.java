package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

/**
 * Wraps a list of CircleHomeBean.TagList as the payload type of BaseBean.
 */
public class JsonCircleTopic extends BaseBean<List<CircleHomeBean.TagList>> {
}
