package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.MeetingRoomBean;

/**
 * Wraps a single MeetingRoomBean as the BaseBean payload.
 */
public class JsonMeetingRoom extends BaseBean<MeetingRoomBean> {
}
