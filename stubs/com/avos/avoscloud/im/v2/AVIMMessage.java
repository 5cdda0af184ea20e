/* Stand-in for LeanCloud IM (not served): a message of a conversation; id and timestamp are set when it is sent. */
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    String messageId;
    long timestamp;

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
