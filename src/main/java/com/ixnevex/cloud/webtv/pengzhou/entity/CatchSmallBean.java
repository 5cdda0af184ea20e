/*
 * Pairs a news detail with a list of comments, both read through getters; nothing in this class
 * assigns them, so they stay null until set. NewsDetail carries the title, cover, body and url.
 * Comments carries one comment's author, text, time and counters, and is built through its
 * all-field constructor.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * Detail of a caught news or small video, with its first comments.
 */
public class CatchSmallBean {
    private NewsDetail newsDetail;
    private List<Comments> comments;

    public NewsDetail getNewsDetail() {
        return newsDetail;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public static class NewsDetail {
        private String title;
        private String cover;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Comments {
        /**
         * newsId is an Integer, so unlike the int fields it can hold null.
         */
        private Integer newsId;
        private String careateTime;
        private String nickName;
        private int status;
        private String userName;
        private String content;
        private int likeCount;
        private String userAvatar;

        /**
         * Sets all eight fields at once. newsId, status, userName and likeCount have no getter, so
         * only the time, nick name, content and avatar can be read back.
         */
        public Comments(Integer newsId, String careateTime, String nickName, int status,
                String userName, String content, int likeCount, String userAvatar) {
            this.newsId = newsId;
            this.careateTime = careateTime;
            this.nickName = nickName;
            this.status = status;
            this.userName = userName;
            this.content = content;
            this.likeCount = likeCount;
            this.userAvatar = userAvatar;
        }

        public String getCareateTime() {
            return careateTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
