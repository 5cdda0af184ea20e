/*
 * Read-only record of one trend post: author, date, text, an int type and a list of nested Images.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeTrendBean implements Serializable {
    private String author;
    private String createDate;
    private String content;
    /**
     * The post's type and each image's type are plain ints whose codes are not defined in this
     * class.
     */
    private int type;
    private List<Images> imgs;

    public String getAuthor() {
        return author;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public List<Images> getImgs() {
        return imgs;
    }

    public static class Images implements Serializable {
        private String url;
        private int type;

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }
}
