/*
 * Holds one live's texts, counts, chat room id, follow flag, playback links, ad links and an
 * optional list of stream addresses. It is Serializable, and so is the nested MutiAdressList,
 * since Java serialization fails with NotSerializableException on any reachable object that is
 * not. Counts and times are strings, while id, isFollow and isMultiAdress are ints that default to
 * 0.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One text-and-picture live, with its streams.
 */
public class TeleTextBean implements Serializable {
    private int id;
    private String title;
    private String digest;
    private String type;
    private String status;
    private String coverPic;
    private String createtime;
    private String starttime;
    private String hits;
    private String love;
    private String chatroomId;
    private int isFollow;
    private String hlsUrl;
    private String playBackUrl;
    private int isMultiAdress;
    /**
     * The list object itself must also be serializable, as ArrayList is, for the whole bean to
     * serialize.
     */
    private List<MutiAdressList> streamAdress;
    private String advPic;
    private String advUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getHits() {
        return hits;
    }

    public String getLove() {
        return love;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public int getIsMultiAdress() {
        return isMultiAdress;
    }

    public List<MutiAdressList> getStreamAdress() {
        return streamAdress;
    }

    public String getAdvPic() {
        return advPic;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    /**
     * One stream address with a title, live link, playback link and main flag. No serialVersionUID
     * is declared, so one is derived from the class shape.
     */
    public static class MutiAdressList implements Serializable {
        private String title;
        private String hlsUrl;
        private String playbackUrl;
        private int isMain;

        public String getTitle() {
            return title;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public int getIsMain() {
            return isMain;
        }

        /**
         * isMain can be changed locally, so code can mark a different address as main after
         * loading.
         */
        public void setIsMain(int isMain) {
            this.isMain = isMain;
        }
    }
}
