package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

import java.util.Map;

public interface WXLoginView {
    void showError(String message);

    /**
     * WeChat signed the user in, but no account is bound to it yet; map holds the WeChat profile.
     */
    void onWeiboLoginSuccess(Map<String, String> map, String account);

    void onLoginSuccess(UserInfoBean userInfoBean);
}
