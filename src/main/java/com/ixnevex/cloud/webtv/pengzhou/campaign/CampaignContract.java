/*
 * Pairs the campaign list presenter and view: the presenter starts the view and fetches the list,
 * and the view reports success, empty or error.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignBean;

import java.util.List;

public interface CampaignContract {
    public interface CampaignPresenter extends BasePresenter {
        void CampaginHttpInvoke();
    }

    public interface CampaignView extends BaseView<CampaignPresenter> {
        void init();

        void showLog(String msg);

        void showSuccess(List<CampaignBean> list);

        void showError();

        void showEmpty();
    }
}
