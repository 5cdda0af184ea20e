package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.common.push.PushTools;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ThreadUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

/**
 * Login state for the other version's screens: the program's token check off the main thread, and the
 * saving of a logged-in user where both versions read it.
 */
public class LoginChecker {

    /** The screens name their answer and failure methods differently; each overrides one of each. */
    public abstract static class LoginCallback {
        public void onResult(boolean isLoggedIn) {
        }

        public void onChecked(boolean isLoggedIn) {
        }

        public void onLogin(boolean isLoggedIn) {
        }

        public void onLoginChecked(boolean isLoggedIn) {
        }

        public void onLoginResult(boolean isLoggedIn) {
        }

        public void onError(String reason) {
        }

        public void onFailure(String reason) {
        }

        public void onLoginFailed(String reason) {
        }

        void deliver(boolean isLoggedIn) {
            onResult(isLoggedIn);
            onChecked(isLoggedIn);
            onLogin(isLoggedIn);
            onLoginChecked(isLoggedIn);
            onLoginResult(isLoggedIn);
        }

        void fail(String reason) {
            onError(reason);
            onFailure(reason);
            onLoginFailed(reason);
        }
    }

    /** Answers on the main thread whether the stored token is valid and a user name is known. */
    public static void check(final Context context, final LoginCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final boolean loggedIn = LoginUtils.isTokenValid(context) && StringUtils.isNotEmpty(MyConfig.userName);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.deliver(loggedIn);
                        }
                    });
                } catch (final RuntimeException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.fail(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        });
    }

    public static void checkLogin(Context context, LoginCallback callback) {
        check(context, callback);
    }

    public static String getCodeMessage(int code) {
        return LoginUtils.getMessage(code);
    }

    /**
     * Keeps the user in the program's MyConfig and in the application's config, stores it under "login",
     * binds the push alias and announces the login; loginType is the statistics event of the way in.
     */
    public static void saveLoginInfo(UserInfoBean bean, String loginType) {
        String nickName = bean.getNickName();
        if (StringUtils.isEmpty(nickName)) {
            nickName = bean.getUsername().substring(0, 3) + "****" + bean.getUsername().substring(7);
        }
        String sex = StringUtils.isEmpty(bean.getSex()) ? "C" : bean.getSex();
        MyConfig.nickName = nickName;
        MyConfig.userName = bean.getUsername();
        MyConfig.headicon = bean.getLogo();
        MyConfig.sex = sex;
        MyConfig.email = bean.getEmail();
        MyConfig.phoneNum = bean.getTelphone();
        HashMap<String, Object> config = AppContext.getInstance().getConfig();
        config.put("nickName", nickName);
        config.put("userName", bean.getUsername());
        config.put("headicon", bean.getLogo());
        config.put("email", bean.getEmail());
        config.put("sex", sex);
        config.put("phoneNum", bean.getTelphone());
        Hawk.put("login", bean);
        EventBusHelper.getInstance().postSticky(new LoginEvent(true));
        PushTools.BindAccount(bean.getTelphone());
        AnalyticsManager.EventTracker.getInstance().onEvent(loginType);
    }

    public static void saveLogin(UserInfoBean bean, String loginType) {
        saveLoginInfo(bean, loginType);
    }

    public static void saveUserInfo(UserInfoBean bean, String loginType) {
        saveLoginInfo(bean, loginType);
    }
}
