/* Stand-in for LeanCloud IM (not served): finds conversations by "objectId" (the conversation id); the client must be
   open. Other keys match nothing. */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMConversationsQuery {
    private final AVIMClient mClient;
    private final Map<String, Object> mConditions = new HashMap<>();

    AVIMConversationsQuery(AVIMClient client) {
        mClient = client;
    }

    public AVIMConversationsQuery whereEqualTo(String key, Object value) {
        mConditions.put(key, value);
        return this;
    }

    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation> result = new ArrayList<>();
        final AVIMException error = mClient.mOpen ? null : new AVIMException("client " + mClient.mClientId + " is not open");
        Object id = mConditions.get("objectId");
        // The real SDK asks the LeanCloud server and finds only conversations that exist. Here any
        // id yields one, made on demand.
        if (error == null && id != null && mConditions.size() == 1) {
            result.add(new AVIMConversation(mClient, AVIMConversation.room(id.toString())));
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(error == null ? result : null, error);
            }
        });
    }
}
