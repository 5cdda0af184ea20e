package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

/**
 * Wraps a list of CircleHomeBean.User as the payload type of BaseBean.
 */
public class JsonCircleList extends BaseBean<List<CircleHomeBean.User>> {
}
