/*
 * Holds the video entries of one item, each with a name, a cover image and a play address.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * Player content detail of the second kind: a video.
 */
public class ArticleDetailBeanTwo {
    /**
     * May be null or empty; nothing here guarantees an entry.
     */
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    /**
     * Not the same type as ArticleDetailBeanThree.Content, despite its identical fields.
     */
    public static class Content {
        private String videoName;
        private String videoImg;
        private String playerUrl;

        public String getVideoName() {
            return videoName;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getPlayerUrl() {
            return playerUrl;
        }
    }
}
