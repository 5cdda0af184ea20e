/*
 * Fetches a menu's section list with an HTTP GET and reports the outcome to the presenter. The
 * request carries the site name, a fixed site id, and the menu id and type. The JSON reply is
 * deserialized into JsonSection, and its code and data decide which presenter callback runs.
 * Results arrive only through the callback, never as a return value.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.info;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonSection;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class InformationModel implements InformationContract.InformationModel {
    private InformationPresenter mPresenter;

    public InformationModel(InformationPresenter presenter) {
        // This presenter receives every result of getData.
        mPresenter = presenter;
    }

    @Override
    public void getData(String id, String type) {
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", 164 + "")
                .addParams("menuId", id)
                .addParams("menuType", type)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonSection>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are ignored, so they show no state at all. Any other
                        // failure becomes index 0, the no-network state.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonSection response, int id) {
                        // Code 200 with at least one section delivers the data. Code 200 with a
                        // null or empty list, or code 202, maps to index 2 (empty). Any other
                        // code, for example 500, maps to index 1 (error).
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setData(response.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，数据加载失败！");
                        }
                    }
                });
    }
}
