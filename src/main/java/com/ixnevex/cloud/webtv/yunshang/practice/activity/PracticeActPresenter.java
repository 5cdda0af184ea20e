/*
 * Fetches practice activities from the practice service in four ways: a plain list, by id, by id
 * and user, and by search. Each is one GET carrying the page and its filters. All four share the
 * same callback logic and report to one view: a non-empty page on code 200 goes to showActivities,
 * anything else to showError. Each result carries a flag that is false only for page "1", so the
 * view can tell a first load from a later page. The calls are independent; nothing is cached or
 * ordered between them.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeAct;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class PracticeActPresenter {

    /**
     * Receives the results and errors of all four requests.
     */
    private final PracticeActContract.PracticeActView view;

    public PracticeActPresenter(PracticeActContract.PracticeActView view) {
        this.view = view;
    }

    /**
     * Searches one page by status and keyword. The page string is compared literally with "1" to
     * set the flag, so "01" or null counts as a later page.
     */
    public void searchActivities(final String page, final String status, final String keyword) {
        // Tagging with the application context lets every request under that tag be cancelled
        // together through OkHttpUtils.
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/activity/search")
                .addParams("page", page)
                .addParams("status", status)
                .addParams("keyword", keyword)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeAct>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request ends here with a fixed network-error text ("network
                        // error, loading failed"); the exception e is not passed on.
                        view.showError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(JsonPracticeAct response, int id) {
                        // There are three outcomes: code 200 with at least one item shows the
                        // list; code 200 with null or empty data shows "暂无数据" (no data); any other
                        // code shows the server's own message. For example, page "3" returning an
                        // empty list gives showError("暂无数据", true).
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showActivities(response.getData(), !"1".equals(page));
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }

    /**
     * Same flow as searchActivities, filtered by id and userName instead of status and keyword.
     */
    public void getActivitiesByIdAndUser(final String id, final String page, final String userName) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/activity/listByUser")
                .addParams("id", id)
                .addParams("page", page)
                .addParams("userName", userName)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeAct>(new JsonGenericsSerializator()) {
                    // Inside the callbacks, id is the request's int id and shadows the String id
                    // parameter; the String is used only when building the request.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(JsonPracticeAct response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showActivities(response.getData(), !"1".equals(page));
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }

    /**
     * Same flow, filtered by id alone and sent to /activity/listById.
     */
    public void getActivitiesById(final String id, final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/activity/listById")
                .addParams("id", id)
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeAct>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(JsonPracticeAct response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showActivities(response.getData(), !"1".equals(page));
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }

    /**
     * Unfiltered list: page is the only parameter sent.
     */
    public void getActivities(final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/activity/list")
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeAct>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(JsonPracticeAct response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showActivities(response.getData(), !"1".equals(page));
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }
}
