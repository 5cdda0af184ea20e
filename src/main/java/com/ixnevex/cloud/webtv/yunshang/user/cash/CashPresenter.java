/*
 * Each method asks CryptoUtils for a fresh request map holding a url and a codeKey. It builds a
 * JSON body with IntegralModel.body and posts it encrypted through IntegralModel.post, using the
 * view as the request tag. The callback decrypts the answer with the same codeKey and parses it
 * into a BaseBean. Code 200 passes the data to the view, and any other code passes the server's
 * message. The three requests are independent and need no call order.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.entity.AccountBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CashLimitBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.IntegralModel;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * The amounts that may be withdrawn, the withdrawal (type "1" Alipay, "2" WeChat) and the money left.
 */
public class CashPresenter {

    /**
     * Shown for every failed withdrawal request, whatever the failure.
     */
    private static final String NO_NETWORK = "当前没有可以使用的网络，请设置网络！";
    private CashContract.CashView mView;

    public CashPresenter(CashContract.CashView view) {
        mView = view;
    }

    public void loadCashLimit() {
        // The url and codeKey must come from this one map: the body is encrypted with its key, and
        // the callback below decrypts the answer with it.
        Map<String, String> params = CryptoUtils.getRequestParams(IntegralModel.API_URL);
        // The name is read from the stored config here, unlike the other two methods, which take
        // it as a parameter.
        IntegralModel.post(params, IntegralModel.body("cashLimit", IntegralModel.userName()), mView,
                new JsonResponseCallback<BaseBean<CashLimitBean>>(new JsonParser(), params.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showNotice("提现金额获取失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<CashLimitBean> response, int id) {
                        if (response.getCode() == 200) {
                            // The data is passed on unchecked, so a 200 answer without data
                            // reaches the view as null.
                            mView.showCashLimit(response.getData());
                        } else {
                            mView.showNotice(response.getMessage());
                        }
                    }
                });
    }

    public void submitCash(String userName, int money, String type) {
        Map<String, String> params = CryptoUtils.getRequestParams(IntegralModel.API_URL);
        // Extra keys and values follow the name in pairs. submitCash(u, 10, "1") gives the body
        // {siteId:164, version, name:"putForward", username:u, money:10, type:"1"}.
        IntegralModel.post(params, IntegralModel.body("putForward", userName, "money", money, "type", type), mView,
                new JsonResponseCallback<BaseBean<AccountBean>>(new JsonParser(), params.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showNetworkError(NO_NETWORK);
                    }

                    @Override
                    public void onResponse(BaseBean<AccountBean> response, int id) {
                        if (response.getCode() == 200) {
                            mView.onWithdrawSubmitted(response.getData());
                        } else {
                            // A failed withdrawal shows the server's message through
                            // showErrorMessage, not the network text.
                            mView.showErrorMessage(response.getMessage());
                        }
                    }
                });
    }

    public void loadUserInfo(String userName) {
        Map<String, String> params = CryptoUtils.getRequestParams(IntegralModel.API_URL);
        // The body carries only the standard keys: siteId, version, name "integralUserInfo" and
        // the given userName.
        IntegralModel.post(params, IntegralModel.body("integralUserInfo", userName), mView,
                new JsonResponseCallback<BaseBean<IntegralUserInfoBean>>(new JsonParser(), params.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Load failures of the balance info appear only as a toast.
                        mView.showToast("零钱获取失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<IntegralUserInfoBean> response, int id) {
                        if (response.getCode() == 200) {
                            mView.showUserInfo(response.getData());
                        } else {
                            mView.showToast(response.getMessage());
                        }
                    }
                });
    }
}
