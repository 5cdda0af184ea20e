/*
 * Holds a picture news like PhotoNewsBean, plus writer, source name, publish date and hit count.
 * Counts and dates are kept as strings, so callers must parse them before comparing or adding.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * A picture news with its source, author and counts.
 */
public class PictureBean {
    private String title;
    private String summary;
    private String logo;
    private String writer;
    private String referName;
    private String publishDate;
    private String hitCount;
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

    public String getWriter() {
        return writer;
    }

    public String getReferName() {
        return referName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getHitCount() {
        return hitCount;
    }

    public String getIscollect() {
        return iscollect;
    }

    public List<Content> getContent() {
        return content;
    }

    /**
     * This is its own picture type, separate from PhotoNewsBean.Content, so the two lists are not
     * interchangeable even though their fields match.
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
