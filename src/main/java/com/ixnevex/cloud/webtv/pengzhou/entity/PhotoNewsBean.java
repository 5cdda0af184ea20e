/*
 * Holds a picture news: title, summary, logo, a collect flag and an ordered list of pictures, each
 * a file path with its text. All values are read-only strings.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * A picture news: its pictures with their texts.
 */
public class PhotoNewsBean {
    private String title;
    private String summary;
    private String logo;
    private String iscollect;
    private List<Content> content;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getLogo() {
        return logo;
    }

    public String getIscollect() {
        return iscollect;
    }

    public List<Content> getContent() {
        return content;
    }

    /**
     * One picture of the list. Its filepath and info stay null unless they are set by reflection,
     * because the class has no setters.
     */
    public static class Content {
        private String filepath;
        private String info;

        public String getFilepath() {
            return filepath;
        }

        public String getInfo() {
            return info;
        }
    }
}
