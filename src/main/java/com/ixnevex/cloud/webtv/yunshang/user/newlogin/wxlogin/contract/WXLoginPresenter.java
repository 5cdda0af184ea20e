/*
 * Starts WeChat login from the given activity, which the authorization call needs.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.contract;

import android.app.Activity;

public interface WXLoginPresenter {
    void wxLogin(Activity activity);
}
