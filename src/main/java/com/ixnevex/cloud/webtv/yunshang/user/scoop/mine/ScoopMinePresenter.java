/*
 * Fetches one page of the user's reports with OkHttpUtils and reports the outcome to the view. The
 * first page gets full-page states and later pages get light messages. A page counts as the first
 * only when lastId is "0".
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonScoopList;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.mine.contract.ScoopMineView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * The user's own reports, public or private, a page after lastId ("0" for the first), as the program's
 * list of the user's reports loads them.
 */
public class ScoopMinePresenter {

    private ScoopMineView mView;

    public ScoopMinePresenter(ScoopMineView view) {
        mView = view;
    }

    public void loadList(final String lastId, String isPrivate) {
        // first is final so the callbacks below can still read it after the request returns.
        final boolean first = "0".equals(lastId);
        OkHttpUtils.get()
                .url("http://api.example/broke/userList")
                .addParams("username", MyConfig.userName)
                .addParams("brokeId", lastId)
                .addParams("isPrivate", isPrivate)
                .addParams("siteId", "164")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Requests cancelled through their tag end here without telling the view.
                        if (call.isCanceled()) {
                            return;
                        }
                        if (first) {
                            mView.showNoNetwork("网络异常，加载失败！");
                        } else {
                            mView.showMessage("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopList response, int id) {
                        // A 200 with rows fills the list; the second argument is false for the
                        // first page and true for every page after it.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.setScoopList(response.getData(), !first);
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            if (first) {
                                mView.showEmpty("您还没有发布任何民生报料！");
                            } else {
                                mView.logMessage("no more");
                            }
                        } else if (first) {
                            mView.showError("解析出错，加载失败！");
                        } else {
                            mView.showMessage("解析出错，加载失败！");
                        }
                    }
                });
    }
}
