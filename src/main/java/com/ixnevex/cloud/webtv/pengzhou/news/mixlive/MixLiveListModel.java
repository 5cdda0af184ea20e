/*
 * Sends one GET request for a page of live programmes and turns the callback into presenter calls.
 * A non-empty page goes to setList; every other outcome goes to setError with a code. Whether the
 * call is a load-more is decided only from newsId, and that choice picks the code.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.mixlive;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.MixListBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 综合直播列表: fetches one page of live programmes after lastId ("0" for the first page); type ""
 * is all, "1" video, "2" audio.
 */
public class MixLiveListModel implements MixLiveListContract.MixLiveModel {

    private MixLiveListContract.MixLivePresenter mPresenter;

    public MixLiveListModel(MixLiveListContract.MixLivePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(String newsId, String type) {
        // Any lastId other than "0" counts as a load-more; for example, "57" gives true. Its
        // failures then use codes -1 and -2, which the presenter turns into messages instead of
        // full-screen states.
        final boolean isMore = !"0".equals(newsId);
        // The request is tagged with the application context, which lets it be cancelled by that
        // tag. A cancelled call ends silently in onError.
        OkHttpUtils.get()
                .url("http://config.example/App_Config/program/list")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("lastId", newsId)
                .addParams("type", type)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<MixListBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled request changes no view state and shows no message.
                        if (call.isCanceled()) return;
                        // The exception message may be null, so the text "null" is logged in its
                        // place.
                        Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                        if (isMore) {
                            mPresenter.setError(-1, "网络异常，无法获取更多！");
                        } else {
                            mPresenter.setError(1, "网络异常，点击重新加载！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<MixListBean>> response, int id) {
                        // 200 carries a page; 202 or an empty page means there is nothing (more).
                        if (response == null || (response.getCode() != 200 && response.getCode() != 202)) {
                            // A null body, or a code other than 200 or 202, is a data error. A
                            // first page reports code 2; a load-more reports -1, so a toast is
                            // shown.
                            mPresenter.setError(isMore ? -1 : 2, "数据异常，点击重新加载！");
                        } else if (response.getData() == null || response.getData().size() <= 0) {
                            // A 200 or 202 with null or empty data means an empty screen (0) on a
                            // first page, or nothing more to load (-2).
                            if (isMore) {
                                mPresenter.setError(-2, "没有更多内容了！");
                            } else {
                                mPresenter.setError(0, "暂无任何数据，点击刷新试试看！");
                            }
                        } else {
                            // Only a non-empty page reaches the view, along with the same isMore
                            // flag that decides whether it replaces or appends.
                            mPresenter.setList(response.getData(), isMore);
                        }
                    }
                });
    }
}
