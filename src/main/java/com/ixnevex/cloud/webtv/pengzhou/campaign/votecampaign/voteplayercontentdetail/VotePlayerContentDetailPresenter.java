/*
 * Fetches one player article from the campaign HTTP endpoint and passes the reply to the view,
 * choosing the parse type from the raw text. start calls the view's init, which in turn calls
 * contentDetailHttpInvoke. The callback then picks a bean class by whether the JSON has a
 * non-empty content array, a non-empty imagepath array, or neither. It passes the first element of
 * the parsed list to the matching show method. Failed requests go to showError and blank replies
 * to showEmpty.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.votecampaign.voteplayercontentdetail;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanOne;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanThree;
import com.ixnevex.cloud.webtv.pengzhou.entity.ArticleDetailBeanTwo;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VotePlayerContentDetailPresenter implements VotePlayerContentDetailContract.VotePlayerContentDetailPresenter {
    /**
     * The view that receives every callback from this presenter.
     */
    private VotePlayerContentDetailContract.VotePlayerContentDetailView contentDetailView;

    public VotePlayerContentDetailPresenter(VotePlayerContentDetailContract.VotePlayerContentDetailView contentDetailView) {
        this.contentDetailView = contentDetailView;
    }

    @Override
    public void start() {
        contentDetailView.init();
    }

    @Override
    public void contentDetailHttpInvoke(String playerId, String article) {
        // Sends a GET to MyConfig.HttpCodeUrl with the method, SiteID, playerId and articleId
        // query parameters. SiteID is fixed at 164.
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityPlayerArticleDetail")
                .addParams("SiteID", String.valueOf(164))
                .addParams("playerId", playerId)
                .addParams("articleId", article)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e.getMessage() can be null, so a placeholder is logged in that case.
                        Log.i("选手作品详情错误信息:",(e.getMessage() == null ? "空" : e.getMessage()));
                        contentDetailView.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@@@@@@@@@",response);
                        // Replies that StringUtils.isNotEmpty rejects go to showEmpty.
                        if (StringUtils.isNotEmpty(response)){
                            // The type is chosen by substring tests on the raw JSON, not by
                            // parsing. A reply containing both content":[{ and imagepath":[{ is
                            // read as ArticleDetailBeanThree. A reply with only the content
                            // pattern is read as ArticleDetailBeanTwo, and one with neither as
                            // ArticleDetailBeanOne.
                            if (response.contains("content\":[{")){
                                if (response.contains("imagepath\":[{")){
                                    Type type =  new TypeToken<ArrayList<ArticleDetailBeanThree>>(){}.getType();
                                    List<ArticleDetailBeanThree> beanList = new Gson().fromJson(response, type);
                                    // The reply is a JSON array, and only its first element is
                                    // shown.
                                    contentDetailView.showSuccessThree(beanList.get(0));
                                }else {
                                    Type type =  new TypeToken<ArrayList<ArticleDetailBeanTwo>>(){}.getType();
                                    List<ArticleDetailBeanTwo> beanList = new Gson().fromJson(response, type);
                                    contentDetailView.showSuccessTwo(beanList.get(0));
                                }
                            }else {
                                Type type =  new TypeToken<ArrayList<ArticleDetailBeanOne>>(){}.getType();
                                // In this branch a JsonParseException becomes showError, and a
                                // null or empty list becomes showEmpty.
                                try {
                                    List<ArticleDetailBeanOne> beanList = new Gson().fromJson(response, type);
                                    if (beanList == null || beanList.isEmpty()) {
                                        contentDetailView.showEmpty();
                                    } else {
                                        contentDetailView.showSuccessOne(beanList.get(0));
                                    }
                                } catch (JsonParseException e) {
                                    contentDetailView.showError();
                                }
                            }
                        }else {
                            contentDetailView.showEmpty();
                        }
                    }
                });
    }
}
