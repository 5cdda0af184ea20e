/*
 * Declares the three model-view-presenter roles for the home screen: the view draws tabs and
 * reacts to version results, the model loads data, and the presenter sits between them. Calls go
 * view to presenter to model, and results come back the same way.
 */
package com.ixnevex.cloud.webtv.pengzhou.home;

import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VersionBean;

import java.util.List;

public interface HomeContract {
    /**
     * Data source for the home screen; it reports results through the presenter, not through
     * return values.
     */
    interface HomeModel {
        //获取配置信息
        void getConfig();

        //版本更新
        void compareVersion();
    }

    /**
     * Relays requests from the view to the model, and passes the model's results back to the view.
     */
    interface HomePresenter {
        //获取配置信息
        void getConfig();

        //配置错误
        void setConfigError();

        //设置配置
        void setConfig(List<AppConfigBean.tabMenus> list);

        //版本更新
        void compareVersion();

        //版本成功
        void versionSuccess(VersionBean bean);

        //版本异常
        void versionError(String msg);
    }

    /**
     * Callbacks the presenter invokes with tab configuration or version-check results.
     */
    interface HomeView {
        void initView(List<AppConfigBean.tabMenus> list);
        //配置错误
        void setConfigError();

        //版本成功
        void versionSuccess(VersionBean bean);

        //版本异常
        void versionError(String msg);
    }
}
