/*
 * Sends a scan sign request for an activity and turns the reply into one of three ScanView
 * outcomes. scanSign posts the user name, code and type to the server asynchronously. The callback
 * then chooses success, failure or a sign-out prompt from the reply code and the type passed in.
 * The presenter holds only the view it reports to.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan.contract.ScanView;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class ScanPresenter {

    private final ScanView view;

    public ScanPresenter(ScanView view) {
        this.view = view;
    }

    public void scanSign(final String userName, final String code, final String type) {
        OkHttpUtils.post()
                .url(PracticeUrl.HOST + "/activity/scanSign")
                .addParams("userName", userName)
                .addParams("code", code)
                .addParams("type", type)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<Object>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onSignInFailed("网络异常，签到失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        // Code 201 opens the sign-out dialog only when type is "signIn". For
                        // example, code 201 with type "signOut" falls through to the last branch
                        // and reports the server message as a failure.
                        if (response.getCode() == 201 && "signIn".equals(type)) {
                            view.showSignOutDialog();
                        } else if (response.getCode() == 200) {
                            view.onSignInSuccess(response.getMessage());
                        } else {
                            view.onSignInFailed(response.getMessage());
                        }
                    }
                });
    }
}
