/*
 * Presenter for the vote-campaign screen. Each request method issues one GET to
 * MyConfig.HttpCodeUrl with a method name and query parameters, and reports the outcome to the
 * VoteCampaignView given at construction. Four nested abstract callbacks turn the response body
 * into beans with Gson. The anonymous subclass in each request then picks which view method to
 * call from the parsed value. start only calls init on the view, and the request methods do not
 * depend on it or on each other.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VoteCamPaignPresenter implements VoteCampaignContract.VoteCampaignPresenter {

    private VoteCampaignContract.VoteCampaignView voteCampaignView;

    /**
     * The view is held for the presenter's lifetime and receives every reported result.
     */
    public VoteCamPaignPresenter(VoteCampaignContract.VoteCampaignView voteCampaignView) {
        this.voteCampaignView = voteCampaignView;
    }

    @Override
    public void start() {

        voteCampaignView.init();
    }

    @Override
    public void getDetailHttpInvoke(String id) {
        // The detail request also sends MyConfig.userName, read at the moment of the call.
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityDetails")
                .addParams("SiteID", String.valueOf(164))
                .addParams("ActivityID", id)
                .addParams("UserName", MyConfig.userName)
                .build()
                .execute(new VoteCampaignDetailCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("VoteCampagin", e.getMessage() == null ? "空" : e.getMessage());
                        voteCampaignView.detailError();
                    }

                    @Override
                    public void onResponse(OffLineCampaignDetailBean response, int id) {
                        // A null bean, which Gson yields for an empty body, is shown as the empty
                        // state rather than an error; network and parse failures reach onError
                        // instead.
                        if (response == null) {
                            voteCampaignView.showEmpty();
                        } else {
                            Log.i("投票报名活动", response.toString());
                            voteCampaignView.detailSuccess(response);
                        }
                    }
                });
    }

    @Override
    public void getCatalogHttpInvoke(String id) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityCatalog")
                .addParams("siteID", String.valueOf(164))
                .addParams("ActivityID", id)
                .build()
                .execute(new VoteCampaignCatalogCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("投票现场栏目出错信息;", e.getMessage() == null ? "空" : e.getMessage());
                        voteCampaignView.catalogError();
                    }

                    @Override
                    public void onResponse(List<VoteCampaignCatalogBean> response, int id) {
                        // Both null and an empty list count as a catalog error, so showCatalog
                        // only gets lists with at least one entry.
                        if (response != null && response.size() > 0) {
                            voteCampaignView.showCatalog(response);
                        } else {
                            voteCampaignView.catalogError();
                        }
                    }
                });
    }

    @Override
    public void getPlayerListHttpInvoke(String id) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityPlayerList")
                .addParams("siteID", String.valueOf(164))
                .addParams("activityId", id)
                .build()
                .execute(new VoteCampaignPlayerCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("参赛选手信息获取错误", e.getMessage() == null ? "空" : e.getMessage());
                        voteCampaignView.playerListError();
                    }

                    @Override
                    public void onResponse(List<VotePlayerBean> response, int id) {
                        // Unlike the catalog, an empty player list is passed to showPlayerList;
                        // only null counts as an error.
                        if (response != null) {
                            voteCampaignView.showPlayerList(response);
                        } else {
                            voteCampaignView.playerListError();
                        }
                    }
                });
    }

    /**
     * Casts a vote for one player on behalf of MyConfig.userName. Errors are logged and shown as a
     * message.
     */
    @Override
    public void voteForPlayer(String activityId, String playerName, String playerId) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "voteActivityPlayer")
                .addParams("SiteID", String.valueOf(164))
                .addParams("ActivityID", activityId)
                .addParams("PlayerID", playerId)
                .addParams("PlayerName", playerName)
                .addParams("UserName", MyConfig.userName)
                .build()
                .execute(new VoteInfoCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@投票出错信息：", e.getMessage() == null ? "空" : e.getMessage());
                        voteCampaignView.showMessage("投票失败");
                    }

                    @Override
                    public void onResponse(VoteInfoBean response, int id) {

                        // The bean is passed on unchecked, so showVoteInfo can receive null for an
                        // empty body.
                        voteCampaignView.showVoteInfo(response);
                    }
                });
    }

    @Override
    public void scanActivity(String id) {
        // Sends a getActivityCatalog request but only logs the raw response or the error; the view
        // is told nothing either way.
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityCatalog")
                .addParams("ActivityID", id)
                .addParams("siteId", String.valueOf(164))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@投票活动访问计数出错", e.getMessage() == null ? "空" : e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@@线下活动", response);
                    }

                });
    }

    /**
     * Abstract so each request supplies its own onError and onResponse; the value returned here is
     * what onResponse receives.
     */
    public abstract class VoteCampaignDetailCallBack extends Callback<OffLineCampaignDetailBean> {
        @Override
        public OffLineCampaignDetailBean parseNetworkResponse(Response response, int id) throws Exception {

            // An OkHttp body can be read only once, so the string is kept for both logging and
            // parsing.
            String result = response.body().string();
            Log.i("@@@@投票活动", result);
            OffLineCampaignDetailBean bean = new Gson().fromJson(result, OffLineCampaignDetailBean.class);
            return bean;
        }
    }

    public abstract class VoteCampaignCatalogCallBack extends Callback<List<VoteCampaignCatalogBean>> {
        @Override
        public List<VoteCampaignCatalogBean> parseNetworkResponse(Response response, int id) throws Exception {

            String result = response.body().string();
            // The anonymous TypeToken subclass carries the generic element type, so Gson builds
            // VoteCampaignCatalogBean objects rather than maps.
            Type type = new TypeToken<ArrayList<VoteCampaignCatalogBean>>() {
            }.getType();
            List<VoteCampaignCatalogBean> beanList = new Gson().fromJson(result, type);
            return beanList;
        }
    }

    public abstract class VoteCampaignPlayerCallBack extends Callback<List<VotePlayerBean>> {
        @Override
        public List<VotePlayerBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@@@@参赛选手信息", result);
            // Follows the catalog pattern, but the raw body is logged before parsing.
            Type type = new TypeToken<ArrayList<VotePlayerBean>>() {
            }.getType();
            List<VotePlayerBean> beanList = new Gson().fromJson(result, type);
            return beanList;
        }
    }

    /**
     * Parses the vote result as one object rather than a list.
     */
    public abstract class VoteInfoCallBack extends Callback<VoteInfoBean> {
        @Override
        public VoteInfoBean parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@@投票信息：", result);
            VoteInfoBean bean = new Gson().fromJson(result, VoteInfoBean.class);
            return bean;
        }
    }

}
