/*
 * Groups one report: its main record, its section, its pictures, two follow values and a list of
 * replies, each reply with its own record and pictures. The nested types mirror that nesting, and
 * Images is shared by the report and its replies. Only attention and isAttention have setters,
 * which lets code change the follow state in place.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * One citizen report with its section, pictures, follow state and replies.
 */
public class ScoopListBean {
    private BrokeNews brokeNews;
    private BrokePlate brokePlate;
    /**
     * images is public, so code may read or assign it directly as well as through getImages.
     */
    public List<Images> images;
    /**
     * attention and isAttention are ints that default to 0 and can be overwritten through their
     * setters.
     */
    private int attention;
    private int isAttention;
    private List<TrackRecords> trackRecords;

    public BrokeNews getBrokeNews() {
        return brokeNews;
    }

    public BrokePlate getBrokePlate() {
        return brokePlate;
    }

    public List<Images> getImages() {
        return images;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public List<TrackRecords> getTrackRecords() {
        return trackRecords;
    }

    /**
     * Main report record. Int fields read as 0 and strings as null when absent. createtime and
     * clickAmount are declared after the getters but behave like the other fields.
     */
    public static class BrokeNews {
        private int id;
        private int type;
        private int status;
        private String title;
        private String content;
        private String address;
        private String author;
        private String creator;
        private String creatorAvatar;
        private int isAnonymous;
        private String publishtime;
        private String coverImgUrl;
        private String url;
        private String audioDuration;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getAuthor() {
            return author;
        }

        public String getCreator() {
            return creator;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getAudioDuration() {
            return audioDuration;
        }

        private String createtime;
        private int clickAmount;

        public String getCreatetime() {
            return createtime;
        }

        public int getClickAmount() {
            return clickAmount;
        }
    }

    public static class BrokePlate {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One picture link, used for both report pictures and reply pictures.
     */
    public static class Images {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * A reply pairs its record with its own picture list. That list may be null whether or not the
     * record is set.
     */
    public static class TrackRecords {
        private TrackRecord trackRecord;
        private List<Images> images;

        public TrackRecord getTrackRecord() {
            return trackRecord;
        }

        public List<Images> getImages() {
            return images;
        }
    }

    public static class TrackRecord {
        /**
         * author is public and has no getter, so it is read directly as a field.
         */
        public String author;
        private String content;
        private String createtime;

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
