package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

/**
 * Wraps a single CircleHomeBean.TagList as the BaseBean payload.
 */
public class JsonCircleTag extends BaseBean<CircleHomeBean.TagList> {
}
