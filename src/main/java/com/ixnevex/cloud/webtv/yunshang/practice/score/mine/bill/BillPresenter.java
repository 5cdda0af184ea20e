/*
 * Loads score bill entries for a volunteer in a given year and month and passes them to the view.
 * year and month are sent as given, as strings. The reply list must be non-empty to be shown. Code
 * 200 with no entries sends the fixed no-data text, other codes send the server message, and a
 * network failure sends a fixed network-error text. There is no paging, so errors carry no
 * load-more flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeScoreBill;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class BillPresenter {

    private final BillContract.BillView view;

    public BillPresenter(BillContract.BillView view) {
        this.view = view;
    }

    public void loadBills(final String volId, final String year, final String month) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/score/bill")
                .addParams("volId", volId)
                .addParams("year", year)
                .addParams("month", month)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeScoreBill>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonPracticeScoreBill response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showBills(response.getData());
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage());
                        }
                    }
                });
    }
}
