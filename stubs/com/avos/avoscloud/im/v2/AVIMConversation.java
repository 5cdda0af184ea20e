/* Stand-in for LeanCloud IM (not served). A conversation (chat room) exists from the first time its id is asked for: the
   app's own server hands out the room ids. A client must be open to join, and must have joined to send. Sending stores
   the message, delivers it to the registered handlers (AVIMMessageManager) once for each other open client that has
   joined, and then answers the send callback; all on the main thread. */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AVIMConversation {

    static final class Room {
        String id;
        String name;
        final Set<String> members = new LinkedHashSet<>();
        final List<AVIMMessage> messages = new ArrayList<>();
    }

    private static final Map<String, Room> sRooms = new HashMap<>();
    private static long sLastTimestamp;

    private final AVIMClient mClient;
    private final Room mRoom;

    AVIMConversation(AVIMClient client, Room room) {
        mClient = client;
        mRoom = room;
    }

    static synchronized Room room(String id) {
        Room room = sRooms.get(id);
        if (room == null) {
            room = new Room();
            room.id = id;
            sRooms.put(id, room);
        }
        return room;
    }

    public String getConversationId() {
        return mRoom.id;
    }

    public String getName() {
        return mRoom.name;
    }

    public List<String> getMembers() {
        synchronized (AVIMConversation.class) {
            return new ArrayList<>(mRoom.members);
        }
    }

    /** Marks the conversation read; the stand-in keeps no unread counts. */
    public void read() {
    }

    public void join(final AVIMConversationCallback callback) {
        final AVIMException error;
        synchronized (AVIMConversation.class) {
            if (mClient.mOpen) {
                mRoom.members.add(mClient.mClientId);
                error = null;
            } else {
                error = new AVIMException("client " + mClient.mClientId + " is not open");
            }
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(error);
            }
        });
    }

    public void sendMessage(final AVIMMessage message, AVIMMessageOption option, final AVIMConversationCallback callback) {
        final List<AVIMClient> receivers = new ArrayList<>();
        final AVIMException error;
        synchronized (AVIMConversation.class) {
            if (!mClient.mOpen || !mRoom.members.contains(mClient.mClientId)) {
                error = new AVIMException("client " + mClient.mClientId + " is not in the conversation");
            } else {
                error = null;
                message.messageId = UUID.randomUUID().toString();
                sLastTimestamp = Math.max(System.currentTimeMillis(), sLastTimestamp + 1);
                message.timestamp = sLastTimestamp;
                mRoom.messages.add(message);
                for (String member : mRoom.members) {
                    AVIMClient client = member.equals(mClient.mClientId) ? null : AVIMClient.openClient(member);
                    if (client != null) {
                        receivers.add(client);
                    }
                }
            }
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                for (AVIMClient client : receivers) {
                    AVIMMessageManager.dispatch(message, new AVIMConversation(client, mRoom), client);
                }
                callback.done(error);
            }
        });
    }

    /** The newest {@code limit} messages, oldest first. */
    public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
        queryMessages(null, Long.MAX_VALUE, limit, callback);
    }

    /** The {@code limit} messages sent before the given one, oldest first. */
    public void queryMessages(String messageId, long timestamp, int limit, final AVIMMessagesQueryCallback callback) {
        final List<AVIMMessage> page;
        synchronized (AVIMConversation.class) {
            int end = 0;
            while (end < mRoom.messages.size() && mRoom.messages.get(end).timestamp < timestamp
                    && !mRoom.messages.get(end).messageId.equals(messageId)) {
                end++;
            }
            page = new ArrayList<>(mRoom.messages.subList(Math.max(0, end - limit), end));
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(page, null);
            }
        });
    }
}
