/* Stand-in for LeanCloud IM (not served): a conversation that lives until its expiry time. */
package com.avos.avoscloud.im.v2;

public class AVIMTemporaryConversation extends AVIMConversation {
    private final long mExpireAt;

    AVIMTemporaryConversation(AVIMClient client, Room room, long expireAt) {
        super(client, room);
        mExpireAt = expireAt;
    }

    public boolean isTemporaryExpired() {
        return System.currentTimeMillis() > mExpireAt;
    }
}
