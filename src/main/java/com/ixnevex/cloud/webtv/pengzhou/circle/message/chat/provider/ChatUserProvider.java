/*
 * Holds one eagerly created instance for LCChatKit user lookups; the private constructor stops
 * other code from making more.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message.chat.provider;

import cn.leancloud.chatkit.LCChatKitUserProvider;

/**
 * 私信用户信息提供者（单例），在 AppContext 中交给 LCChatKit
 */
public class ChatUserProvider implements LCChatKitUserProvider {
    private static final ChatUserProvider instance = new ChatUserProvider();

    private ChatUserProvider() {
    }

    public static ChatUserProvider getInstance() {
        return instance;
    }
}
