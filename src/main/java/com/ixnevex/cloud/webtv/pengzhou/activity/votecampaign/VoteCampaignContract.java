/*
 * Pairs the vote campaign screen's view callbacks with the presenter requests that trigger them.
 * Each request takes the campaign id, and voting also takes the player's name and id.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign;

import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerBean;

import java.util.List;

public interface VoteCampaignContract {

  /**
   * The detail, catalog and player list each have a success method and an error method, so the
   * view can fill or hide each section on its own.
   */
  interface VoteCampaignView {

    void init();

    void detailError();

    void detailSuccess(OffLineCampaignDetailBean bean);

    void showEmpty();

    void catalogError();

    void showCatalog(List<VoteCampaignCatalogBean> beanList);

    void showPlayerList(List<VotePlayerBean> beanList);

    void playerListError();

    void showVoteInfo(VoteInfoBean bean);
  }

  interface VoteCampaignPresenter {

    void start();

    void getDetailHttpInvoke(String id);

    void getCatalogHttpInvoke(String id);

    void getPlayerListHttpInvoke(String id);

    void voteForPlayer(String id, String playerName, String playerId);

    void scanActivity(String id);
  }
}
