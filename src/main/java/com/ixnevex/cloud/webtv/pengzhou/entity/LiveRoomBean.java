/*
 * Read-only record of one live room. It carries two identifiers: id as a String and roomId as an
 * int. The hit count, player url and publish date are kept as strings, so any use as a number or
 * date needs parsing by the caller.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * One live room of the live list. Passed whole in a Bundle ("livelist"), so it is Serializable.
 */
public class LiveRoomBean implements Serializable {
    private String id;
    /**
     * roomId is a separate field from id; neither is derived from the other here.
     */
    private int roomId;
    private String title;
    private String summary;
    private String logo;
    private String type;
    private String livetype;
    private String status;
    private String hitcount;
    private String playerurl;
    private String publishdate;

    public String getId() {
        return id;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getStatus() {
        return status;
    }

    public String getHitcount() {
        return hitcount;
    }

    public String getPlayerurl() {
        return playerurl;
    }

    public String getPublishdate() {
        return publishdate;
    }
}
