package com.ixnevex.cloud.webtv.yunshang.utils;

/**
 * Posted by the activity page's input bar: the comment tab sends the content.
 */
public class CommentSendEvent {
    private String content;

    public CommentSendEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
