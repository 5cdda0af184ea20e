package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;

import java.util.List;

/**
 * Wraps a list of LiveRoomBean as the payload type of BaseBean.
 */
public class JsonLives extends BaseBean<List<LiveRoomBean>> {
}
