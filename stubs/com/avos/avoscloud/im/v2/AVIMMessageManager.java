/* Stand-in for LeanCloud IM (not served): the handlers, per message class, that deliveries go to. */
package com.avos.avoscloud.im.v2;

import java.util.ArrayList;
import java.util.List;

public class AVIMMessageManager {
    private static final List<Class<? extends AVIMMessage>> sTypes = new ArrayList<>();
    private static final List<AVIMTypedMessageHandler<?>> sHandlers = new ArrayList<>();

    public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> type, AVIMTypedMessageHandler<?> handler) {
        sTypes.add(type);
        sHandlers.add(handler);
    }

    public static synchronized void unregisterMessageHandler(Class<? extends AVIMMessage> type, AVIMTypedMessageHandler<?> handler) {
        for (int i = sHandlers.size() - 1; i >= 0; i--) {
            if (sTypes.get(i) == type && sHandlers.get(i) == handler) {
                sTypes.remove(i);
                sHandlers.remove(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    static void dispatch(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        List<AVIMTypedMessageHandler<?>> handlers = new ArrayList<>();
        synchronized (AVIMMessageManager.class) {
            for (int i = 0; i < sHandlers.size(); i++) {
                if (sTypes.get(i).isInstance(message)) {
                    handlers.add(sHandlers.get(i));
                }
            }
        }
        for (AVIMTypedMessageHandler<?> handler : handlers) {
            ((AVIMTypedMessageHandler<AVIMMessage>) handler).onMessage(message, conversation, client);
        }
    }
}
