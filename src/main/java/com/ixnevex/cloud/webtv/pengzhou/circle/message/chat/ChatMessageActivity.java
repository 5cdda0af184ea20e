/*
 * Opens a one-to-one chat screen. It makes sure the LeanCloud IM client is open for
 * MyConfig.userName, then reads the intent extras. From them it either creates a conversation with
 * a peer or looks up an existing conversation by id. The conversation is handed to the embedded
 * LCIMConversationFragment, and the toolbar title is filled in once the conversation name
 * resolves. handleIntent needs a non-null client, so onCreate calls it only after the client
 * exists or has just been opened.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.leancloud.chatkit.activity.LCIMConversationFragment;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.utils.LCIMConstants;
import cn.leancloud.chatkit.utils.LCIMLogUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVCallback;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTemporaryConversation;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;

import java.util.Arrays;

public class ChatMessageActivity extends BaseActivity {

    /**
     * Found in the inflated layout by R.id.fragment_chat, so it is only usable after
     * setContentView; showConversation writes into it.
     */
    protected LCIMConversationFragment conversationFragment;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light-status-bar flag exists from API 23, so older devices keep the default status
        // bar rather than getting white with white icons.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_chat_message);

        titleView = (TextView) findViewById(R.id.user_name);
        conversationFragment = (LCIMConversationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_chat);

        // With no client yet, the open call is asynchronous and handleIntent runs only in its
        // success callback; on failure a toast is shown and the screen stays empty.
        if (LCChatKit.getInstance().getClient() == null) {
            String selfId = MyConfig.userName;
            LCChatKit.getInstance().open(selfId, new com.avos.avoscloud.im.v2.callback.AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                    if (null != e) {
                        showToast("服务器异常", 2);
                    } else {
                        handleIntent(getIntent());
                    }
                }
            });
        } else {
            handleIntent(getIntent());
        }

    }

    /**
     * A new intent arriving at an existing instance is routed through the same handling, so the
     * fragment switches to the newly requested conversation.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * PEER_ID is checked before CONVERSATION_ID, so if both extras are present the peer path wins;
     * with no extras at all nothing is loaded and the activity stays open.
     */
    private void handleIntent(Intent intent) {
        if (LCChatKit.getInstance().getClient() == null) {
            showToast("请登陆",2);
            finish();
            return;
        }

        Bundle extras = intent.getExtras();
        if (null != extras) {
            if (extras.containsKey(LCIMConstants.PEER_ID)) {
                // The value is a peer user id, despite the variable name; loadConversation turns
                // it into a conversation containing that member.
                String conversationId = extras.getString(LCIMConstants.PEER_ID);
                loadConversation(conversationId);
            } else if (extras.containsKey(LCIMConstants.CONVERSATION_ID)) {
                String conversationId = extras.getString(LCIMConstants.CONVERSATION_ID);
                // The conversation is taken from the client's local lookup and passed straight to
                // showConversation, then marked read so its unread state clears.
                showConversation(LCChatKit.getInstance().getClient().getConversation(conversationId));
                LCChatKit.getInstance().getClient().getConversation(conversationId).read();
            } else {
                showToast("空数据", 2);
                finish();
            }
        }
    }

    protected void showTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null conversation is ignored. Otherwise the conversation is bound to the fragment and its
     * id is inserted into the conversation item cache, which is the list ChatMessageFragment
     * rebuilds from. The title is then requested asynchronously.
     */
    protected void showConversation(final AVIMConversation conversation) {
        if (null != conversation) {
            if (conversation instanceof AVIMTemporaryConversation) {
                System.out.println("Conversation expired flag: " + ((AVIMTemporaryConversation) conversation).isTemporaryExpired());
            }
            conversationFragment.setConversation(conversation);

            cn.leancloud.chatkit.cache.LCIMConversationItemCache.getInstance().insertConversation(conversation.getConversationId());

            // update title
            cn.leancloud.chatkit.utils.LCIMConversationUtils.getConversationName(conversation, new AVCallback<String>() {
                @Override
                protected void internalDone0(String s, AVException exception) {
                    if (exception != null) {
                        LCIMLogUtils.logException(exception);
                    } else {
                        // Runs in the name callback; on failure the exception is only logged and
                        // the title keeps its previous text.
                        showTitle(s);
                    }
                }
            });
        }
    }

    /**
     * Asks the client to create a conversation whose member list holds only the given peer id,
     * with an empty name and null attributes. Any error message is toasted; on success the result
     * goes through showConversation like an opened conversation.
     */
    protected void loadConversation(String conversationId) {

        LCChatKit.getInstance().getClient().createConversation(Arrays.asList(conversationId),
                "",
                null,
                false,
                true,
                new com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation avimConversations, AVIMException e) {
                        if (e != null) {
                            showToast(e.getMessage(), 2);
                        } else {
                            showConversation(avimConversations);
                        }
                    }
                }
        );
    }

}
