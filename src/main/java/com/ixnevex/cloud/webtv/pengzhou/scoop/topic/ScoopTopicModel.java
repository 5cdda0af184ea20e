/*
 * Fetches one page of scoop items for a topic with an OkHttpUtils GET request and parses the JSON
 * into JsonScoopList. Results go to the presenter: data through setData, and every other outcome
 * through setError with a numeric code. Each outcome has two codes, and brokeId decides which one
 * is used. "0" marks the first page and takes the even codes, so failures fill the screen. Any
 * other brokeId takes the odd codes, and the message is shown lightly.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.topic;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonScoopList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopTopicModel implements ScoopTopicContract.ScoopTopicModel {
    private ScoopTopicPresenter mPresenter;

    public ScoopTopicModel(ScoopTopicPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getData(final String userName, final String brokeId, String plateId) {
        OkHttpUtils.get()
                .url("http://service.example/broke/list")
                .addParams("userName", userName)
                .addParams("brokeId", brokeId)
                .addParams("plateId", plateId)
                .addParams("siteId", "164")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonScoopList>(
                        new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing, so the view keeps its current state
                        // and its refresh animations.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            if (brokeId.equals("0"))
                                mPresenter.setError(0, "网络异常，加载失败！");
                            else
                                mPresenter.setError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopList response, int id) {
                        // Code 200 with a non-empty list sends the data. A 200 with an empty list,
                        // or a 202, counts as no content, and any other code counts as a parse
                        // failure. For example, brokeId "0" with code 202 gives setError(2), and
                        // the view shows the Empty mask.
                        if (response.getCode() == 200) {

                            if (response.getData() != null && response.getData().size() > 0) {

                                if (brokeId.equals("0"))
                                    mPresenter.setData(response.getData(), false);
                                else
                                    mPresenter.setData(response.getData(), true);

                            } else {
                                if (brokeId.equals("0"))
                                    mPresenter.setError(2, "暂无任何相关内容！");
                                else
                                    mPresenter.setError(3, "no more");
                            }
                        } else if (response.getCode() == 202) {
                            if (brokeId.equals("0"))
                                mPresenter.setError(2, "暂无任何相关内容！");
                            else
                                mPresenter.setError(3, "no more");

                        } else {
                            if (brokeId.equals("0"))
                                mPresenter.setError(4, "解析出错，加载失败！");
                            else
                                mPresenter.setError(5, "解析出错，加载失败！");

                        }
                    }
                });

    }
}
