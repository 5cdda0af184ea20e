/* Stand-in for LeanCloud ChatKit (not served): intent extra keys, action and log tag of the chat screens. */
package cn.leancloud.chatkit.utils;

public class LCIMConstants {
    public static final String PEER_ID = "peer_id";
    public static final String CONVERSATION_ID = "conversation_id";
    public static final String CONVERSATION_ITEM_CLICK_ACTION = "cn.leancloud.chatkit.conversation_item_click_action";
    public static final String LCIM_LOG_TAG = "lcim_log_tag";
}
