/*
 * Sends an invitation code for the user whose name IntegralModel.userName() reads from the stored
 * config. The request is a plain GET with the name and the code as query parameters, and the
 * result goes to the view as success or error text.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.user.contract.UserCenterView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * The old user centre's invitation code, sent as the program's user centre sends it.
 */
public class UserCenterPresenter {

    private UserCenterView mView;

    public UserCenterPresenter(UserCenterView view) {
        mView = view;
    }

    /**
     * An empty or null code is sent as given; any check is left to the server.
     */
    public void submitInviteCode(String code) {
        OkHttpUtils.get()
                .url("http://config.example/App_Config/user/submitInviteCode")
                .addParams("username", IntegralModel.userName())
                .addParams("code", code)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any failure reports the network text, including a call cancelled through
                        // the context tag.
                        mView.onInviteCodeError("网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            mView.onInviteCodeSuccess("邀请码提交成功！");
                        } else {
                            // The server's own message is preferred. A null message falls back to
                            // the fixed failure text.
                            mView.onInviteCodeError(response.getMessage() == null ? "邀请码提交失败！" : response.getMessage());
                        }
                    }
                });
    }
}
