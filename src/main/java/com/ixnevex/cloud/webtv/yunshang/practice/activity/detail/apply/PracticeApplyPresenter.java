/*
 * Drives the apply screen against the practice service. It loads an activity list for a volId,
 * fetches an upload token, and posts an application. Each call is one independent request, and its
 * result goes to a matching pair of PracticeApplyContract callbacks, one for success and one for
 * failure. The boolean given to getUpToken is carried through unchanged to whichever callback
 * fires, so the caller decides what follows. Images reach commitApply as the single imgs string,
 * in whatever form the caller built it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeAct;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply.contract.PracticeApplyContract;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class PracticeApplyPresenter {

    private final PracticeApplyContract view;

    public PracticeApplyPresenter(PracticeApplyContract view) {
        this.view = view;
    }

    /**
     * Same three-way handling as the activity lists, but without paging. The list is shown only on
     * code 200 with at least one item; an empty 200 gives "暂无数据", and any other code gives the
     * server's message.
     */
    public void getActivityList(final String volId) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/activity/applyList")
                .addParams("volId", volId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeAct>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonPracticeAct response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showActivities(response.getData());
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * Every failure, whether a failed request, a non-200 code or a reply without data, goes to
     * onUploadFailed with no message. The flag comes back as given: getUpToken(true) answers
     * either onUpTokenReceived(token, true) or onUploadFailed(true).
     */
    public void getUpToken(final boolean upload) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/upToken")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonUpToken>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onUploadFailed(upload);
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onUpTokenReceived(response.getData(), upload);
                        } else {
                            view.onUploadFailed(upload);
                        }
                    }
                });
    }

    /**
     * Posts the application as form fields. Success depends on code 200 alone, and any data in the
     * reply is ignored. Both outcomes pass the server's message, except a failed request, which
     * passes a fixed network-error text.
     */
    public void commitApply(final String volId, final String actId, final String description, final String activityId, final String userName, final String imgs) {
        OkHttpUtils.post()
                .url(PracticeUrl.HOST + "/activity/apply")
                .addParams("volId", volId)
                .addParams("actId", actId)
                .addParams("description", description)
                .addParams("activityId", activityId)
                .addParams("userName", userName)
                .addParams("imgs", imgs)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<Object>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onSubmitError("网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (response.getCode() == 200) {
                            view.onSubmitSuccess(response.getMessage());
                        } else {
                            view.onSubmitError(response.getMessage());
                        }
                    }
                });
    }
}
