/*
 * Loads the user's coin info and submits coin exchanges through IntegralModel, reporting to the
 * view. Each request builds its own encrypted parameters and is tagged with the presenter, so
 * detachView can cancel it and null the view; every callback then ignores canceled calls and a
 * missing view. Load failures go to showError; a refused exchange goes to showMessage.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.IntegralModel;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * The user's coins and rate, and the exchange of coins for money.
 */
public class ExchangePresenterImpl implements ExchangeContract.ExchangePresenter {

    private ExchangeContract.ExchangeView mView;

    public ExchangePresenterImpl(ExchangeContract.ExchangeView view) {
        mView = view;
    }

    @Override
    public void loadUserInfo() {
        Map<String, String> params = CryptoUtils.getRequestParams(IntegralModel.API_URL);
        // Same action name as the wallet's coin rate load; here the whole user info goes to the
        // view.
        IntegralModel.post(params, IntegralModel.body("integralUserInfo", IntegralModel.userName()), this,
                new JsonResponseCallback<BaseBean<IntegralUserInfoBean>>(new JsonParser(), params.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null && !call.isCanceled()) {
                            mView.showError("网络异常，获取金币失败！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<IntegralUserInfoBean> response, int id) {
                        if (mView == null) {
                            return;
                        }
                        // Needs code 200 and data; otherwise the server message, or the fallback
                        // when it is null, goes to showError.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.showUserInfo(response.getData());
                        } else {
                            mView.showError(response.getMessage() == null ? "获取金币失败！" : response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void exchange(String gold) {
        Map<String, String> params = CryptoUtils.getRequestParams(IntegralModel.API_URL);
        IntegralModel.post(params, IntegralModel.body("exchangeCoin", IntegralModel.userName(), "coin", gold), this,
                new JsonResponseCallback<BaseBean<String>>(new JsonParser(), params.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mView != null && !call.isCanceled()) {
                            mView.showError("网络异常，兑换失败！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<String> response, int id) {
                        if (mView == null) {
                            return;
                        }
                        // Only the code decides success here, since the String body is not read.
                        if (response.getCode() == 200) {
                            mView.onExchangeSuccess();
                        } else {
                            // A refused exchange uses showMessage, while network errors use
                            // showError.
                            mView.showMessage(response.getMessage() == null ? "兑换失败！" : response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // Cancel before clearing the view so no request tagged with this presenter still runs its
        // callback.
        OkHttpUtils.getInstance().cancelTag(this);
        mView = null;
    }
}
