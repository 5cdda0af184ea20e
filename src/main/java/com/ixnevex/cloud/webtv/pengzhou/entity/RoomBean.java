/*
 * Holds one room's numeric id, name, cover, share link and live link. roomId is an int, so a
 * missing id reads as 0, not null.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One interactive live room.
 */
public class RoomBean {
    private int roomId;
    private String roomName;
    private String roomCover;
    private String roomShareUrl;
    private String liveUrl;

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomShareUrl() {
        return roomShareUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }
}
