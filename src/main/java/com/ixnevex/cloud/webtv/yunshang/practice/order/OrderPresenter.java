/*
 * Loads order options for an institution, submits an order and fetches an upload token, reporting
 * each result to one OrderView. Each method sends its own asynchronous request to PracticeUrl.HOST
 * and maps the reply. A code of 200, with data where data is expected, goes to the view's success
 * method; any other reply or a network error goes to its error method. getUpToken carries a
 * boolean flag through the request unchanged and hands it back with either outcome, so the caller
 * can tell which flow asked for the token.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeOrderList;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.ixnevex.cloud.webtv.yunshang.practice.order.contract.OrderView;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class OrderPresenter {

    private final OrderView view;

    public OrderPresenter(OrderView view) {
        this.view = view;
    }

    public void getOrderOptions(final String instId) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/order/options")
                .addParams("instId", instId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeOrderList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showLoadError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonPracticeOrderList response, int id) {
                        // A 200 reply with no data still counts as a failure and shows the server
                        // message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showOrderOptions(response.getData());
                        } else {
                            view.showLoadError(response.getMessage());
                        }
                    }
                });
    }

    /**
     * All nine values go out as form fields of one POST; imgs is a single string field.
     */
    public void submitOrder(final String instId, final String matter, final String address, final String content, final String name, final String userName, final String type, final String imgs, final String phone) {
        OkHttpUtils.post()
                .url(PracticeUrl.HOST + "/order/submit")
                .addParams("instId", instId)
                .addParams("matter", matter)
                .addParams("address", address)
                .addParams("content", content)
                .addParams("name", name)
                .addParams("userName", userName)
                .addParams("type", type)
                .addParams("imgs", imgs)
                .addParams("phone", phone)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<Object>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors use a fixed text, so the view gets a message to show on
                        // this path.
                        view.onSubmitFailed("网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (response.getCode() == 200) {
                            view.onSubmitSuccess(response.getMessage());
                        } else {
                            view.onSubmitFailed(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The upload flag is not sent to the server. It is only echoed back to onTokenReceived or
     * onUploadError, matching their isSubmit parameter.
     */
    public void getUpToken(final boolean upload) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/upToken")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonUpToken>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onUploadError(upload);
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        // Both a non-200 code and a missing token go to onUploadError, which gets
                        // only the flag and no message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onTokenReceived(response.getData(), upload);
                        } else {
                            view.onUploadError(upload);
                        }
                    }
                });
    }
}
