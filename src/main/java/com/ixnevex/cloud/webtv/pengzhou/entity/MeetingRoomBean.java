package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Payload of JsonMeetingRoom.
 */
public class MeetingRoomBean {
}
