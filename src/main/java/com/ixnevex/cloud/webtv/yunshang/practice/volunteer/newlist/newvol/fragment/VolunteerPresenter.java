/*
 * Loads ranked pages of volunteers in three orders (by project, by time and by points), each from
 * its own GET endpoint, and reports through one view. The three methods differ only in URL and
 * their callbacks are identical. A view that starts more than one ranking at once therefore cannot
 * tell from a callback which ranking answered.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;
import okhttp3.Call;

public class VolunteerPresenter {

    /**
     * Shared by all three rankings and set once at construction.
     */
    private final VolunteerContract.PracticeVolunteerView view;

    public VolunteerPresenter(VolunteerContract.PracticeVolunteerView view) {
        this.view = view;
    }

    /**
     * Ranking by project. isLoadMore is true for any page string other than "1", including null,
     * because the comparison is "1".equals(page).
     */
    public void loadByProject(final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/rankByProject")
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeVolunteerBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure gets a fixed network text, because there is no
                        // server message to show.
                        view.showLoadError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeVolunteerBean>> response, int id) {
                        // Code 200 alone is not success: data must also be non-null and non-empty.
                        // For example, 200 with [] on page "1" calls showLoadError(no-data text,
                        // false).
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showVolunteers(response.getData(), !"1".equals(page));
                        } else {
                            // Non-200 codes forward the server's message unchanged.
                            view.showLoadError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }

    /**
     * Same handling as loadByProject, against the time-ranking endpoint.
     */
    public void loadByTime(final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/rankByTime")
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeVolunteerBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showLoadError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeVolunteerBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showVolunteers(response.getData(), !"1".equals(page));
                        } else {
                            view.showLoadError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }

    /**
     * Same handling, against the points-ranking endpoint; any change to the response rules has to
     * be made in all three copies.
     */
    public void loadByPoints(final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/rankByPoints")
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeVolunteerBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showLoadError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeVolunteerBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showVolunteers(response.getData(), !"1".equals(page));
                        } else {
                            view.showLoadError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }
}
