/*
 * Fetches one page of text-and-picture live entries over HTTP and reports the outcome to the
 * presenter. The isMore flag chooses between first-load and load-more reporting. The presenter
 * sorts error ids by sign: 0 means empty, a positive id means a full-page error and a negative id
 * means a no-more footer. Every load-more failure here therefore uses a negative id.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.live;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonTeleTextLive;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TeleTextLiveModel implements TeleTextLiveContract.TeleTextLiveModel {

    private TeleTextLiveContract.TeleTextLivePresenter mPresenter;

    public TeleTextLiveModel(TeleTextLiveContract.TeleTextLivePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDatas(String sceneId, String contentId, final boolean isMore) {
        // Asynchronous GET with sceneId and contentId as query parameters. The JSON body is parsed
        // into JsonTeleTextLive before onResponse runs.
        OkHttpUtils.get()
                .url("http://livenews.example/content/list")
                .addParams("sceneId", sceneId)
                .addParams("contentId", contentId)
                .build()
                .execute(new GenericsCallback<JsonTeleTextLive>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Logs the text "null" when the exception carries no message.
                        Log.e("@@图文内容出错信息", e.getMessage() == null ? "null" : e.getMessage());
                        if(!isMore)
                            mPresenter.setError(1, "网络异常，点击重新加载！");
                        else
                            mPresenter.setError(-1, "网络异常，无法获取更多，稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonTeleTextLive response, int id) {
                        // Code 200 carries a page and 202 means nothing was found; any other code
                        // is a data error. For load-more, 202 becomes a no-more notice, while on a
                        // first load it becomes the empty state with error id 0.
                        if (response.getCode() == 200) {
                            if(isMore)
                                mPresenter.setDatas(response.getData(), true);
                            else
                                mPresenter.setDatas(response.getData(), false);
                        } else if (response.getCode() == 202){   //数据为空
                            if(isMore)
                                mPresenter.setNoMore("没有更多内容了！");
                            else
                                mPresenter.setError(0, "暂无任何数据，点击刷新试试看！");
                        } else {
                            if(isMore)
                                mPresenter.setError(-2, "无法获取更多！");
                            else
                                mPresenter.setError(2, "数据异常，点击重新加载！");
                        }
                    }
                });
    }
}
