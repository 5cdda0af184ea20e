/* Stand-in for LeanCloud IM (not served): a text message with free attributes. */
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.Map;

public class AVIMTextMessage extends AVIMMessage {
    private String mText;
    private Map<String, Object> mAttrs;

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public Map<String, Object> getAttrs() {
        return mAttrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        mAttrs = attrs;
    }
}
