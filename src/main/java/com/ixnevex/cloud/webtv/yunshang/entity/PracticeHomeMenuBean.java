package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A menu of the practice home page; typeId says what it opens.
 */
public class PracticeHomeMenuBean implements Serializable {
    private int typeId;
    private String menuName;
    private String menuImg;
    private String url;
    private String catalogId;

    public int getTypeId() {
        return typeId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuImg() {
        return menuImg;
    }

    public String getUrl() {
        return url;
    }

    public String getCatalogId() {
        return catalogId;
    }
}
