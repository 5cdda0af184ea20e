/*
 * Declares the three roles of the phone-code login screen as nested interfaces. LoginModel holds
 * only the five requests, LoginView only the result callbacks, and LoginPresenter carries both
 * sets, so it can accept requests from the view and receive results under the same names to pass
 * on. Every request pairs with a success and an error callback except dofollow, which has none.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.login.code;

import com.ixnevex.cloud.webtv.pengzhou.entity.LoginFirstBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

public interface LoginCodeContract {
    /**
     * All five requests are void, so any outcome has to be reported through callbacks rather than
     * return values.
     */
    interface LoginModel {
        /**
         * 获取验证码
         */
        void getCode(String phone);

        /**
         * 验证用户信息
         */
        void isUserExist(String phone);

        /**
         * 登录
         */
        void goLogin(String phone, String code, String nickName);

        /**
         * 获取用户信息
         */
        void getUserInfo(String userName);

        /**
         * 订阅
         */
        void dofollow(String scenceId);
    }

    /**
     * Each request here matches a LoginModel method and each callback matches a LoginView method
     * with the same name and parameter, which lets results be forwarded one to one.
     */
    interface LoginPresenter {
        /**
         * 获取验证码成功
         * @param msg
         */
        void codeSuccess(String msg);

        /**
         * 获取验证码失败
         * @param msg
         */
        void codeError(String msg);

        /**
         * 获取验证码
         */
        void getCode(String phone);

        /**
         * 验证用户信息成功
         * @param bean
         */
        void userExistSuccess(LoginFirstBean bean);

        /**
         * 验证用户信息失败
         * @param msg
         */
        void userExistError(String msg);

        /**
         * 验证用户信息
         */
        void isUserExist(String phone);

        /**
         * 登录成功
         * @param bean
         */
        void loginSuccess(UserBean bean);

        /**
         * 登录失败
         * @param msg
         */
        void loginError(String msg);

        /**
         * 登录
         */
        void goLogin(String phone, String code, String nickName);

        /**
         * 获取用户信息成功
         * @param bean
         */
        void getInfoSuccess(UserInfoBean bean);

        /**
         * 获取用户信息失败
         * @param msg
         */
        void getInfoError(String msg);

        /**
         * 获取用户信息
         */
        void getUserInfo(String userName);

        /**
         * 订阅
         */
        void dofollow(String scenceId);
    }

    /**
     * Implemented by LoginCodeActivity; each callback carries either a bean or a message string,
     * and none exists for dofollow, so the screen gets no result from a follow request.
     */
    interface LoginView {
        /**
         * 获取验证码成功
         * @param msg
         */
        void codeSuccess(String msg);

        /**
         * 获取验证码失败
         * @param msg
         */
        void codeError(String msg);

        /**
         * 验证用户信息成功
         * @param bean
         */
        void userExistSuccess(LoginFirstBean bean);

        /**
         * 验证用户信息失败
         * @param msg
         */
        void userExistError(String msg);

        /**
         * 登录成功
         * @param bean
         */
        void loginSuccess(UserBean bean);

        /**
         * 登录失败
         * @param msg
         */
        void loginError(String msg);

        /**
         * 获取用户信息成功
         * @param bean
         */
        void getInfoSuccess(UserInfoBean bean);

        /**
         * 获取用户信息失败
         * @param msg
         */
        void getInfoError(String msg);

    }
}
