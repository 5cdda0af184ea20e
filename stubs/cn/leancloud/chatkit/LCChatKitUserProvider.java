/* Stand-in for LeanCloud ChatKit (not served): the app's source of chat user profiles. Nothing in the program asks it
   for a profile, so it declares no method. */
package cn.leancloud.chatkit;

public interface LCChatKitUserProvider {
}
