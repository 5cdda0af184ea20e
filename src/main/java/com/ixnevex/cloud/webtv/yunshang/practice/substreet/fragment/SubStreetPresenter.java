/*
 * Pages two lists for one institution, its streets and its practices, through asynchronous GETs
 * and hands each page or failure to one shared view. The page number travels as a string. The
 * callbacks use it alone to decide whether a result extends a list or starts one: anything other
 * than exactly "1" counts as a follow-on page. A successful code with a null or empty list is
 * reported as a failure with a fixed no-data text, so the view never receives an empty page.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;
import okhttp3.Call;

public class SubStreetPresenter {

    /**
     * Shared by both loaders. getStreetList answers through onDataLoaded and onLoadFailed, and
     * loadPracticeList through showPracticeList and showLoadError, so a view may implement either
     * pair.
     */
    private final SubStreetContract.SubStreetView view;

    public SubStreetPresenter(SubStreetContract.SubStreetView view) {
        this.view = view;
    }

    public void getStreetList(final String instId, final String type, final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/inst/streets")
                .addParams("instId", instId)
                .addParams("type", type)
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeListBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The flag comes from "1".equals, so a null page counts as loading more
                        // and does not throw. For example, page "2" gives true and "1" gives
                        // false.
                        view.onLoadFailed("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeListBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.onDataLoaded(response.getData(), !"1".equals(page));
                        } else {
                            // Code 200 with nothing to show becomes the no-data text; any other
                            // code passes the server's own message through.
                            view.onLoadFailed(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }

    public void loadPracticeList(final String instId, final String sortType, final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/inst/practices")
                .addParams("instId", instId)
                .addParams("sortType", sortType)
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeListBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showLoadError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeListBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showPracticeList(response.getData(), !"1".equals(page));
                        } else {
                            view.showLoadError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }
}
