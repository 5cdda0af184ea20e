/*
 * Requests one page of teletext lives over HTTP with OkHttpUtils, using a fixed siteId. It reports
 * the result to TeleTextPresenter through exactly one of four calls: list, empty, bad data, or
 * network failure. Each call carries a loadMore flag derived from lastId, so the view can tell a
 * first page from a next one. The call returns at once and the answer arrives later in the
 * callback.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 图文直播列表: fetches one page of lives after lastId and reports it to the presenter.
 */
public class TeleTextModel {

    private TeleTextPresenter mPresenter;

    public TeleTextModel(TeleTextPresenter presenter) {
        mPresenter = presenter;
    }

    public void loadList(String lastId, String type) {
        // lastId "0" marks the first page; any other value, for example "57", makes this a
        // load-more request.
        final boolean loadMore = !"0".equals(lastId);
        OkHttpUtils.get()
                .url("http://config.example/App_Config/scene/list")
                .addParams("siteId", "164")
                .addParams("lastId", lastId)
                .addParams("type", type)
                .build()
                .execute(new GenericsCallback<BaseBean<List<TeleTextBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getMessage can return null, and Log.e rejects a null message, hence the
                        // fallback text.
                        Log.e("@@图文列表出错", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.setLoadFailure("网络或服务器异常，点击重新加载！", loadMore);
                    }

                    @Override
                    public void onResponse(BaseBean<List<TeleTextBean>> response, int id) {
                        // 200 carries a page; 202 or an empty page means there is nothing (more).
                        if (response == null || (response.getCode() != 200 && response.getCode() != 202)) {
                            // A null body or any code besides 200 and 202, for example 500, is
                            // reported as bad data.
                            mPresenter.setError("数据获取异常，点击重新加载！", loadMore);
                        } else if (response.getData() == null || response.getData().size() <= 0) {
                            // An accepted code with no items ends the list on a next page, but
                            // invites a refresh on a first page.
                            mPresenter.setEmpty(loadMore ? "没有更多内容了！" : "暂无任何数据，点击刷新试试看！", loadMore);
                        } else {
                            mPresenter.setList(response.getData(), loadMore);
                        }
                    }
                });
    }
}
