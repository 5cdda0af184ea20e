/*
 * Loads the three parts of the practice home page as independent GETs reported to HomeView:
 * volunteer status for a user, home data for an instId and user, and the navigation menu. All
 * failures share the one showError callback, so the view cannot tell which request failed. Nothing
 * in the presenter orders the three calls or ties their results together.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeHomeMenu;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeNewHome;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.contract.HomeView;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class HomePresenter {

    private final HomeView view;

    public HomePresenter(HomeView view) {
        this.view = view;
    }

    /**
     * Code 200 with non-null data calls updateVolunteerStatus. Any other reply passes the server's
     * message to showError, including a 200 with no data.
     */
    public void checkVolunteer(final String userName) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/check")
                .addParams("userName", userName)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request in any of the three methods produces this same text.
                        view.showError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonPracticeIsVolunteer response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.updateVolunteerStatus(response.getData());
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Same rule as checkVolunteer: non-null data on code 200 reaches showHomeData. There is no
     * emptiness check, because the data is a single object.
     */
    public void loadHomeData(final String instId, final String userName) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/home")
                .addParams("instId", instId)
                .addParams("userName", userName)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeNewHome>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonPracticeNewHome response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showHomeData(response.getData());
                        } else {
                            view.showError(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The only request here with an emptiness check: an empty menu list on code 200 shows "暂无数据"
     * instead of the server's message.
     */
    public void loadMenu() {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/home/menu")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeHomeMenu>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonPracticeHomeMenu response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showNavigation(response.getData());
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage());
                        }
                    }
                });
    }
}
