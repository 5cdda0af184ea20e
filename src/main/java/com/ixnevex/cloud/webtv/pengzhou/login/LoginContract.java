/*
 * Declares the two view/presenter pairs used for login: LoginNormalView with LoginPresenter for
 * username-and-password login, and LoginCodeView with LoginCodePresenter for phone captcha login.
 * Each presenter method starts a request whose result comes back through the paired view's success
 * or error method.
 */
package com.ixnevex.cloud.webtv.pengzhou.login;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.LoginCodeFirstBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.RegisterBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

public interface LoginContract {

    interface LoginNormalView extends BaseView<LoginPresenter> {

        /**
         * Called by the presenter's start.
         */
        void init();

        void showSuccess(RegisterBean data);

        void showError(String msg);

        void getUserInfoSuccess(UserInfoBean data);

        void getUserInfoError(String msg);
    }

    interface LoginPresenter extends BasePresenter {

        /**
         * The result arrives as showSuccess or showError on LoginNormalView.
         */
        void loginHttpInvoke(String username, String userPsd);

        void getUserInfoHttpInvoke(String username);
    }

    /**
     * Each presenter call has callbacks here. getCodeHttpInvoke ends in getCodeSuccess or
     * getCodeError, and startCountDownTimer calls setTimer on each tick, then timeUp.
     * loginHttpInvoke ends in showSuccess or showError, getUserInfoHttpInvoke in the getUserInfo
     * pair, and getUserExistHttpInvoke in firstSuccess or firstError.
     */
    interface LoginCodeView extends BaseView<LoginCodePresenter> {

        void init();   //初始化数据

        void setTimer(String str);  //更新倒计时显示

        void timeUp();  //倒计时结束

        void getCodeSuccess();  //获取验证码成功

        void getCodeError(String msg);   //获取验证码失败

        void showSuccess(RegisterBean data);  //完全登陆成功

        void showError(String msg);   //完全登陆失败

        void getUserInfoSuccess(UserInfoBean data);   //获取用户信息成功

        void getUserInfoError(String msg);  //获取用户信息失败

        void firstSuccess(LoginCodeFirstBean data);   //首次登陆判断成功

        void firstError(String msg);   //首次登陆判断失败
    }

    interface LoginCodePresenter extends BasePresenter {

        void getCodeHttpInvoke(String phone);

        void startCountDownTimer();

        void loginHttpInvoke(String phone, String code, String nickName);

        void getUserInfoHttpInvoke(String phone);

        void getUserExistHttpInvoke(String phone);
    }
}
