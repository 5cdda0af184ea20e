/* Stand-in for LeanCloud ChatKit (not served): holds the chat user's IM client (the in-process LeanCloud IM stand-in)
   while it is open. */
package cn.leancloud.chatkit;

import android.content.Context;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

public class LCChatKit {
    private static final LCChatKit sInstance = new LCChatKit();

    private LCChatKitUserProvider mProfileProvider;
    private AVIMClient mClient;

    public static LCChatKit getInstance() {
        return sInstance;
    }

    /**
     * init does nothing in this stub, unlike ChatKit, whose init sets up the LeanCloud SDK with
     * the given app id and key.
     */
    public void init(Context context, String appId, String appKey) {
    }

    public void setProfileProvider(LCChatKitUserProvider provider) {
        mProfileProvider = provider;
    }

    public void open(String userId, final AVIMClientCallback callback) {
        AVIMClient.getInstance(userId).open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    mClient = client;
                }
                callback.done(client, e);
            }
        });
    }

    public AVIMClient getClient() {
        return mClient;
    }

    public void close(final AVIMClientCallback callback) {
        AVIMClient client = mClient;
        mClient = null;
        client.close(callback);
    }
}
