/*
 * Loads the categories of the coupon specials.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Fetches the whole category list in one request with no parameters or paging and passes it to the
 * view.
 */
public class TagPresenter {
    private SpecialContract.TagListView mView;

    public TagPresenter(SpecialContract.TagListView view) {
        this.mView = view;
    }

    public void loadTags() {
        // The request is tagged with the app context so it can be cancelled along with the other
        // requests under that tag.
        OkHttpUtils.get()
                .url("http://shop.example/coupon/specialTags")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<ShopTagsBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call stays silent; any other failure becomes
                        // showTagLoadError.
                        if (!call.isCanceled()) {
                            mView.showTagLoadError();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopTagsBean>> response, int id) {
                        // A 200 with null data counts as an error, but a 200 with an empty list is
                        // passed to showTags, so the view has to handle zero tags itself.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.showTags(response.getData());
                        } else {
                            mView.showTagLoadError();
                        }
                    }
                });
    }
}
