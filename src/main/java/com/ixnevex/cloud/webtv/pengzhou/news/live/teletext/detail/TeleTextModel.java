/*
 * Sends the HTTP requests of the teletext live detail screen with OkHttpUtils: a scene's detail, a
 * view-count hit, a praise, and setting or cancelling the reminder for a live to come. Every
 * request is asynchronous and answers through a presenter callback, except the view-count hit,
 * whose result is only logged. Detail failures go to setDetailError with a flag that tells empty
 * data, a failed request and bad data apart. The reminder calls hand sceneId back on success, and
 * the detail and reminder calls read the user name from MyConfig when they are sent.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonString;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 图文直播详情: detail, view count, praise and the reminder of a live; every answer goes back to
 * the presenter.
 */
public class TeleTextModel implements TeleTextContract.TeleTextModel {

    /**
     * Receives every answer; it is fixed at construction, and the model never talks to the view
     * itself.
     */
    private TeleTextContract.TeleTextPresenter mPresenter;

    public TeleTextModel(TeleTextContract.TeleTextPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(String sceneId) {
        // userName lets the server say whether this user asked for a reminder (isFollow).
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/scene/detail")
                .addParams("sceneId", sceneId)
                .addParams("userName", MyConfig.userName)
                .build()
                .execute(new GenericsCallback<BaseBean<TeleTextBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@图文详情出错信息", e.getMessage() == null ? "null" : e.getMessage());
                        // Flag 1 makes the presenter show the network state.
                        mPresenter.setDetailError(1, "网络或服务器异常，点击重新加载！");
                    }

                    @Override
                    public void onResponse(BaseBean<TeleTextBean> response, int id) {
                        // A null body or any code other than 200 and 202, for example 500, becomes
                        // flag 2, the bad-data state.
                        if (response == null || (response.getCode() != 200 && response.getCode() != 202)) {
                            mPresenter.setDetailError(2, "数据异常，点击重新加载！");
                        } else if (response.getData() == null) {
                            // An accepted code with no detail becomes flag 0, the empty state.
                            mPresenter.setDetailError(0, "暂无任何数据，点击刷新试试看！");
                        } else {
                            mPresenter.setDetail(response.getData());
                        }
                    }
                });
    }

    /**
     * Counts one view of the scene. Both outcomes are only logged, so the screen neither waits for
     * nor reacts to this call.
     */
    @Override
    public void addClick(String sceneId) {
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/scene/click")
                .addParams("sceneId", sceneId)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The fallback keeps Log.e from receiving a null message.
                        Log.e("error_click", e.getMessage() == null ? "null" : e.getMessage());
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        Log.i("success_click", "图文直播点击数统计成功！");
                    }
                });
    }

    @Override
    public void getPraise(String sceneId) {
        // data is the praise count after this praise.
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/scene/praise")
                .addParams("sceneId", sceneId)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.praiseError("网络异常，点赞失败！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        // Only 200 counts as success here, unlike the detail call, which also
                        // accepts 202. The count in data is passed on as the text the view shows.
                        if (response != null && response.getCode() == 200) {
                            mPresenter.praiseSuccess(response.getData());
                        } else {
                            mPresenter.praiseError("点赞失败！");
                        }
                    }
                });
    }

    @Override
    public void dofollow(final String sceneId) {
        OkHttpUtils.get()
                .url("http://live.tvsite.example/attention/remind")
                .addParams("userName", MyConfig.userName)
                .addParams("sceneId", sceneId)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.followError("网络异常，预约失败！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        // Only 200 confirms the reminder; a null body or any other code reports
                        // failure with a message distinct from the network one.
                        if (response != null && response.getCode() == 200) {
                            mPresenter.followSuccess("预约成功，开播时将提醒您！", sceneId);
                        } else {
                            mPresenter.followError("预约失败！");
                        }
                    }
                });
    }

    /**
     * Mirrors dofollow against the cancel endpoint, answering with unfollowSuccess, carrying
     * sceneId, or unfollowError.
     */
    @Override
    public void unfollow(final String sceneId) {
        OkHttpUtils.get()
                .url("http://live.tvsite.example/attention/cancelRemind")
                .addParams("userName", MyConfig.userName)
                .addParams("sceneId", sceneId)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.unfollowError("网络异常，取消预约失败！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        // Same rule as dofollow: only a 200 body counts as cancelled.
                        if (response != null && response.getCode() == 200) {
                            mPresenter.unfollowSuccess("已取消预约！", sceneId);
                        } else {
                            mPresenter.unfollowError("取消预约失败！");
                        }
                    }
                });
    }
}
