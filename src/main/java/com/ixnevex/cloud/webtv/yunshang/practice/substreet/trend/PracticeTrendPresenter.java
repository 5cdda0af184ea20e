/*
 * Loads one page of trends for a category with an asynchronous GET and reports it to the view
 * given at construction. Every outcome carries isLoadMore, which is true for any page other than
 * exactly "1", so the view can append to the list instead of replacing it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTrendBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;
import okhttp3.Call;

public class PracticeTrendPresenter {

    /**
     * The only receiver of results; it is set once.
     */
    private final PracticeTrendContract.PracticeTrendView view;

    public PracticeTrendPresenter(PracticeTrendContract.PracticeTrendView view) {
        this.view = view;
    }

    /**
     * Success needs code 200 and a non-empty list. For example, code 200 with [] on page "3"
     * yields showError(no-data text, true), and a network failure on page "1" yields
     * showError(network text, false).
     */
    public void loadTrends(final String categoryId, final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/trend/list")
                .addParams("categoryId", categoryId)
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeTrendBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeTrendBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showTrends(response.getData(), !"1".equals(page));
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }
}
