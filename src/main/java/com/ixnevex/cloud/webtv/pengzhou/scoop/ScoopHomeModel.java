/*
 * Fetches the topic list and pages of list items from the scoop HTTP API and passes each outcome
 * to ScoopHomePresenter, either as data or as a numbered error code. Both requests run
 * asynchronously through OkHttpUtils, and a GenericsCallback parses the JSON into JsonScoopTopic
 * or JsonScoopList. The presenter maps each numeric code to a view action. The caller's flag picks
 * which code of a pair is sent: isFirst for topics, and isMore (taken from brokeId) for items. So
 * the same failure is shown differently on a first load than on a later one.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonScoopList;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonScoopTopic;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ScoopHomeModel implements ScoopHomeContract.ScoopHomeModel {
    private ScoopHomePresenter mPresenter;

    public ScoopHomeModel(ScoopHomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getTopic(boolean isFirst) {
        // The request is tagged with the application context, so it can be cancelled by that tag;
        // siteId is always the fixed value shown.
        OkHttpUtils
                .get()
                .url("http://scoop-api.example/plate/list")
                .addParams("siteId", "164")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonScoopTopic>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call returns here, so the presenter is never told about it.
                        if (call.isCanceled()) {
                            return;
                        }
                        // String.valueOf turns a null exception message into the text "null", so
                        // logging does not fail on it.
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        // When isFirst is true, code 0 is sent and the presenter shows it with
                        // setNetError; when false, code 1 is shown with showMessage.
                        if (isFirst) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopTopic response, int id) {
                        // Topics are delivered only on code 200 with a non-empty list. Code 200
                        // with a null or empty list sends 2, and 202 sends 3; both end in
                        // setEmpty. Any other code sends 4 or 5, depending on isFirst.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setTopic(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(3, "暂无任何民生报料话题！");
                        } else {
                            if (isFirst) {
                                mPresenter.setError(4, "解析出错，加载失败！");
                            } else {
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }

    @Override
    public void getDatas(String userId, String topicId, String brokeId) {
        // "0" requests the first page; any other id loads more after it
        final boolean isMore;
        // brokeId and topicId must be non-null, since equals is called on each before any request
        // is built.
        if (brokeId.equals("0")) {
            isMore = false;
        } else {
            isMore = true;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userName", userId);
        // A topicId of "-1" leaves plateId out, so the query has no plate filter; brokeId is
        // always sent, including "0".
        if (!topicId.equals("-1")) {
            params.put("plateId", topicId);
        }
        params.put("brokeId", brokeId);
        params.put("siteId", "164");
        OkHttpUtils
                .get()
                .url("http://scoop-api.example/broke/list")
                .params(params)
                .build()
                .execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        // A network failure sends 0 when loading more, which the presenter passes
                        // to view.setDataError, and 1 on a first page, which goes to
                        // view.showDataMessage.
                        if (isMore) {
                            mPresenter.setDataError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setDataError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopList response, int id) {
                        // An empty 200 reply and a 202 reply end the same way. When loading more
                        // they send code 2, which the presenter passes only to showLog; on a first
                        // page they send code 3, which shows the empty state.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setDatas(response.getData(), isMore);
                            } else {
                                if (isMore) {
                                    mPresenter.setDataError(2, "no more");
                                } else {
                                    mPresenter.setDataError(3, "暂无任何相关内容！");
                                }
                            }
                        } else if (response.getCode() == 202) {
                            if (isMore) {
                                mPresenter.setDataError(2, "no more");
                            } else {
                                mPresenter.setDataError(3, "暂无任何相关内容！");
                            }
                        } else {
                            // Any other response code sends 4 when loading more (showDataMessage)
                            // or 5 on a first page (setDataError).
                            if (isMore) {
                                mPresenter.setDataError(4, "解析出错，加载失败！");
                            } else {
                                mPresenter.setDataError(5, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }
}
