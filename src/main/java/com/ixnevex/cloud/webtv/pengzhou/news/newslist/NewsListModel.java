/*
 * Fetches a section's news list, its header count and its adverts over HTTP GET, and passes each
 * result or error back to the NewsListPresenter given at construction. Each request is tagged with
 * the application context and answered in an OkHttpUtils callback. A failure on a call that was
 * cancelled is dropped, so no presenter method runs for it. For the list, newsId separates a first
 * load or refresh ("0" or "1") from a load-more request, and that choice sets both the append flag
 * and the error type sent to the presenter.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.newslist;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListModel implements NewsListContract.NewsListModel {

    /**
     * Receives every result and error. It is set once in the constructor, and the callbacks use it
     * without a null check, so a null presenter fails on the first reply.
     */
    private NewsListPresenter mPresenter;

    public NewsListModel(NewsListPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The same newsId selects the page on the server and the branch in both callbacks. "0" or "1"
     * leads to error types 0, 2 and 3 and to setDatas(..., false). Any other value, even a
     * non-numeric one such as "abc", leads to types 1, 4 and 5 and to setDatas(..., true). newsId
     * must not be null, because equals is called on it.
     */
    @Override
    public void getDatas(final String sectionId,final String newsId) {
        //根据不同的newsId,获取不同的文章列表
        OkHttpUtils.get().url("http://conf.newsapp.example/App_Config/app/homeNews")
                .addParams("siteId", "164")
                .addParams("InnerCode", sectionId)
                .addParams("ID",newsId)
                .addParams("tagName",MyConfig.SITE_NAME)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()){//判断是否是取消了网络请求
                            if (newsId.equals("0") || newsId.equals("1")) {
                                mPresenter.setError(0,"网络异常，加载失败！");//网络异常
                            }else {
                                mPresenter.setError(1,"网络异常，加载失败！");//网络异常
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        if (newsId.equals("0") || newsId.equals("1")){//刷新数据或获取第一页数据
                            // Code 200 with a non-empty list delivers the data. Code 200 with a
                            // null or empty list, and code 202, both report empty content. Any
                            // other code is reported as a parse failure.
                            if (response.getCode() == 200){
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setDatas(response.getData(),false);
                                }else {
                                    mPresenter.setError(2,"暂无任何内容！");//空数据
                                }
                            }else if (response.getCode() == 202){
                                mPresenter.setError(2,"暂无任何内容！");//空数据
                            }else {
                                mPresenter.setError(3,"解析出错，加载失败！");//解析出错
                            }
                        }else {//加载更多数据
                            // For load-more, an empty page or code 202 becomes type 4, which the
                            // presenter only logs, so the list on screen is left as it is. Other
                            // codes become type 5, which is shown as a message.
                            if (response.getCode() == 200){
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mPresenter.setDatas(response.getData(),true);
                                }else {
                                    mPresenter.setError(4,"no more");//log提示无更多数据,上拉加载不做任何操作

                                }
                            }else if (response.getCode() == 202){
                                mPresenter.setError(4,"no more");//log提示无更多数据,上拉加载不做任何操作
                            }else {
                                mPresenter.setError(5,"解析出错，加载失败！");
                            }
                        }
                    }
                });

    }

    /**
     * Reads the header count from the "returnMeg" string field of a JSON reply and hands it to
     * setHeaderNum; every failure path ends in setHeaderError.
     */
    @Override
    public void getHeaderNum(String sectionId) {
        //获取列表头部状态信息列表
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method", "queryTopArticle")
                .addParams("siteId", "164")
                .addParams("catalogID", sectionId)
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()){
                            Log.d("error_headnum",String.valueOf(e.getMessage()));
                            mPresenter.setHeaderError();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A body that is not a JSON object throws JSONException here. For
                            // {"returnMeg":"3"} the count is 3.
                            JSONObject object = new JSONObject(response);
                            // Integer.valueOf throws NumberFormatException, not JSONException,
                            // when the field is missing or not numeric. That exception is also
                            // caught here, so setHeaderError is called in that case.
                            int headerNum = Integer.valueOf(object.optString("returnMeg"));
                            mPresenter.setHeaderNum(headerNum);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mPresenter.setHeaderError();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            mPresenter.setHeaderError();
                        }
                    }
                });
    }

    /**
     * Fetches the section's adverts. Code 200 with at least one item goes to setAdvData. An empty
     * list and any other code each reach setAdvError, with different messages.
     */
    @Override
    public void getAdvData(String sectionId) {
        //获取广告
        OkHttpUtils.get().url("http://conf.newsapp.example/App_Config/adv/getListAdv")
                .addParams("siteId", "164")
                .addParams("catalogId", sectionId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()){
                            Log.e("error_adv",String.valueOf(e.getMessage()));
                            mPresenter.setAdvError("网络异常，广告获取失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        if (response.getCode() == 200){
                            if (response.getData() != null && response.getData().size() > 0){
                                mPresenter.setAdvData(response.getData());
                            }else {
                                mPresenter.setAdvError("无广告！");
                            }
                        }else {
                            mPresenter.setAdvError("广告数据解析失败！");
                        }
                    }
                });
    }
}
