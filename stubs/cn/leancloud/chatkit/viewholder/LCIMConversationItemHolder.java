/* Stand-in for LeanCloud ChatKit (not served): a conversation row: its name and its last message; a tap posts
   LCIMConversationItemClickEvent, a long press LCIMConversationItemLongClickEvent (EventBus). */
package cn.leancloud.chatkit.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVCallback;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import cn.leancloud.chatkit.event.LCIMConversationItemClickEvent;
import cn.leancloud.chatkit.event.LCIMConversationItemLongClickEvent;
import cn.leancloud.chatkit.utils.LCIMConversationUtils;

public class LCIMConversationItemHolder extends LCIMCommonViewHolder<AVIMConversation> {
    private final TextView mName;
    private final TextView mMessage;
    private AVIMConversation mConversation;

    /**
     * The row holds just two text views built in code, unlike ChatKit's row, which is inflated
     * from its own layout and also shows an avatar, an unread count and a time.
     */
    public LCIMConversationItemHolder(ViewGroup root) {
        super(new LinearLayout(root.getContext()));
        LinearLayout row = (LinearLayout) itemView;
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mName = new TextView(root.getContext());
        mMessage = new TextView(root.getContext());
        row.addView(mName);
        row.addView(mMessage);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LCIMConversationItemClickEvent event = new LCIMConversationItemClickEvent();
                event.conversation = mConversation;
                EventBus.getDefault().post(event);
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LCIMConversationItemLongClickEvent event = new LCIMConversationItemLongClickEvent();
                event.conversation = mConversation;
                EventBus.getDefault().post(event);
                return true;
            }
        });
    }

    @Override
    public void bindData(final AVIMConversation conversation) {
        mConversation = conversation;
        mMessage.setText("");
        LCIMConversationUtils.getConversationName(conversation, new AVCallback<String>() {
            @Override
            protected void internalDone0(String name, AVException e) {
                mName.setText(name);
            }
        });
        conversation.queryMessages(1, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                if (conversation == mConversation && messages != null && !messages.isEmpty()
                        && messages.get(0) instanceof AVIMTextMessage) {
                    mMessage.setText(((AVIMTextMessage) messages.get(0)).getText());
                }
            }
        });
    }
}
