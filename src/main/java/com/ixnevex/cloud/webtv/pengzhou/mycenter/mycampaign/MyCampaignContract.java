/*
 * Defines the view and presenter roles for the joined-campaign list, which MyCampaignActivity and
 * MyCampaignPresenter implement.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycampaign;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignBean;

import java.util.List;

public interface MyCampaignContract{
    interface MyCampaignView extends BaseView<MyCampaignPresenter> {

        void init();

        void showSuccess(List<CampaignBean> beanList);

        void showError();

        void showEmpty();

    }

    interface MyCampaignPresenter extends BasePresenter {

        /**
         * Requests the list again; the result comes back through showSuccess, showEmpty or
         * showError.
         */
        void myActivityHttpInvoke();
    }
}
