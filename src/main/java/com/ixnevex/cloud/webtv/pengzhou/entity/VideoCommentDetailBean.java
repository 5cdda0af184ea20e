/*
 * Holds one video's header together with a page of its comments and a separate count, read through
 * getters; the two nested types define the shape of the header and of each comment.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * A small video with its comments.
 */
public class VideoCommentDetailBean {
    private NewsDetail newsDetail;
    /**
     * count is stored apart from the comments list, so nothing here keeps it equal to
     * comments.size().
     */
    private int count;
    private List<Comments> comments;

    public NewsDetail getNewsDetail() {
        return newsDetail;
    }

    public int getCount() {
        return count;
    }

    public List<Comments> getComments() {
        return comments;
    }

    /**
     * Video header: the id is an int, while duration is a String, not a number.
     */
    public static class NewsDetail {
        private int id;
        private String title;
        private String cover;
        private String duration;
        private String url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One comment row of text fields; its time is read with getCareateTime, spelled as the field
     * is.
     */
    public static class Comments {
        private String nickName;
        private String content;
        private String careateTime;
        private String userAvatar;

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getCareateTime() {
            return careateTime;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
