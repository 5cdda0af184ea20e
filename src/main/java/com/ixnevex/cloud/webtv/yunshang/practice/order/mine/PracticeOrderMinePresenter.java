/*
 * Loads paged order lists, either by volunteer id or by user name, and reports them to one view.
 * Both methods send the same kind of GET request and share the same reply handling; they differ
 * only in path and in the identifying parameter. The page string decides the load-more flag passed
 * with every result: "1" means a first load, and any other value means a later page.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order.mine;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeOrderBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class PracticeOrderMinePresenter {

    private final PracticeOrderMineContract.PracticeOrderMineView view;

    public PracticeOrderMinePresenter(PracticeOrderMineContract.PracticeOrderMineView view) {
        this.view = view;
    }

    public void loadVolunteerOrders(final String volId, final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/order/byVolunteer")
                .addParams("volId", volId)
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeOrderBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The flag comes from "1".equals(page), so page "1" gives false, "2" gives
                        // true, and a null page also gives true.
                        view.showError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(JsonPracticeOrderBean response, int id) {
                        // An empty list counts as no result, even with code 200.
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showOrders(response.getData(), !"1".equals(page));
                        } else {
                            // For code 200 with null or empty data, the view gets the fixed
                            // no-data text instead of the server message; for any other code it
                            // gets the server message.
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }

    /**
     * Same handling as loadVolunteerOrders, keyed by user name on the byUser path.
     */
    public void loadUserOrders(final String userName, final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/order/byUser")
                .addParams("userName", userName)
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeOrderBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(JsonPracticeOrderBean response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showOrders(response.getData(), !"1".equals(page));
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }
}
