/*
 * The contract of a new number's first code login: the view supplies the nickname and invitation
 * code, and gets the user or an error.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

public interface PerfectContract {
    interface PerfectView {
        void showError(String error);

        void showLoginSuccess(UserInfoBean bean);
    }

    interface PerfectPresenter {
        void submitInfo(String phone, String code, String nickName, String inviteCode);
    }
}
