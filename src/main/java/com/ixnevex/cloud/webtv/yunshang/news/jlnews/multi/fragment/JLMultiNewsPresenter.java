/*
 * Loads one page of the media-account list (融合号); the page index selects the list type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.fragment;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonJLMultiNewsList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class JLMultiNewsPresenter {
    private JLMultiNewsContract.JLMultiNewsView mView;

    public JLMultiNewsPresenter(JLMultiNewsContract.JLMultiNewsView view) {
        this.mView = view;
    }

    /**
     * position goes to the server unchanged as the "type" parameter, so the caller's index must
     * match the server's numbering of list types.
     */
    public void loadNews(int position) {
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/app/multiNews")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("type", String.valueOf(position))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonJLMultiNewsList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is not an error to show, so the state is left as it is.
                        if (!call.isCanceled()) {
                            mView.showLoadState(1);
                        }
                    }

                    @Override
                    public void onResponse(JsonJLMultiNewsList response, int id) {
                        // Rows are shown only for code 200 with a non-empty list; a null or empty
                        // list falls through to the state branch.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showNewsList(response.getData());
                        } else {
                            // Codes 200 and 202 mean nothing to show (state 0); any other code,
                            // for example 500, means failure (state 1).
                            mView.showLoadState(response.getCode() == 200 || response.getCode() == 202 ? 0 : 1);
                        }
                    }
                });
    }
}
