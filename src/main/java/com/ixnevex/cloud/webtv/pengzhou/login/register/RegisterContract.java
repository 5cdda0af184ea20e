/*
 * Defines the two sides of the registration screen: the view receives results and countdown ticks,
 * while the presenter runs the code request, the register request and the resend countdown.
 */
package com.ixnevex.cloud.webtv.pengzhou.login.register;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.RegisterBean;

public interface RegisterContract {

    /**
     * Callbacks the presenter invokes; init() is triggered by start() and is where the view wires
     * its listeners.
     */
    interface RegisterView extends BaseView<RegisterPresenter> {
        void init();
        void showSuccess(RegisterBean data);
        void showError(String message);
        void getCodeSuccess();
        void getCodeError(String message);
        void setTimer(String value);
        void timeUp();
    }

    interface RegisterPresenter extends BasePresenter {
        //获取验证码
        void registerGetCodeHttpInvoke(String phone);
        //注册请求
        void registerHttpInvoke(String username, String pwd, String nickname, String code);
        //启动验证码按钮倒计时
        void startCountDownTimer();
    }
}
