/*
 * Loads the coupon goods of a tag page by page, and resolves a special into the tag and title it stands for.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Serves one TagView with two unrelated requests. It keeps no state of its own, so page numbers
 * and flags all come from the caller and go back to the view unchanged.
 */
public class TagPresenter {
    private TagContract.TagView mView;

    public TagPresenter(TagContract.TagView view) {
        this.mView = view;
    }

    /**
     * Only tag is guarded against null; category and sort are sent as passed. canLoad reaches the
     * view either as onLoadError's argument on failure or as showShopList's third argument on
     * success.
     */
    public void loadShopList(String tag, String category, String sort, int page, final boolean isFirstPage, final boolean canLoad) {
        OkHttpUtils.get()
                .url("http://shop.example/coupon/goodsList")
                .addParams("tag", tag == null ? "" : tag)
                .addParams("category", category)
                .addParams("sort", sort)
                .addParams("page", String.valueOf(page))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<ShopDetailsBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            // A failed page, whether from the network or from the response,
                            // reports canLoad. TagshopFragment uses that flag to choose between
                            // its error screen and undoing its page increment.
                            mView.onLoadError(canLoad);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopDetailsBean>> response, int id) {
                        // Success needs code 200 and non-null data. An empty list is still passed
                        // on, and TagshopFragment shows it as empty when it is a first page.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.showShopList(response.getData(), isFirstPage, canLoad);
                        } else {
                            mView.onLoadError(canLoad);
                        }
                    }
                });
    }

    /**
     * Looks up one special by id, sending an empty id when it is null, and reports the
     * ShopDetailsBean it resolves to. TagshopFragment then loads that bean's tag.
     */
    public void loadSpecialTag(String specialId) {
        OkHttpUtils.get()
                .url("http://shop.example/coupon/special")
                .addParams("id", specialId == null ? "" : specialId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<ShopDetailsBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<ShopDetailsBean> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            // Every failure here, from the network or from the response, goes to
                            // the parameterless showError rather than to onLoadError.
                            mView.showSpecialTag(response.getData());
                        } else {
                            mView.showError();
                        }
                    }
                });
    }
}
