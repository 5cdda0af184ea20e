/*
 * Fetches cart data with an HTTP GET and passes the outcome to the presenter: either the data
 * element as a JSON string through setSectionsData, or an error code through setError. The first
 * flag travels through unchanged, so an initial load reports error 1 and a later page reports
 * error 2. A network failure, an unparsable body and a body that is not a JSON object all become
 * errors.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.shoppingcar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevex.cloud.webtv.pengzhou.base.Url;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Loads one page of the shop cart (index.php?controller=simple&action=cart_app) and hands the JSON
 * of its data array to the presenter.
 */
public class ShoppingCarModel implements ShoppingCarContract.Model {

    /**
     * Receives every result; the model keeps no other state.
     */
    private final ShoppingCarPresenter presenter;

    ShoppingCarModel(ShoppingCarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getSectionData(final boolean first, String sectionId, int startPosition, int count, String cookie) {
        OkHttpUtils.get()
                .url(Url.SHOP_DOMAIN + "/index.php")
                .addParams("controller", "simple")
                .addParams("action", "cart_app")
                .addParams("uid", sectionId == null ? "" : sectionId)
                .addParams("start", String.valueOf(startPosition))
                .addParams("count", String.valueOf(count))
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.setError(first ? 1 : 2);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JsonObject object = new JsonParser().parse(response).getAsJsonObject();
                            JsonElement data = object.get("data");
                            // A missing, null or zero-length data array becomes an empty string,
                            // not an error; {"data":{}} is not an array, so it is passed on as
                            // "{}".
                            boolean empty = data == null || data.isJsonNull() || (data.isJsonArray() && data.getAsJsonArray().size() == 0);
                            presenter.setSectionsData(first, empty ? "" : data.toString());
                        } catch (Exception e) {
                            presenter.setError(first ? 1 : 2);
                        }
                    }
                });
    }
}
