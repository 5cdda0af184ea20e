/*
 * Runs three independent requests for the volunteer rank screen: one volunteer's detail, a paged
 * rank list, and whether a user name is a volunteer. Each request reports to its own success
 * method, but all three share showLoadError. The view therefore cannot tell from that callback
 * alone which request failed, except that only getRankList can pass true as the load-more flag. No
 * state is kept between calls, so they can be made in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeScoreRank;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;

public class PracticeScoreRankPresenter {

    private final PracticeScoreRankContract.PracticeScoreRankView view;

    public PracticeScoreRankPresenter(PracticeScoreRankContract.PracticeScoreRankView view) {
        this.view = view;
    }

    public void getVolunteerDetail(final String volId) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/detail")
                .addParams("volId", volId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<PracticeVolunteerDetailBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Detail failures pass false, so the view handles them like a first-page
                        // error.
                        view.showLoadError("网络异常，加载失败！", false);
                    }

                    @Override
                    public void onResponse(BaseBean<PracticeVolunteerDetailBean> response, int id) {
                        // A 200 reply without data goes through the shared error method with the
                        // server message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showVolunteerDetail(response.getData());
                        } else {
                            view.showLoadError(response.getMessage(), false);
                        }
                    }
                });
    }

    /**
     * rankType is sent as its decimal text. Page "1" marks a first load, and any other page marks
     * loading more.
     */
    public void getRankList(final String page, final int rankType) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/rank/volunteer")
                .addParams("page", page)
                .addParams("rankType", String.valueOf(rankType))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPracticeScoreRank>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showLoadError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(JsonPracticeScoreRank response, int id) {
                        // Unlike the street and team rank lists, this branch passes the volunteer
                        // list inside the data on as is, even when it is empty or null, so the
                        // view has to cope with an empty page itself.
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showRankList(response.getData().getVolList(), !"1".equals(page));
                        } else {
                            view.showLoadError(response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }

    /**
     * Status check by user name; like the detail request, its errors carry false as the load-more
     * flag.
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
                        view.showLoadError("网络异常，加载失败！", false);
                    }

                    @Override
                    public void onResponse(JsonPracticeIsVolunteer response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            view.showVolunteerStatus(response.getData());
                        } else {
                            view.showLoadError(response.getMessage(), false);
                        }
                    }
                });
    }
}
