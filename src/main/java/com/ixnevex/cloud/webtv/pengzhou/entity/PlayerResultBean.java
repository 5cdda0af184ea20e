/*
 * Holds one answered form field: its view id and label, type, text result, chosen option ids and a
 * show flag. It has only setters, so its values can be read back only by reflection.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One filled-in field of the sign-up form, sent to the server.
 */
public class PlayerResultBean {
    private int viewId;
    private String viewText;
    private int type;
    private String resultText;
    private String optionsIds;
    private int isShow;

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setOptionsIds(String optionsIds) {
        this.optionsIds = optionsIds;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
