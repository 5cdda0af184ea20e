/* Stand-in for LeanCloud ChatKit (not served): the ids of the conversations the chat user (the open client of
   LCChatKit) has opened, the latest first; none while no client is open. */
package cn.leancloud.chatkit.cache;

import com.avos.avoscloud.im.v2.AVIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import cn.leancloud.chatkit.LCChatKit;

public class LCIMConversationItemCache {
    private static final LCIMConversationItemCache sInstance = new LCIMConversationItemCache();
    private final Map<String, LinkedList<String>> mIds = new HashMap<>();

    public static LCIMConversationItemCache getInstance() {
        return sInstance;
    }

    private LinkedList<String> ids() {
        AVIMClient client = LCChatKit.getInstance().getClient();
        if (client == null) {
            return new LinkedList<>();
        }
        LinkedList<String> ids = mIds.get(client.getClientId());
        if (ids == null) {
            ids = new LinkedList<>();
            mIds.put(client.getClientId(), ids);
        }
        return ids;
    }

    public synchronized void insertConversation(String conversationId) {
        ids().remove(conversationId);
        ids().addFirst(conversationId);
    }

    public synchronized void deleteConversation(String conversationId) {
        ids().remove(conversationId);
    }

    public synchronized List<String> getSortedConversationList() {
        return new ArrayList<>(ids());
    }
}
