/* Stand-in for LeanCloud ChatKit (not served): EventBus event of the IM connection going up or down. */
package cn.leancloud.chatkit.event;

public class LCIMConnectionChangeEvent {
    public boolean isConnect;
}
