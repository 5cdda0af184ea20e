package com.ixnevex.cloud.webtv.yunshang.utils;

import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;

/**
 * Login state change on the event bus; a kind of the program's Event.LoginMessage, so the program's screens hear it too.
 */
public class LoginEvent extends Event.LoginMessage {

    public LoginEvent(boolean isLogin) {
        super(isLogin);
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isLogined() {
        return isLogin();
    }

    public boolean isSuccess() {
        return isLogin();
    }
}
