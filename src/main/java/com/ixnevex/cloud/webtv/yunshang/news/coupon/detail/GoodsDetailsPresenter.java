/*
 * Loads a coupon goods detail by its item id, and asks for the coins a reader earns on the detail page.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QuanDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.contract.GoodsDetailsView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * The detail load and the coin request are independent: either may finish first, and each reports
 * to its own view methods.
 */
public class GoodsDetailsPresenter {
    private GoodsDetailsView mView;

    public GoodsDetailsPresenter(GoodsDetailsView view) {
        this.mView = view;
    }

    /**
     * refresh travels unchanged into showQuanDetails. itemId is sent as given, with no
     * substitution for null.
     */
    public void loadDetails(String itemId, final boolean refresh) {
        OkHttpUtils.get()
                .url("http://shop.example/coupon/goodsDetail")
                .addParams("itemId", itemId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<QuanDetailsBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load is reported only as showRefreshResult(false); cancelled
                        // calls report nothing.
                        if (!call.isCanceled()) {
                            mView.showRefreshResult(false);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<QuanDetailsBean> response, int id) {
                        // Only the code is checked, so a 200 answer without data passes null to
                        // showQuanDetails.
                        if (response.getCode() == 200) {
                            mView.showQuanDetails(response.getData(), refresh);
                        } else {
                            mView.showRefreshResult(false);
                        }
                    }
                });
    }

    /**
     * Asks the coin service to grant coins to this user with the fixed type 3; a null user name is
     * sent as an empty string.
     */
    public void requestCoin(String userName) {
        OkHttpUtils.get()
                .url("http://coin-service.example/api")
                .addParams("siteId", "164")
                .addParams("name", "gainCoin")
                .addParams("username", userName == null ? "" : userName)
                .addParams("type", "3")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<CoinBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows a fixed message, whereas a refused request shows
                        // whatever message the answer carries.
                        if (!call.isCanceled()) {
                            mView.showCoinError("网络异常，获取金币失败！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<CoinBean> response, int id) {
                        // A 200 answer without data counts as a refusal and shows the answer's own
                        // message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.showCoin(response.getData());
                        } else {
                            mView.showCoinError(response.getMessage());
                        }
                    }
                });
    }
}
