/*
 * Presenter for binding a WeChat id to a phone: first a code request, then the binding.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding.contract;

public interface BindingPresenter {
    void bindAccount(String uid, String nickName, String phone, String code, String inviteCode, String sex, String logo);

    void getVerifyCode(String phone);
}
