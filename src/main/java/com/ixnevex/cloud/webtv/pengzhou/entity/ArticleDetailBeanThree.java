/*
 * Holds the video entries and picture paths of one item, each in its own list.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * Player content detail of the third kind: a video and pictures.
 */
public class ArticleDetailBeanThree {
    /**
     * A list, so callers must check for empty or null before taking the first entry.
     */
    private List<Content> content;
    private List<ImagePath> imagepath;

    public List<Content> getContent() {
        return content;
    }

    public List<ImagePath> getImagepath() {
        return imagepath;
    }

    /**
     * A separate nested type from ArticleDetailBeanTwo.Content with the same three fields. The two
     * are not interchangeable.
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

    /**
     * A separate nested type from ArticleDetailBeanOne.ImagePath; the two cannot be assigned to
     * each other.
     */
    public static class ImagePath {
        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }
    }
}
