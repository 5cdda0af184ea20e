/* Stand-in for LeanCloud ChatKit (not served): a conversation's shown name, its own name or, without one, the other
   members' ids. */
package cn.leancloud.chatkit.utils;

import com.avos.avoscloud.AVCallback;
import com.avos.avoscloud.im.v2.AVIMConversation;

import cn.leancloud.chatkit.LCChatKit;

public class LCIMConversationUtils {
    public static void getConversationName(AVIMConversation conversation, AVCallback<String> callback) {
        String name = conversation.getName();
        if (name == null || name.length() == 0) {
            StringBuilder others = new StringBuilder();
            for (String member : conversation.getMembers()) {
                if (LCChatKit.getInstance().getClient() == null || !member.equals(LCChatKit.getInstance().getClient().getClientId())) {
                    others.append(others.length() > 0 ? "," : "").append(member);
                }
            }
            name = others.toString();
        }
        callback.internalDone(name, null);
    }
}
