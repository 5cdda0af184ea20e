/*
 * Supplies the home screen's tab configuration from local Hawk storage and fetches the latest
 * version information over HTTP. Results are never returned directly; they are pushed to the
 * HomePresenter given in the constructor, which forwards them to the activity. VersionCallBack
 * turns the server's JSON array into VersionBean objects before onResponse runs.
 */
package com.ixnevex.cloud.webtv.pengzhou.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VersionBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeModel implements HomeContract.HomeModel {
    private HomePresenter mPresenter;

    public HomeModel(HomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getConfig() {
        // Works only from the configuration cached under "config"; with nothing cached, the
        // presenter is told to show the configuration error dialog.
        if (Hawk.contains("config")) {
            AppConfigBean bean = Hawk.get("config");
            // Marks the first tab as checked before handing the list on, so the stored config must
            // contain at least one tab menu.
            bean.getTabMenus().get(0).setCheck(true);
            mPresenter.setConfig(bean.getTabMenus());
        } else {
            mPresenter.setConfigError();
        }
    }

    @Override
    public void compareVersion() {
        // Requests the "versionUpdate" method for the site id; the request is tagged with the
        // application context so it can be cancelled by tag.
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "versionUpdate")
                .addParams("siteId", String.valueOf(164))
                .tag(AppContext.getContext())
                .build()
                .execute(new VersionCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are ignored, so cancelling the request does not show a
                        // network error.
                        if (!call.isCanceled()) {
                            mPresenter.versionError("网络异常，版本信息获取失败！");
                        }
                    }

                    @Override
                    public void onResponse(List<VersionBean> response, int id) {
                        // Only the first entry of the returned list is used; a null or empty reply
                        // is reported as already being on the latest version.
                        if (response != null && response.size() > 0 && response.get(0) != null) {
                            mPresenter.versionSuccess(response.get(0));
                        } else {
                            mPresenter.versionError("已经是最新版本了！");
                        }
                    }
                });
    }

    /**
     * Parses the response body as a JSON array; the TypeToken keeps the generic element type that
     * Gson needs to build VersionBean objects.
     */
    abstract class VersionCallBack extends Callback<List<VersionBean>> {
        @Override
        public List<VersionBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Type type = new TypeToken<ArrayList<VersionBean>>() {
            }.getType();
            List<VersionBean> beanList = new Gson().fromJson(result, type);
            return beanList;
        }
    }
}
