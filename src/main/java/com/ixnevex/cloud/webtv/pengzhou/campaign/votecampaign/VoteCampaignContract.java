/*
 * Pairs the vote campaign presenter with its view. Every presenter request takes the campaign's
 * activity ID as a String, and its result returns through matching view methods: detail, catalog
 * and player list each have a success and an error callback. Vote results come back through
 * showVoteInfo.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerBean;

import java.util.List;

public interface VoteCampaignContract {
    interface VoteCampaignPresenter extends BasePresenter{


        public void getDetailHttpInvoke(String ActivityID);

        public void getCatalogHttpInvoke(String ActivityID);

        public void getPlayerListHttpInvoke(String ActivityID);

        //投票
        public void voteForPlayer(String ActivityID, String playerName, String playerID);

        //场景点击一次添加一次数
        public void scanActivity(String ActivityID);
    }



    interface VoteCampaignView extends BaseView<VoteCampaignPresenter>{

        public void init();

        //主页面请求数据
        public void detailSuccess(OffLineCampaignDetailBean bean);

        public void detailError();

        //栏目（视图）
        public void showCatalog(List<VoteCampaignCatalogBean> beanList);

        public void catalogError();

        //选手及投票动作
        public void showPlayerList(List<VotePlayerBean> beanList);

        public void playerListError();

        /**
         * Receives the outcome of voteForPlayer; the activity treats status "1" as success and
         * shows the message otherwise.
         */
        public void showVoteInfo(VoteInfoBean bean);

        void showEmpty();
    }
}
