/*
 * Fetches the practice list for an instId and hands it to the map view as markers. When there is
 * nothing to show, it sends a message instead.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;
import okhttp3.Call;

public class PracticeMapPresenter {

    private final PracticeMapContract.PracticeMapView view;

    public PracticeMapPresenter(PracticeMapContract.PracticeMapView view) {
        this.view = view;
    }

    /**
     * A single unpaged GET to /inst/list. The reply is read as a BaseBean wrapping a list, not as
     * a dedicated JSON class.
     */
    public void loadPracticeList(final String instId) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/inst/list")
                .addParams("instId", instId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeListBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showMessage("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeListBean>> response, int id) {
                        // showMarkers runs only for code 200 with at least one item. Every other
                        // case goes through showMessage: an empty 200 shows "暂无数据", another code
                        // shows the server's message, and a failed request shows a network-error
                        // text.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showMarkers(response.getData());
                        } else {
                            view.showMessage(response.getCode() == 200 ? "暂无数据" : response.getMessage());
                        }
                    }
                });
    }
}
