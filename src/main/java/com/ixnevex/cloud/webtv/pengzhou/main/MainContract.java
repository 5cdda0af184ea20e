/*
 * Declares the three roles of the launch screen: the model performs the requests and reports to
 * the presenter, which fills the shared configuration and calls the view back with the result or a
 * failure.
 */
package com.ixnevex.cloud.webtv.pengzhou.main;

import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TokenBean;

public interface MainContract {

    interface MainView{
        void regainConfig();
        void successConfig(AppConfigBean bean);
    }

    interface MainModel{

        void getConfig();

        void compareToken(String token);
    }

    interface MainPresenter{
        void configHttpError();
        void setConfig(AppConfigBean bean);
        void getConfig();
        void compareToken();
        void compareSuccess(TokenBean tokenBean);
        void compareError();
    }
}
