/*
 * Holds one item's text fields, each stored as a String, together with a list of nested
 * StaticFilePath entries in a Serializable bean. Every field is public and also has a plain getter
 * and setter, so code may use either route and both see the same value. No constructor is
 * declared, so a new instance starts with every field null until something sets it. toString
 * renders all fields on one line, and the nested class does the same for its two path fields.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without custom read or write methods, so default Java serialization
 * covers every field, including the staticfilepaths list and its elements.
 */
public class OtherLiveBean implements Serializable {

    /**
     * Because the field is public, direct access and the getter/setter pair read and write the
     * same storage, and neither route checks or trims the value.
     */
    public String id;
    public String title;
    public String siteid;
    public String type;
    public String catalogid;
    public String author;
    public String publishdate;
    public String refername;
    public String summary;
    public String content;
    /**
     * Stored as a String like its neighbours, so nothing here parses it as a number, and blank or
     * non-numeric text is kept unchanged.
     */
    public String hitcount;
    public String logo;
    public String videotype;
    public String url;
    public String goodviewcount;
    public String badviewcount;
    public String attribute;
    public String duration;
    public String commcount;
    public String iscollect;
    /**
     * This list is null until setStaticfilepaths or a direct assignment fills it, and toString
     * prints it without quotes through the list's own toString.
     */
    public List<StaticFilePath> staticfilepaths;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCatalogid() {
        return catalogid;
    }

    public void setCatalogid(String catalogid) {
        this.catalogid = catalogid;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getRefername() {
        return refername;
    }

    public void setRefername(String refername) {
        this.refername = refername;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHitcount() {
        return hitcount;
    }

    public void setHitcount(String hitcount) {
        this.hitcount = hitcount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getVideotype() {
        return videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGoodviewcount() {
        return goodviewcount;
    }

    public void setGoodviewcount(String goodviewcount) {
        this.goodviewcount = goodviewcount;
    }

    public String getBadviewcount() {
        return badviewcount;
    }

    public void setBadviewcount(String badviewcount) {
        this.badviewcount = badviewcount;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCommcount() {
        return commcount;
    }

    public void setCommcount(String commcount) {
        this.commcount = commcount;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this bean's list.
     */
    public List<StaticFilePath> getStaticfilepaths() {
        return staticfilepaths;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show through this bean; null is accepted.
     */
    public void setStaticfilepaths(List<StaticFilePath> staticfilepaths) {
        this.staticfilepaths = staticfilepaths;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null String field prints as 'null' inside
        // quotes: with id "7" and title unset the result begins OtherLiveBean{id='7',
        // title='null', and so on.
        return "OtherLiveBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", siteid='" + siteid + '\'' +
                ", type='" + type + '\'' +
                ", catalogid='" + catalogid + '\'' +
                ", author='" + author + '\'' +
                ", publishdate='" + publishdate + '\'' +
                ", refername='" + refername + '\'' +
                ", summary='" + summary + '\'' +
                ", content='" + content + '\'' +
                ", hitcount='" + hitcount + '\'' +
                ", logo='" + logo + '\'' +
                ", videotype='" + videotype + '\'' +
                ", url='" + url + '\'' +
                ", goodviewcount='" + goodviewcount + '\'' +
                ", badviewcount='" + badviewcount + '\'' +
                ", attribute='" + attribute + '\'' +
                ", duration='" + duration + '\'' +
                ", commcount='" + commcount + '\'' +
                ", iscollect='" + iscollect + '\'' +
                ", staticfilepaths=" + staticfilepaths +
                '}';
    }

    /**
     * As a non-static inner class, each instance holds a reference to an enclosing OtherLiveBean
     * and must be created through one, as outer.new StaticFilePath(); serializing an instance also
     * writes that enclosing bean.
     */
    public class StaticFilePath implements Serializable {

        /**
         * Both path fields are public Strings with accessors and stay null until set; nothing
         * checks that they hold a usable path.
         */
        public String playerpath;
        public String pointpath;

        public String getPlayerpath() {
            return playerpath;
        }

        public void setPlayerpath(String playerpath) {
            this.playerpath = playerpath;
        }

        public String getPointpath() {
            return pointpath;
        }

        public void setPointpath(String pointpath) {
            this.pointpath = pointpath;
        }

        @Override
        public String toString() {
            // Quotes both paths, so with both unset this prints StaticFilePath{playerpath='null',
            // pointpath='null'}; the outer toString shows this form for each list element.
            return "StaticFilePath{" +
                    "playerpath='" + playerpath + '\'' +
                    ", pointpath='" + pointpath + '\'' +
                    '}';
        }
    }
}
