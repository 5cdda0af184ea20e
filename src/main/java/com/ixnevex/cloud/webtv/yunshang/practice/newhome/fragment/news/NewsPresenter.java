/*
 * Loads the news list for a categoryId from the practice service. It passes the list to
 * NewsListView, or an error text when there is nothing to show.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news.contract.NewsListView;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;
import okhttp3.Call;

public class NewsPresenter {

    private final NewsListView view;

    public NewsPresenter(NewsListView view) {
        this.view = view;
    }

    /**
     * No page parameter is sent, so there is no load-more flag and each call is a single request
     * for the category.
     */
    public void loadNews(final String categoryId) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/news/list")
                .addParams("categoryId", categoryId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<NewsBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<NewsBean>> response, int id) {
                        // Only code 200 with at least one NewsBean reaches showList. An empty 200
                        // gives "暂无数据", another code gives the server's message, and a failed
                        // request gives a fixed network-error text.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showList(response.getData());
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage());
                        }
                    }
                });
    }
}
