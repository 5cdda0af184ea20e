/*
 * Fetches the section list for a site and menu over HTTP with OkHttpUtils, parses it with Gson in
 * a nested callback type, and reports the outcome to the presenter that created it. A failed
 * request becomes setError(1), a null or empty list becomes setError(0), and a non-empty list goes
 * to setSectionsData.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonSections;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class InfomationModel implements InfomationContract.Model {

    private final InfomationPresenter presenter;

    InfomationModel(InfomationPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void getSectionData(String siteId, int menuid, int menuType) {

        // Menu id and type are sent as decimal text, so 12 becomes "12", and the site name comes
        // from MyConfig.
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", siteId)
                .addParams("menuId", menuid + "")
                .addParams("menuType", menuType + "")
                .build()
                .execute(new SectionsListCalback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.setError(1);
                    }

                    @Override
                    public void onResponse(List<SectionBean> response, int id) {

                        // A null list also covers a reply whose code was not 200, since
                        // parseNetworkResponse then returns null.
                        if (response == null || response.size() == 0) {
                            presenter.setError(0);

                        } else {
                            presenter.setSectionsData(response);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                    }
                });
    }

    abstract class SectionsListCalback extends Callback<List<SectionBean>> {


        /**
         * Runs before onResponse. The body is read once as a string, logged and mapped onto
         * JsonSections, and only a code of 200 yields its data list.
         */
        @Override
        public List<SectionBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@资讯", result);
            List<SectionBean> data = null;
            Gson gson = new Gson();
            JsonSections news = gson.fromJson(result, JsonSections.class);

            if (news.getCode() == 200) {
                data = news.getData();
            } else {
                Log.e("failuer", String.valueOf(news.getMessage()));
            }

            return data;
        }
    }
}
