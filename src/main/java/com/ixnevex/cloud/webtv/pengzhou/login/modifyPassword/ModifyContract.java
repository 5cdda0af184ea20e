/*
 * Pairs the presenter and view roles of the password-change screen. The presenter requests codes,
 * submits changes and runs the countdown, and the view receives results, tick text and error
 * messages.
 */
package com.ixnevex.cloud.webtv.pengzhou.login.modifyPassword;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.RegisterBean;

public interface ModifyContract {

    interface ModifyPresenter extends BasePresenter {

        void getCodeHttpInvoke(String phone);

        void modifyHttpInvoke(String username, String password, String code);

        void startCountDownTimer();
    }

    interface ModifyView extends BaseView<ModifyPresenter> {

        void init();

        void getCodeSuccess();

        void getCodeError(String msg);

        void setTimer(String time);

        void timeUp();

        void showSuccess(RegisterBean bean);

        void showError(String msg);
    }
}
