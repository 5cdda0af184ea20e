/* Stand-in for LeanCloud ChatKit (not served): EventBus event of a message that arrived in a conversation. */
package cn.leancloud.chatkit.event;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;

public class LCIMIMTypeMessageEvent {
    public AVIMMessage message;
    public AVIMConversation conversation;
}
