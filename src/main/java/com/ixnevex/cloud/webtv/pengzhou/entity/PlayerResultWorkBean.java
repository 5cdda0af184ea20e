package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One work (picture or video) of a sign-up, sent to the server.
 */
public class PlayerResultWorkBean {
    private String type;
    private String url;
    private String videoCover;

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
