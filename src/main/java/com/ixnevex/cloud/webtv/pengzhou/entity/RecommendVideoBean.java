/*
 * Holds one recommended video's id, title, logo, link, duration, hit count and tags. Duration and
 * hit count are strings, so any arithmetic needs parsing first.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * One recommended small video.
 */
public class RecommendVideoBean {
    private String ID;
    private String title;
    private String logo;
    private String link;
    private String duration;
    private String hitCount;
    private List<Tag> tags;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public String getDuration() {
        return duration;
    }

    public String getHitCount() {
        return hitCount;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * A tag holds only its name. tags is null when no value was set, so callers should check it
     * before iterating.
     */
    public static class Tag {
        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }
}
