/* Stand-in for LeanCloud IM (not served): send options; the in-process delivery treats every priority alike. */
package com.avos.avoscloud.im.v2;

public class AVIMMessageOption {
    public enum MessagePriority {
        Normal
    }

    private MessagePriority mPriority;

    public void setPriority(MessagePriority priority) {
        mPriority = priority;
    }
}
