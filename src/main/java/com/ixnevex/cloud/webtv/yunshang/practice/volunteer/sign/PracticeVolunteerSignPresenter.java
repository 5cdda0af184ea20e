/*
 * Supports the volunteer sign-up form. It loads the sign info, the organisation tags and an
 * institution list, fetches an upload token, and posts the completed form, each through its own
 * asynchronous request. Every outcome goes to the PracticeVolunteerSignView given at construction.
 * Sign info, tags and token each have their own success and failure callbacks; the institution
 * list and the final submit report failures through showToast. The methods hold no shared state,
 * so the caller decides their order.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignTagBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTag;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.contract.PracticeVolunteerSignView;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;
import okhttp3.Call;

public class PracticeVolunteerSignPresenter {

    /**
     * The single receiver for all five requests.
     */
    private final PracticeVolunteerSignView view;

    public PracticeVolunteerSignPresenter(PracticeVolunteerSignView view) {
        this.view = view;
    }

    /**
     * GET with no parameters. Success needs code 200 and non-null data, so a 200 reply without
     * data reaches onSignInfoFailed with the server's message.
     */
    public void loadSignInfo() {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/signInfo")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeTag>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onSignInfoFailed("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonPracticeTag response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onSignInfoLoaded(response.getData());
                        } else {
                            view.onSignInfoFailed(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike loadSignInfo, an empty tag list also counts as failure: code 200 with [] sends the
     * no-data text to onOrgTagsFailed.
     */
    public void loadOrgTags() {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/orgTags")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeSignTagBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onOrgTagsFailed("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeSignTagBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.onOrgTagsLoaded(response.getData());
                        } else {
                            view.onOrgTagsFailed(response.getCode() == 200 ? "暂无数据" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * Institution list for instId. Both failure paths end in showToast rather than a dedicated
     * callback, and an empty list gives the no-data text.
     */
    public void loadInstList(final String instId) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/inst/list")
                .addParams("instId", instId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeListBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeListBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.onInstListLoaded(response.getData());
                        } else {
                            view.showToast(response.getCode() == 200 ? "暂无数据" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * The callback captures the upload flag and passes it back unchanged in all three outcomes.
     * For example, a failed getUpToken(true) calls onUploadFailed(true).
     */
    public void getUpToken(final boolean upload) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/upToken")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonUpToken>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the view gets only the flag and no message, so any error text
                        // is up to the view.
                        view.onUploadFailed(upload);
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onUpTokenLoaded(response.getData(), upload);
                        } else {
                            // A non-200 code or a missing token is reported the same way as a
                            // network failure.
                            view.onUploadFailed(upload);
                        }
                    }
                });
    }

    /**
     * Posts all fourteen form fields in one request, as the strings the caller passes in; headIcon
     * is sent as a string and nothing is uploaded here.
     */
    public void submitSign(final String sex, final String address, final String politicalStatus, final String realName, final String phone, final String headIcon, final String serviceTypeIds, final String teamIds, final String idCard, final String email, final String qq, final String wechat, final String remark, final String workplace) {
        OkHttpUtils.post()
                .url(PracticeUrl.HOST + "/volunteer/sign")
                .addParams("sex", sex)
                .addParams("address", address)
                .addParams("politicalStatus", politicalStatus)
                .addParams("realName", realName)
                .addParams("phone", phone)
                .addParams("headIcon", headIcon)
                .addParams("serviceTypeIds", serviceTypeIds)
                .addParams("teamIds", teamIds)
                .addParams("idCard", idCard)
                .addParams("email", email)
                .addParams("qq", qq)
                .addParams("wechat", wechat)
                .addParams("remark", remark)
                .addParams("workplace", workplace)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<Object>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is shown through showToast with a fixed text, because
                        // submit has no failure callback.
                        view.showToast("网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (response.getCode() == 200) {
                            // Only code 200 is checked; the body is typed as Object and never
                            // read.
                            view.onSubmitSuccess(response.getMessage());
                        } else {
                            view.showToast(response.getMessage());
                        }
                    }
                });
    }
}
