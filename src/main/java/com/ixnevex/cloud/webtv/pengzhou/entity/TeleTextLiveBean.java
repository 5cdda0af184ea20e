/*
 * Holds one post: id, type, author, text, two times, pictures, video cover and link, and audio
 * duration. All media fields sit side by side, so callers must null-check each one rather than
 * rely on any being set.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * One post of a text-and-picture live (text with pictures, video or audio).
 */
public class TeleTextLiveBean {
    private int id;
    private String type;
    private String author;
    private String content;
    private String createtime;
    private String publishtime;
    private List<Images> images;
    private String videoCover;
    private String videoUrl;
    private String audioDuration;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public List<Images> getImages() {
        return images;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    /**
     * A separate picture type from ScoopListBean.Images with the same single url field; the two
     * are not interchangeable.
     */
    public static class Images {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
