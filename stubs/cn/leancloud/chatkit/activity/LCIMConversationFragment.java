/* Stand-in for LeanCloud ChatKit (not served): the chat of one conversation: its messages (the latest 20 first, then
   the ones that arrive), a text field (android.R.id.edit) and a send button (android.R.id.button1). */
package cn.leancloud.chatkit.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.List;

public class LCIMConversationFragment extends Fragment {
    private AVIMConversation mConversation;
    private ArrayAdapter<String> mAdapter;
    private ListView mList;

    private final AVIMTypedMessageHandler<AVIMTextMessage> mHandler = new AVIMTypedMessageHandler<AVIMTextMessage>() {
        @Override
        public void onMessage(AVIMTextMessage message, AVIMConversation conversation, AVIMClient client) {
            if (mConversation != null && mConversation.getConversationId().equals(conversation.getConversationId())) {
                show(message);
            }
        }
    };

    /**
     * The view is built in code as a plain list of message texts over a text field and send
     * button, unlike ChatKit's fragment, which inflates its own layout with typed message rows.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new ListView(getContext());
        mList.setId(android.R.id.list);
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        mList.setAdapter(mAdapter);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        input.setId(android.R.id.edit);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() > 0 && mConversation != null) {
                    input.setText("");
                    send(text);
                }
            }
        });
        bar.addView(send);
        root.addView(bar);
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, mHandler);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, mHandler);
    }

    public void setConversation(final AVIMConversation conversation) {
        mConversation = conversation;
        mAdapter.clear();
        conversation.queryMessages(20, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                if (e == null && conversation == mConversation) {
                    for (AVIMMessage message : messages) {
                        if (message instanceof AVIMTextMessage) {
                            show((AVIMTextMessage) message);
                        }
                    }
                }
            }
        });
    }

    private void send(String text) {
        final AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        mConversation.sendMessage(message, new AVIMMessageOption(), new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (e != null) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    show(message);
                }
            }
        });
    }

    /**
     * Only text messages reach the list here, while ChatKit's chat also shows image, audio and
     * location messages.
     */
    private void show(AVIMTextMessage message) {
        mAdapter.add(message.getText());
        mList.setSelection(mAdapter.getCount() - 1);
    }
}
