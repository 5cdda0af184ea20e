/*
 * Holds one article entry: a video room id and livetype alongside title, summary, logo, counters,
 * publish date and redirect link. All are public String fields with getters and setters, and none
 * is validated or defaulted, so any of them may be null.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

public class UpToDateNewsBean implements Serializable{
    public String CatalogID;
    public String Logo;
    public String Summary;
    public String RoomId;//视频id
    public String Type;
    public String livetype;//是否直播
    public String ID;
    public String Title;
    public String PublishDate;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String HitCount;
    /**
     * A String here, unlike the int counts of LifeTopBean and TopicNews, so code moving values
     * between these beans must convert; parsing null or non-numeric text throws
     * NumberFormatException.
     */
    public String counts;
    public String GoodViewCount;
    public String RedirectURL;

    public String getRoomId() {
        return RoomId;
    }

    public void setRoomId(String roomId) {
        RoomId = roomId;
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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Returns the raw text as stored; the class defines no particular values for it, so callers
     * compare strings themselves.
     */
    public String getLivetype() {
        return livetype;
    }

    public void setLivetype(String livetype) {
        this.livetype = livetype;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public String getHitCount() {
        return HitCount;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
    }

    /**
     * Returns the stored text unchanged; callers needing a number must parse it and handle null.
     */
    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getGoodViewCount() {
        return GoodViewCount;
    }

    public void setGoodViewCount(String goodViewCount) {
        GoodViewCount = goodViewCount;
    }

    public String getRedirectURL() {
        return RedirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        RedirectURL = redirectURL;
    }
}
