/*
 * Pairs the offline campaign screen's view callbacks with the presenter requests that drive them.
 * The presenter fetches the detail, comments and albums, sends comments and records a visit, and
 * reports each outcome through a matching success, empty or error method on the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;

import java.util.List;

public interface OffLineCampaignContract {
    interface OffLineCampaignView extends BaseView<OffLineCampaignPresenter> {
        void init();

        void showSuccess(OffLineCampaignDetailBean data);

        void showEmpty();

        void showError();

        void showLog(String msg);

        void showCommentSuccess(List<CampaignCommentBean> campaignCommentBeen);

        void showCommentError();

        void showAlbums(List<OffLineCampaignAlbumsBean> campaignAlbumsBeen);

        void showAlbumsError();

        void setSignUpBtn();

        void sendCommentSuccess();

        void sendCommentError();
    }

    /**
     * Each request method returns immediately, and its result reaches the view later through the
     * callbacks above.
     */
    interface OffLineCampaignPresenter extends BasePresenter {
        void detailHttpInvoke(String id);

        /**
         * The implementation sends start as the page parameter and o_id as commentObjID.
         */
        void commentHttpInvoke(String id, String start, String o_id, String type);

        void albumsHttpInvoke(String id);

        void sendComment(String user, String comment, String activityID, String type);

        void scanActivity(String activityID);
    }
}
