package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.comment;

/**
 * Calls the teletext detail screens make into their tab fragments.
 */
public interface TeleTextInterface {

    /**
     * 聊天室: the screen's edit bar hands the typed text to the chat fragment.
     */
    interface TeleTextComment {
        void sendComment(String comment);
    }
}
