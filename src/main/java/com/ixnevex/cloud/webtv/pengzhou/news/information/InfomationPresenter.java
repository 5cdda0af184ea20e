/*
 * Relays between the section screen and its model. The view's request goes to a model built with
 * this presenter, and the model's results come back to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;

import java.util.List;

public class InfomationPresenter implements InfomationContract.Presenter {


    private final InfomationContract.View view;
    private final InfomationModel model;

    InfomationPresenter(InfomationContract.View view) {
        model = new InfomationModel(this);
        this.view = view;
    }

    @Override
    public void getSectionData(String siteId, int menuid, int menuType) {
        model.getSectionData(siteId, menuid, menuType);
    }

    @Override
    public void setSectionsData(List<SectionBean> sectionsData) {

        view.setSectionData(sectionsData);
    }

    @Override
    public void setError(int type) {
        // When Hawk holds an entry under this fixed key, a failure only shows a short message and
        // leaves the current screen; otherwise type 0 shows the empty view and other types the
        // retry view.
        if (Hawk.contains("http://conf.i2863.com/App_Config/app/allSections")) {
            view.showMessage("更新失败");
        } else {
            if (type == 0) {
                view.showEmityView();
            } else {
                view.showErrorView();
            }
        }
    }

    @Override
    public void start() {
    }
}
