package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One entry of a category list: a title and its phone number, with the pinyin keys the list sorts by.
 */
public class BestoneItemTypeBean implements Serializable {
    private String title;
    private String phone;
    private String allPinYin;
    private char firstPinYin;

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public String getAllPinYin() {
        return allPinYin;
    }

    public void setAllPinYin(String allPinYin) {
        this.allPinYin = allPinYin;
    }

    public char getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(char firstPinYin) {
        this.firstPinYin = firstPinYin;
    }
}
