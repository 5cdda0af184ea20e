package com.ixnevex.cloud.webtv.pengzhou.circle.message.chat;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.utils.LCIMConstants;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 私信：与 PEER_ID 指定的用户一对一聊天。两人的会话 id 由双方用户名得出，进入时加入会话并载入最近的消息，
 * 新消息通过 AVIMMessageManager 送达。
 */
public class ChatMessageActivity extends BaseActivity {

    private static final int HISTORY_SIZE = 20;

    /**
     * 每个用户的私信会话：对方用户名 -> 最后一条消息，最近的在后（私信列表 ChatMessageFragment 读取）。
     */
    private static final Map<String, LinkedHashMap<String, String>> sChats = new HashMap<>();

    private String peerId;
    private String selfId;
    private AVIMConversation conversation;
    private List<AVIMTextMessage> messages = new ArrayList<>();
    private CommonAdapter<AVIMTextMessage> adapter;
    private RecyclerView messageList;
    private EditText input;

    private final AVIMTypedMessageHandler<AVIMTextMessage> handler = new AVIMTypedMessageHandler<AVIMTextMessage>() {
        @Override
        public void onMessage(AVIMTextMessage message, AVIMConversation conv, AVIMClient client) {
            Map<String, Object> attrs = message.getAttrs();
            if (attrs != null && peerId.equals(attrs.get("from")) && selfId.equals(attrs.get("to"))) {
                showMessage(message);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_chat_message);

        peerId = getIntent().getStringExtra(LCIMConstants.PEER_ID);
        selfId = MyConfig.userName;
        if (peerId == null || selfId == null || selfId.length() == 0) {
            showToast("空数据", 2);
            finish();
            return;
        }
        initView();
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, handler);

        if (LCChatKit.getInstance().getClient() == null) {
            LCChatKit.getInstance().open(selfId, new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                    if (null != e) {
                        showToast("服务器异常", 2);
                    } else {
                        joinConversation(avimClient);
                    }
                }
            });
        } else {
            joinConversation(LCChatKit.getInstance().getClient());
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.user_name)).setText(peerId);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        input = (EditText) findViewById(R.id.chat_input);
        messageList = (RecyclerView) findViewById(R.id.chat_message_list);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<AVIMTextMessage>(this, R.layout.item_chat_message, messages) {
            @Override
            protected void convert(ViewHolder holder, AVIMTextMessage message, int position) {
                Map<String, Object> attrs = message.getAttrs();
                boolean mine = attrs != null && selfId.equals(attrs.get("from"));
                Object name = attrs == null ? null : attrs.get("nickName");
                holder.setText(R.id.chat_name, name == null ? "" : name.toString());
                holder.setText(R.id.chat_content, message.getText());
                // 自己发的消息靠右，对方的靠左
                ((LinearLayout) holder.getView(R.id.chat_item_layout)).setGravity(mine ? Gravity.END : Gravity.START);
            }
        };
        messageList.setAdapter(adapter);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void joinConversation(AVIMClient client) {
        final AVIMConversation conv = client.getConversation(conversationId(selfId, peerId));
        conv.join(new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    showToast("服务器异常", 2);
                    return;
                }
                conversation = conv;
                conv.queryMessages(HISTORY_SIZE, new AVIMMessagesQueryCallback() {
                    @Override
                    public void done(List<AVIMMessage> list, AVIMException e) {
                        if (e == null && list != null) {
                            for (AVIMMessage message : list) {
                                if (message instanceof AVIMTextMessage) {
                                    messages.add((AVIMTextMessage) message);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            scrollToLast();
                        }
                    }
                });
            }
        });
    }

    private void sendMessage() {
        final String text = input.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        if (conversation == null) {
            showToast("正在连接，请稍后再试", 2);
            return;
        }
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("from", selfId);
        attrs.put("to", peerId);
        attrs.put("nickName", MyConfig.nickName);
        attrs.put("headIcon", MyConfig.headicon);
        message.setAttrs(attrs);
        conversation.sendMessage(message, new AVIMMessageOption(), new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    showToast("发送失败", 2);
                } else {
                    input.setText("");
                    showMessage(message);
                }
            }
        });
    }

    private void showMessage(AVIMTextMessage message) {
        messages.add(message);
        adapter.notifyDataSetChanged();
        scrollToLast();
        record(selfId, peerId, message.getText());
        record(peerId, selfId, message.getText());
    }

    private void scrollToLast() {
        if (messages.size() > 0) {
            messageList.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, handler);
    }

    static String conversationId(String a, String b) {
        return a.compareTo(b) < 0 ? "private:" + a + ":" + b : "private:" + b + ":" + a;
    }

    private static synchronized void record(String user, String peer, String lastText) {
        LinkedHashMap<String, String> chats = sChats.get(user);
        if (chats == null) {
            chats = new LinkedHashMap<>();
            sChats.put(user, chats);
        }
        chats.remove(peer);
        chats.put(peer, lastText);
    }

    /**
     * The user's conversations as {peer, last message}, the most recent first.
     */
    static synchronized List<String[]> recentChats(String user) {
        List<String[]> result = new ArrayList<>();
        LinkedHashMap<String, String> chats = sChats.get(user);
        if (chats != null) {
            for (Map.Entry<String, String> entry : chats.entrySet()) {
                result.add(0, new String[]{entry.getKey(), entry.getValue()});
            }
        }
        return result;
    }
}
