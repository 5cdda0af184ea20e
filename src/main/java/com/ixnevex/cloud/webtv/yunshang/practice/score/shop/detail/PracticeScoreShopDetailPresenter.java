/*
 * Fetches one score-shop item's detail and posts an exchange request for it, reporting each
 * outcome to the view passed in at construction. Both methods start an asynchronous OkHttpUtils
 * request and return at once. The result arrives later through the callback's onError or
 * onResponse, and the view is touched only there. The two calls share nothing but the view, so
 * they may run in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.detail;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeScoreShoppingDetail;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class PracticeScoreShopDetailPresenter {

    /**
     * Receives every outcome; it is fixed at construction and never replaced.
     */
    private final PracticeScoreShopDetailContract.PracticeScoreShopDetailView view;

    public PracticeScoreShopDetailPresenter(PracticeScoreShopDetailContract.PracticeScoreShopDetailView view) {
        this.view = view;
    }

    /**
     * GET /shop/detail with shopId. Success needs code 200 and a non-null data object, so a 200
     * reply with no data still goes to showLoadError with the server's message.
     */
    public void loadDetail(final String shopId) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/shop/detail")
                .addParams("shopId", shopId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeScoreShoppingDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request failure carries no server message, so the view gets a fixed
                        // network-error text.
                        view.showLoadError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonPracticeScoreShoppingDetail response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showShopDetail(response.getData());
                        } else {
                            view.showLoadError(response.getMessage());
                        }
                    }
                });
    }

    /**
     * POST /shop/exchange with the item, volunteer and user name. Only code 200 counts as success
     * and the data is not checked. Both branches forward the server's message.
     */
    public void exchange(final String shopId, final String volId, final String userName) {
        OkHttpUtils.post()
                .url(PracticeUrl.HOST + "/shop/exchange")
                .addParams("shopId", shopId)
                .addParams("volId", volId)
                .addParams("userName", userName)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<Object>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onExchangeFailed("网络异常，兑换失败！");
                    }

                    @Override
                    public void onResponse(BaseBean<Object> response, int id) {
                        if (response.getCode() == 200) {
                            view.onExchangeSuccess(response.getMessage());
                        } else {
                            view.onExchangeFailed(response.getMessage());
                        }
                    }
                });
    }
}
