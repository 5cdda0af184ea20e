/*
 * Fetches a player's article list and submits votes for the detail view, both as GET requests to
 * MyConfig.HttpCodeUrl with a "method" parameter and a fixed SiteID. Each request uses an abstract
 * callback subclass whose parseNetworkResponse turns the JSON body into beans with Gson. The
 * anonymous subclass at the call site then routes errors and results to the view. start() only
 * forwards to the view's init, and the activity calls it before making any request.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.votecampaign.voteplayerdetail;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VotePlayerDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VotePlayerPresenter implements VotePlayerContract.VotePlayerPresenter {

    private VotePlayerContract.VotePlayerView votePlayerView;

    public VotePlayerPresenter(VotePlayerContract.VotePlayerView votePlayerView) {
        this.votePlayerView = votePlayerView;
    }

    @Override
    public void start() {
        votePlayerView.init();
    }

    @Override
    public void voteplayerDetailHttpInvoke(String playId) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityPlayerArticleList")
                .addParams("SiteID", String.valueOf(164))
                .addParams("playerId", playId)
                .build()
                .execute(new VotePlayerDetailCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A null exception message is logged as a placeholder, so the log call
                        // always gets non-null text.
                        Log.i("投票活动选手详情请求出错！", e.getMessage() == null ? "空" : e.getMessage());
                        votePlayerView.showError();
                    }

                    @Override
                    public void onResponse(List<VotePlayerDetailBean> response, int id) {
                        // A null parse result and an empty array both count as empty.
                        if (response != null && response.size() > 0)
                            votePlayerView.showSuccess(response);
                        else
                            votePlayerView.showEmpty();
                    }
                });
    }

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
                        // Request failures show a fixed failure message, while a refusal from the
                        // server arrives through onResponse instead.
                        votePlayerView.showMessage("投票失败");
                    }

                    @Override
                    public void onResponse(VoteInfoBean response, int id) {
                        votePlayerView.showVoteInfo(response);
                    }
                });
    }

    /**
     * Inner callback that reads the body to a string once, logs it and then parses it, since an
     * OkHttp body can be consumed only once.
     */
    public abstract class VotePlayerDetailCallBack extends Callback<List<VotePlayerDetailBean>> {
        @Override
        public List<VotePlayerDetailBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("参赛选手详情@@@@@", result);
            // A TypeToken keeps the element type that erasure would drop from a plain List class,
            // so Gson builds VotePlayerDetailBean objects rather than maps.
            Type type = new TypeToken<ArrayList<VotePlayerDetailBean>>() {
            }.getType();
            List<VotePlayerDetailBean> beanList = new Gson().fromJson(result, type);
            return beanList;
        }
    }

    /**
     * Same read, log and parse steps for the vote reply, parsed as a single object.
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
