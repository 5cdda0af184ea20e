/*
 * Describes one upload job: a type, local path, resulting url, position, index, and the same view
 * id and label that PlayerResultBean carries. Every field has a setter, so one object is filled in
 * step by step.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One file to upload: its local path, and after the upload its address.
 */
public class UploadBean {
    private int type;
    private String path;
    private String url;
    private int postion;
    private int index;
    private int viewId;
    private String viewText;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    /**
     * url is null until set, so a null url means this object has not yet been given its address.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public String getViewText() {
        return viewText;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }
}
