/* Stand-in for LeanCloud IM (not served): receives messages of one type for the clients open in this process. */
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessageHandler<T extends AVIMMessage> {
    public abstract void onMessage(T message, AVIMConversation conversation, AVIMClient client);
}
