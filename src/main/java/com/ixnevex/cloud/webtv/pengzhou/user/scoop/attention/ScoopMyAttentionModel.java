/*
 * Fetches one page of followed scoop reports over HTTP and turns each outcome into a presenter
 * call. Successful pages go to setData. Every other outcome goes to setError with a code. Even
 * codes mark a first-page request (cursor "0") and odd codes a later page; the empty cases use 2
 * and 3. The callback runs when the request completes and calls straight into the presenter.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.scoop.attention;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonScoopList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopMyAttentionModel implements ScoopMyAttentionContract.ScoopMyAttentionModel {

    private ScoopMyAttentionPresenter mPresenter;

    public ScoopMyAttentionModel(ScoopMyAttentionPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    /**
     * Sends a GET request with the current user's name, the cursor and a fixed site id. The
     * request is tagged with the application context.
     */
    @Override
    public void getAttention(final String brokeId) {
        OkHttpUtils.get()
                .url("http://scoop-api.example/broke/attentionList")
                .addParams("username", MyConfig.userName)
                .addParams("brokeId", brokeId)
                .addParams("siteId", "164")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing, so the screen keeps whatever state it
                        // had.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            // Transport failures give code 0 (full network-error mask) on the
                            // first page and code 1 (toast only) on later pages.
                            if (brokeId.equals("0")) {
                                mPresenter.setError(0, "网络异常，加载失败！");
                            } else {
                                mPresenter.setError(1, "网络异常，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopList response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 reply with no items means nothing is followed if it was the
                            // first page, or no more pages if it was a later one.
                            if (response.getData() != null && response.getData().size() > 0) {
                                if (brokeId.equals("0")) {
                                    mPresenter.setData(response.getData(), false);
                                } else {
                                    mPresenter.setData(response.getData(), true);
                                }
                            } else {
                                if (brokeId.equals("0")) {
                                    mPresenter.setError(2, "您还没有关注任何民生报料！");
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else if (response.getCode() == 202) {
                            if (brokeId.equals("0")) {
                                mPresenter.setError(2, "您还没有关注任何民生报料！");
                            } else {
                                mPresenter.setError(3, "no more");
                            }
                        } else {
                            // Any other reply code gives code 4 (error mask) on the first page or
                            // code 5 (toast) on later pages.
                            if (brokeId.equals("0")) {
                                mPresenter.setError(4, "解析出错，加载失败！");
                            } else {
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }
}
