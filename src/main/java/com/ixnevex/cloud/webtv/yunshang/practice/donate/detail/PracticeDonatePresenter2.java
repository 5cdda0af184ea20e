/*
 * Posts a donation form of seven fields to the practice service. The outcome goes to
 * PracticeDonateDetailContract's success or failure callback, each with a message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.ixnevex.cloud.webtv.yunshang.practice.donate.detail.contract.PracticeDonateDetailContract;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class PracticeDonatePresenter2 {

    private final PracticeDonateDetailContract view;

    public PracticeDonatePresenter2(PracticeDonateDetailContract view) {
        this.view = view;
    }

    /**
     * All seven values go as form fields in one POST; this method does no checking of its own
     * before sending.
     */
    public void submitDonate(final String id, final String name, final String address, final String phone, final String postNum, final String content, final String remark) {
        OkHttpUtils.post()
                .url(PracticeUrl.HOST + "/donate/submit")
                .addParams("id", id)
                .addParams("name", name)
                .addParams("address", address)
                .addParams("phone", phone)
                .addParams("postNum", postNum)
                .addParams("content", content)
                .addParams("remark", remark)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<Object>>(new JsonGenericsSerializator()) {
                    // Inside the callbacks, id is the request's int id and shadows the String id
                    // parameter. A failed request sends a fixed network-error text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onSubmitFailure("网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        // Code 200 alone means success; the server's message reaches the view on
                        // both branches.
                        if (response.getCode() == 200) {
                            view.onSubmitSuccess(response.getMessage());
                        } else {
                            view.onSubmitFailure(response.getMessage());
                        }
                    }
                });
    }
}
