/*
 * Pairs the detail screen's view and presenter. The presenter's start() leads to init(), and each
 * getDetailHttpInvoke call ends in exactly one of showError or showSuccess on the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness.detail;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;

public interface ColumnDetailContract {
    interface ColumnDetailView extends BaseView<ColumnDetailPresenter>{

        void init();

        void showError(String msg);

        void showSuccess(GeneralInfoBean bean);
    }

    interface ColumnDetailPresenter extends BasePresenter{
        void getDetailHttpInvoke(String newsId);
    }
}
