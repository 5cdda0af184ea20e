/*
 * Pages volunteer lists three ways (all, by organisation, or by keyword search within an
 * organisation) and checks whether a user name belongs to a volunteer, reporting to one view. The
 * three list loaders handle responses the same way. Page "1" goes to onListLoaded and any other
 * page to onMoreLoaded. A page of at least ten entries means more may follow. Every method,
 * including the volunteer check, reports failure through onLoadError; the check always passes
 * false.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;
import okhttp3.Call;

public class PracticeVolunteerPresenter {

    /**
     * The single receiver for all four requests. Because errors share one callback, overlapping
     * requests cannot be told apart there.
     */
    private final PracticeVolunteerContract.PracticeVolunteerView view;

    public PracticeVolunteerPresenter(PracticeVolunteerContract.PracticeVolunteerView view) {
        this.view = view;
    }

    public void getVolunteerList(final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/list")
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeVolunteerBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The double negation cancels out, so the flag is true only on page "1".
                        // For example, a failure while loading page "2" passes false.
                        view.onLoadError("网络异常，加载失败！", !!"1".equals(page));
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeVolunteerBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            // Ten is the threshold: a page of 10 or more entries sets canLoadMore
                            // to true, so 10 gives true and 7 gives false. A final page of exactly
                            // 10 therefore allows one more load, and that load ends in the no-data
                            // error.
                            if (!"1".equals(page)) view.onMoreLoaded(response.getData(), response.getData().size() >= 10); else view.onListLoaded(response.getData(), response.getData().size() >= 10);
                        } else {
                            // Code 200 with a null or empty list reports the no-data text; other
                            // codes forward the server's message.
                            view.onLoadError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !!"1".equals(page));
                        }
                    }
                });
    }

    /**
     * Follows the same steps as getVolunteerList, narrowed by orgId and sent to
     * /volunteer/listByOrg.
     */
    public void getOrgVolunteerList(final String orgId, final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/listByOrg")
                .addParams("orgId", orgId)
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeVolunteerBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadError("网络异常，加载失败！", !!"1".equals(page));
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeVolunteerBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            if (!"1".equals(page)) view.onMoreLoaded(response.getData(), response.getData().size() >= 10); else view.onListLoaded(response.getData(), response.getData().size() >= 10);
                        } else {
                            view.onLoadError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !!"1".equals(page));
                        }
                    }
                });
    }

    /**
     * Adds keyword and orgId to the search query; results page and route exactly as in the other
     * list loaders.
     */
    public void searchVolunteer(final String keyword, final String page, final String orgId) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/search")
                .addParams("keyword", keyword)
                .addParams("page", page)
                .addParams("orgId", orgId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeVolunteerBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadError("网络异常，加载失败！", !!"1".equals(page));
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeVolunteerBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            if (!"1".equals(page)) view.onMoreLoaded(response.getData(), response.getData().size() >= 10); else view.onListLoaded(response.getData(), response.getData().size() >= 10);
                        } else {
                            view.onLoadError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !!"1".equals(page));
                        }
                    }
                });
    }

    /**
     * GET /volunteer/check by user name. It needs code 200 and non-null data. Both failure paths
     * pass refreshData as false, whereas the list loaders pass true on page "1".
     */
    public void checkIsVolunteer(final String userName) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/check")
                .addParams("userName", userName)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadError("网络异常，加载失败！", false);
                    }

                    @Override
                    public void onResponse(JsonPracticeIsVolunteer response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.onIsVolunteerLoaded(response.getData());
                        } else {
                            view.onLoadError(response.getMessage(), false);
                        }
                    }
                });
    }
}
