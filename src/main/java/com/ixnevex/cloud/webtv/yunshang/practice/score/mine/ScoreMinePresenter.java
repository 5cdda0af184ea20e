/*
 * Fetches a volunteer's detail and an upload token, and saves a new logo for the volunteer,
 * reporting to one view. The constructor takes only a DetailView. requestUpToken and saveAvatar,
 * however, cast it to the ScoreMineView from the contract package to reach their callbacks. Those
 * two methods therefore need a view that implements that interface, or the cast throws
 * ClassCastException inside the callback. The refresh flag of requestUpToken is not sent; it is
 * echoed to uploadAvatar or onUploadFailed.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.contract.ScoreMineView;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class ScoreMinePresenter {

    /**
     * Typed as DetailView; the upload and save methods cast it to reach their extra callbacks.
     */
    private final PracticeScoreMineContract.DetailView view;

    public ScoreMinePresenter(PracticeScoreMineContract.DetailView view) {
        this.view = view;
    }

    public void getVolunteerDetail(final String volId) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/detail")
                .addParams("volId", volId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<PracticeVolunteerDetailBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Detail errors reach showLoadError, which DetailView declares, so no cast
                        // is needed here.
                        view.showLoadError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<PracticeVolunteerDetailBean> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showVolunteerDetail(response.getData());
                        } else {
                            view.showLoadError(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Makes the same request as getVolunteerDetail; it only forwards the id.
     */
    public void loadVolunteerDetail(String volId) {
        getVolunteerDetail(volId);
    }

    /**
     * The token reply goes to uploadAvatar along with the flag. A missing token, another code or a
     * network error all go to onUploadFailed with no message.
     */
    public void requestUpToken(final boolean refresh) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/upToken")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonUpToken>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((ScoreMineView) view).onUploadFailed(refresh);
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            ((ScoreMineView) view).uploadAvatar(response.getData(), refresh);
                        } else {
                            ((ScoreMineView) view).onUploadFailed(refresh);
                        }
                    }
                });
    }

    /**
     * Posts the volunteer id and logo value. Code 200 calls onSaveSuccess with the server message,
     * any other code calls onRequestFailed with it, and a network error calls onRequestFailed with
     * a fixed text.
     */
    public void saveAvatar(final String volId, final String logo) {
        OkHttpUtils.post()
                .url(PracticeUrl.HOST + "/volunteer/logo")
                .addParams("volId", volId)
                .addParams("logo", logo)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<Object>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((ScoreMineView) view).onRequestFailed("网络异常，保存失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (response.getCode() == 200) {
                            ((ScoreMineView) view).onSaveSuccess(response.getMessage());
                        } else {
                            ((ScoreMineView) view).onRequestFailed(response.getMessage());
                        }
                    }
                });
    }
}
