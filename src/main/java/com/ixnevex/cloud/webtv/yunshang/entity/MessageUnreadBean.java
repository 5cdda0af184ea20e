package com.ixnevex.cloud.webtv.yunshang.entity;

public class MessageUnreadBean {

    private int uSystem; //系统消息
    private int uTips;  //温馨提示
    private int uInteractive;   //互动消息

    public int getuSystem() {
        return uSystem;
    }

    public void setuSystem(int uSystem) {
        this.uSystem = uSystem;
    }

    public int getuTips() {
        return uTips;
    }

    public void setuTips(int uTips) {
        this.uTips = uTips;
    }

    public int getuInteractive() {
        return uInteractive;
    }

    public void setuInteractive(int uInteractive) {
        this.uInteractive = uInteractive;
    }
}
