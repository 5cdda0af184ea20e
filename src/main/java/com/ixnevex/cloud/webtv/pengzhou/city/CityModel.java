/*
 * Fetches the 同城 tab data with one GET that carries the site name and siteId 164. It reports the
 * outcome to the presenter given to the constructor. Each request that is not cancelled ends in
 * exactly one call to setCityData or setError; a cancelled request reports nothing.
 */
package com.ixnevex.cloud.webtv.pengzhou.city;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CityBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 同城: fetches the tab's top menus and menu groups for the site.
 */
public class CityModel implements CityContract.CityModel {

    private CityContract.CityPresenter mPresenter;

    public CityModel(CityContract.CityPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadData() {
        OkHttpUtils.get()
                .url("http://conf.config-host.example/App_Config/app/city")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<CityBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call, for example one cancelled through the
                        // application-context tag, returns without telling the presenter.
                        if (call.isCanceled()) return;
                        Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                        // Network failures use flag 1 and bad replies flag 2, so the presenter can
                        // tell both apart from the flag-0 empty case.
                        mPresenter.setError(1, "网络异常，点击重新加载！");
                    }

                    @Override
                    public void onResponse(BaseBean<CityBean> response, int id) {
                        // 200 carries the menus, 202 means the site has none.
                        if (response == null || (response.getCode() != 200 && response.getCode() != 202)) {
                            mPresenter.setError(2, "数据异常，点击重新加载！");
                        } else if (response.getData() == null) {
                            // A 200 or 202 reply with null data ends here: code 202 with no data
                            // becomes the flag-0 empty state.
                            mPresenter.setError(0, "暂无任何数据，点击刷新试试看！");
                        } else {
                            mPresenter.setCityData(response.getData());
                        }
                    }
                });
    }
}
