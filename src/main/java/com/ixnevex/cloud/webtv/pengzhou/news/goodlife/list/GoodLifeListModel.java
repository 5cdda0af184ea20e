/*
 * Makes the screen's two HTTP GET requests and reports each outcome to the presenter. getTopNum
 * asks for the number of top articles in the catalog, and getData fetches one page of articles
 * after the given cursor ID. Each getData outcome is sorted by whether ID is "0": first-page cases
 * get even error codes and load-more cases get odd ones, and the presenter turns these into a mask
 * or a lighter message. Both requests are tagged with the application context so they can be
 * cancelled by tag. A cancelled call reports nothing.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife.list;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;


import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodLifeListModel implements GoodLifeListContract.GoodLifeListModel {

    /**
     * Every result goes back through this presenter; the model has no direct link to the view.
     */
    private GoodLifeListPresenter mPresenter;

    public GoodLifeListModel(GoodLifeListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 获取当前栏目头条数据
     *
     * @param InnerCode 我的folderId
     */
    @Override
    public void getTopNum(String InnerCode) {
        OkHttpUtils
                .get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "queryTopArticle")
                .addParams("siteId", "164")
                .addParams("catalogID", InnerCode)
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled request is skipped, so cancelling by tag does not make the
                        // screen show an error.
                        if (!call.isCanceled()) {
                            Log.e("error_banner", String.valueOf(e.getMessage()));
                            mPresenter.topNumError();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The count arrives as a string in returnMeg, e.g. "3" becomes 3
                            // banner articles; a JSON parse failure is reported as topNumError,
                            // which the view treats as zero.
                            int num = Integer.valueOf(object.optString("returnMeg"));
                            mPresenter.setTopNum(num);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            mPresenter.topNumError();
                        }
                    }
                });
    }

    /**
     * 获取数据
     *
     * @param InnerCode 我的folderId
     * @param ID        为0  最新一页  否则为加载更多  ID为最大值
     */
    @Override
    public void getData(final String InnerCode, final String ID) {
        // ID is echoed by the callbacks below: "0" marks a first-page request, and any other value
        // marks a load-more whose results are appended.
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/app/homeNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("InnerCode", InnerCode)
                .addParams("ID", ID)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_gflist", String.valueOf(e.getMessage()));
                            // A network failure uses code 0 (full-screen no-network mask) on the
                            // first page and code 1 (toast only) on load-more.
                            if (ID.equals("0"))
                                mPresenter.setError(0, "网络异常，加载失败！");
                            else
                                mPresenter.setError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // Only code 200 with a non-empty data list reaches setData, so the view
                        // never receives an empty page from here.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                if (ID.equals("0"))
                                    mPresenter.setData(response.getData(), false);
                                else
                                    mPresenter.setData(response.getData(), true);
                            } else {
                                // An empty 200 is handled like code 202: code 2 shows the empty
                                // mask on the first page, and code 3 is only logged on load-more.
                                if (ID.equals("0"))
                                    mPresenter.setError(2, "暂无任何内容！");
                                else
                                    mPresenter.setError(3, "no more or no datas");
                            }
                        } else {
                            if (response.getCode() == 202) {
                                if (ID.equals("0"))
                                    mPresenter.setError(2, "暂无任何内容！");
                                else
                                    mPresenter.setError(3, "no more");
                            } else {
                                // Any other code gives 4 (error mask) on the first page or 5
                                // (toast) on load-more.
                                if (ID.equals("0"))
                                    mPresenter.setError(4, "数据加载失败，稍后请重新尝试！");
                                else
                                    mPresenter.setError(5, "数据加载失败，稍后请重新尝试！");
                            }
                        }
                    }
                });
    }
}
