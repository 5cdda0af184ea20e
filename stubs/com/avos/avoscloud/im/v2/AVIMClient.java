/* Stand-in for LeanCloud IM (not served). Everything stays in this process: one client per client id, conversations
   and their messages in memory (see AVIMConversation). Callbacks are answered on the main thread. */
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class AVIMClient {
    private static final Map<String, AVIMClient> sClients = new HashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    final String mClientId;
    volatile boolean mOpen;

    private AVIMClient(String clientId) {
        mClientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = sClients.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            sClients.put(clientId, client);
        }
        return client;
    }

    /** The stand-in has no connection to lose, so there is nothing to reopen; kept for the caller. */
    public static void setAutoOpen(boolean autoOpen) {
    }

    static synchronized AVIMClient openClient(String clientId) {
        AVIMClient client = sClients.get(clientId);
        return client != null && client.mOpen ? client : null;
    }

    static void post(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public void open(final AVIMClientCallback callback) {
        mOpen = true;
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, null);
            }
        });
    }

    public void close(final AVIMClientCallback callback) {
        mOpen = false;
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, null);
            }
        });
    }

    public AVIMConversation getConversation(String conversationId) {
        return new AVIMConversation(this, AVIMConversation.room(conversationId));
    }

    public String getClientId() {
        return mClientId;
    }

    /** A unique conversation is the one of exactly these members and this client, found again on the next call. */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes, boolean isTransient,
                                   boolean isUnique, final AVIMConversationCreatedCallback callback) {
        TreeSet<String> all = new TreeSet<>(members);
        all.add(mClientId);
        String id = isUnique ? "unique:" + all : "conv:" + java.util.UUID.randomUUID();
        final AVIMConversation conversation;
        synchronized (AVIMConversation.class) {
            AVIMConversation.Room room = AVIMConversation.room(id);
            room.name = name;
            room.members.addAll(all);
            conversation = new AVIMConversation(this, room);
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(conversation, null);
            }
        });
    }

    public AVIMConversationsQuery getConversationsQuery() {
        return new AVIMConversationsQuery(this);
    }
}
