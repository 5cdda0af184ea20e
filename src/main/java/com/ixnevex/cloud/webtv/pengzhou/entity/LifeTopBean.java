/*
 * Holds one content record's title, logo, ids, type, publish date, counters and redirect link as
 * mutable fields with plain getters and setters. Nothing is validated or defaulted. HitCount and
 * GoodViewCount arrive as text, so any arithmetic needs parsing first, and Integer.parseInt throws
 * on null or non-numeric input.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

public class LifeTopBean implements Serializable {

    public String PublishDate;
    public String Type;
    public String HitCount;
    /**
     * An int, so it reads 0 until set, whereas the String counters read null; a 0 here may
     * therefore also mean the value was never supplied.
     */
    public int counts;
    public String GoodViewCount;
    public String Title;
    public String RedirectURL;
    public String ID;
    public String CatalogID;
    public String Logo;
    /**
     * Unlike every other field in this class, this one is private, so code that reads fields
     * directly must use getLivetype and setLivetype instead.
     */
    private String livetype;

    public String getLivetype() {
        return livetype;
    }

    public void setLivetype(String livetype) {
        this.livetype = livetype;
    }


    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getHitCount() {
        return HitCount;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getGoodViewCount() {
        return GoodViewCount;
    }

    public void setGoodViewCount(String goodViewCount) {
        GoodViewCount = goodViewCount;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getRedirectURL() {
        return RedirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        RedirectURL = redirectURL;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCatalogID() {
        return CatalogID;
    }

    public void setCatalogID(String catalogID) {
        CatalogID = catalogID;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

}
