/*
 * Declares both sides of the player-article detail screen. The presenter fetches one article for a
 * player id and an article id. The view is told to initialise and then gets one of: success with
 * images, success with video, success with both, error, or empty.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayercontentdetail;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanOne;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanThree;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanTwo;

public interface VotePlayerContentDetailContract {
    interface VotePlayerContentDetailPresenter extends BasePresenter {
        /**
         * article is the article id, which is sent as the articleId parameter.
         */
        void contentDetailHttpInvoke(String playerId,String article);
    }

    interface VotePlayerContentDetailView extends BaseView<VotePlayerContentDetailPresenter> {
        void init();
        void showSuccessOne(ArticleDetailBeanOne bean);
        void showSuccessTwo(ArticleDetailBeanTwo bean);
        void showSuccessThree(ArticleDetailBeanThree bean);
        void showError();
        void showEmpty();
    }
}
