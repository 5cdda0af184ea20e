/*
 * Declares the three roles of the register screen: the view asks the presenter for a code or a
 * sign-up, the presenter passes these to the model, and results return through the presenter to
 * the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.register;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;

public interface RegisterContract {
    //View—>Presenter
    interface RegisterPresenter {
        void getCode(String teleNum);
        void goRegister(String username,String pwd,String nickName,String code);
        /**
         * The int separates a transport or HTTP failure (0) from a server refusal (1), as
         * RegisterModel calls it.
         */
        void codeError(int code, String msg);
        void codeSuccess(String msg);
        void registerError(int code, String msg);
        void registerSuccess(UserBean bean);
    }

    //Presenter->View
    interface RegisterView {
        void codeError(String msg);
        void codeSuccess(String msg);
        void registerError(String msg);
        void registerSuccess(UserBean bean);
    }

    //Presenter->Model
    interface RegisterModel {
        void getCode(String teleNum);
        void goRegister(String username,String pwd,String nickName,String code);
    }
}
