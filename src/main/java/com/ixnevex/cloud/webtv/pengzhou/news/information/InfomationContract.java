/*
 * Groups the view, presenter and model interfaces of the section screen. The view asks the
 * presenter, the presenter asks the model, and the model reports back through setSectionsData or
 * setError.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;

import java.util.List;

public interface InfomationContract {
    interface View extends BaseView<Presenter> {

        void setSectionData(List<SectionBean> sectionsData);

        void showEmityView();

        void showErrorView();

        void showPre();

    }

    interface Presenter extends BasePresenter {

        void getSectionData(String siteId, int menuid, int menuType);


        void setSectionsData(List<SectionBean> sectionsData);

        /**
         * Type 0 means no sections came back, and any other value means the request failed.
         */
        void setError(int type);
    }

    interface Model {
        void getSectionData(String siteId, int menuid, int menuType);

    }
}
