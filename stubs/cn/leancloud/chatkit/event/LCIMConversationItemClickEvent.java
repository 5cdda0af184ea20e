/* Stand-in for LeanCloud ChatKit (not served): EventBus event of a conversation row, posted by its list row. */
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;

public class LCIMConversationItemClickEvent {
    public AVIMConversation conversation;
}
