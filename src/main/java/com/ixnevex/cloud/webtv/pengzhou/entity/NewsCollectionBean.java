/*
 * Holds one listed article record: its title, logo, counters, publish time, redirect link, two ids
 * and an optional list of image entries, as public fields with plain getters and setters. Every
 * scalar value, counts included, is a String. Numeric use therefore needs parsing, and
 * Integer.parseInt throws NumberFormatException on null or non-numeric text.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;
import java.util.List;

public class NewsCollectionBean implements Serializable{
    public String GoodViewCount;//点赞数
    public String CatalogID;//标记号
    public String Logo;//图片
    public String Type;//列出形式
    public String HitCount;//浏览量
    public String Title;
    public String PublishDate;//时间
    /**
     * Text here, unlike the int counts in GeneralInfoBean, LifeTopBean and TopicNews, so code
     * copying values between these beans must convert.
     */
    public String counts;
    public String ID;
    /**
     * A separate identifier from ID; the class copies nothing between the two.
     */
    public String zccollectID;
    public String RedirectURL;//外链

    public String getCatalogID() {
        return CatalogID;
    }

    public void setCatalogID(String catalogID) {
        CatalogID = catalogID;
    }

    public String getHitCount() {
        return HitCount;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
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

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getGoodViewCount() {
        return GoodViewCount;
    }

    public void setGoodViewCount(String goodViewCount) {
        GoodViewCount = goodViewCount;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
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

    public String getZccollectID() {
        return zccollectID;
    }

    public void setZccollectID(String zccollectID) {
        this.zccollectID = zccollectID;
    }

    public String getRedirectURL() {
        return RedirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        RedirectURL = redirectURL;
    }

    /**
     * Null until set; getImagess returns this same list object, so changes made through it alter
     * this bean.
     */
    public List<NewsCollectionBean.Images> imagess;
    /**
     * A non-static inner class, so each instance is tied to an enclosing NewsCollectionBean and
     * must be created through one, as bean.new Images(). Java serialization of an Images also
     * writes that enclosing bean.
     */
    public class Images implements Serializable
    {
        public String imageUrlString;

        public String getImageUrlString() {
            return imageUrlString;
        }

        public void setImageUrlString(String imageUrlString) {
            this.imageUrlString = imageUrlString;
        }
    }
    public List<NewsCollectionBean.Images> getImagess() {
        return imagess;
    }

    public void setImagess(List<NewsCollectionBean.Images> imagess) {
        this.imagess = imagess;
    }
}
