/*
 * Declares the three roles of the password-change flow. The model requests a code for a phone
 * number and then submits the username, the new password and that code. The presenter relays each
 * success or error to the view, and a successful change hands the view a UserBean.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.modifypwd;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;

/**
 * Contract for changing the password with a code sent to the phone.
 */
public interface ModifyContract {

    interface ModifyView {
        void codeSuccess(String msg);

        void codeError(String msg);

        void modifySuccess(UserBean bean);

        void modifyError(String msg);
    }

    interface ModifyModel {
        //获取验证码
        void getCode(String teleNum);

        //修改密码
        void goModify(String username, String pwd, String code);
    }

    interface ModifyPresenter {
        void getCode(String teleNum);

        void goModify(String username, String pwd, String code);

        void codeSuccess(String msg);

        void codeError(String msg);

        void modifySuccess(UserBean bean);

        void modifyError(String msg);
    }
}
