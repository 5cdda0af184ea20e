/*
 * Connects HomeActivity and HomeModel by forwarding each call in one direction: view requests go
 * to the model, and the model's results go back to the view. It creates its own HomeModel with
 * itself as the callback target, so the two hold references to each other.
 */
package com.ixnevex.cloud.webtv.pengzhou.home;

import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VersionBean;

import java.util.List;

public class HomePresenter implements HomeContract.HomePresenter {
    /**
     * Holds the concrete activity rather than the HomeView interface, so it is tied to
     * HomeActivity.
     */
    private HomeActivity mView;
    private HomeModel mModel;

    public HomePresenter(HomeActivity view) {
        mView = view;
        mModel = new HomeModel(this);
    }

    @Override
    public void getConfig() {
        mModel.getConfig();
    }

    @Override
    public void setConfigError() {
        mView.setConfigError();
    }

    @Override
    public void setConfig(List<AppConfigBean.tabMenus> list) {
        // Forwards the loaded tab list to HomeActivity.initView, which builds the tabs and then
        // may start the version check.
        mView.initView(list);
    }

    @Override
    public void compareVersion() {
        mModel.compareVersion();
    }

    @Override
    public void versionSuccess(VersionBean bean) {
        mView.versionSuccess(bean);
    }

    @Override
    public void versionError(String msg) {
        mView.versionError(msg);
    }
}
