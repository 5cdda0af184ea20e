/*
 * Pairs the settings screen with its presenter: the view offers init and result callbacks for the
 * invite-code and version checks, and the presenter offers the two requests that lead to them.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.setting;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpDateVersionBean;

public interface SettingContract {

    interface SetView extends BaseView<SetPresenter> {

        void init();

        void sendError();

        void sendSuccess();

        void versionError();

        void versionSuccess(UpDateVersionBean bean);

    }


    interface SetPresenter extends BasePresenter {

        void checkVersion();

        void sendCode(String code, String name);

    }
}
