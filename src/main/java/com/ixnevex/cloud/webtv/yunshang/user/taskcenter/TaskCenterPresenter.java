/*
 * Loads the task center and performs the daily sign-in for a username through IntegralModel.post.
 * Each call builds fresh request params from CryptoUtils and hands the "codeKey" from that same
 * map to its JSON callback. Request failures show a fixed no-network snackbar, and a non-200 reply
 * shows the server's message.
 */
package com.ixnevex.cloud.webtv.yunshang.user.taskcenter;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.entity.SignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TaskCenterBean;
import com.ixnevex.cloud.webtv.yunshang.user.IntegralModel;
import com.ixnevex.cloud.webtv.yunshang.user.taskcenter.contract.TaskCenterView;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * The user's tasks and sign-in streak, and the daily sign-in.
 */
public class TaskCenterPresenter {

    /**
     * Shown for every request failure, whatever the exception.
     */
    private static final String NO_NETWORK = "当前没有可以使用的网络，请设置网络！";
    private TaskCenterView mView;

    public TaskCenterPresenter(TaskCenterView view) {
        mView = view;
    }

    public void loadUserData(String userName) {
        // Params are made per request, so the codeKey given to the callback belongs to this
        // request's own params.
        Map<String, String> params = CryptoUtils.getRequestParams(IntegralModel.API_URL);
        IntegralModel.post(params, IntegralModel.body("taskCenter", userName), mView,
                new JsonResponseCallback<BaseBean<TaskCenterBean>>(new JsonParser(), params.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showSnackbar(NO_NETWORK);
                    }

                    @Override
                    public void onResponse(BaseBean<TaskCenterBean> response, int id) {
                        // Only code 200 counts as success; any other code passes the reply's
                        // message to showMessage.
                        if (response.getCode() == 200) {
                            mView.showTaskCenter(response.getData());
                        } else {
                            mView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Same request shape as loadUserData, but with the "signIn" body. Success opens the sign
     * dialog with the returned data, and other codes go to a toast.
     */
    public void signIn(String userName) {
        Map<String, String> params = CryptoUtils.getRequestParams(IntegralModel.API_URL);
        IntegralModel.post(params, IntegralModel.body("signIn", userName), mView,
                new JsonResponseCallback<BaseBean<SignBean>>(new JsonParser(), params.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showSnackbar(NO_NETWORK);
                    }

                    @Override
                    public void onResponse(BaseBean<SignBean> response, int id) {
                        if (response.getCode() == 200) {
                            mView.showSignDialog(response.getData());
                        } else {
                            mView.showToast(response.getMessage());
                        }
                    }
                });
    }
}
