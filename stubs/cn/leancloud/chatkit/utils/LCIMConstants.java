/* Stand-in for LeanCloud ChatKit (not served): intent extra keys of the chat screens. */
package cn.leancloud.chatkit.utils;

public class LCIMConstants {
    public static final String PEER_ID = "peer_id";
}
