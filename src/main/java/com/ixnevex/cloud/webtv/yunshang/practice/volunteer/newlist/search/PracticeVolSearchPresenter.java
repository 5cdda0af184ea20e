/*
 * Runs a paged keyword search for volunteers with an asynchronous GET and hands the page or the
 * failure to the view from the constructor. Unlike searchVolunteer in the list presenter, it sends
 * no orgId, only keyword and page.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import java.util.List;
import okhttp3.Call;

public class PracticeVolSearchPresenter {

    /**
     * The sole receiver of results.
     */
    private final PracticeVolSearchContract.PracticeVolSearchView view;

    public PracticeVolSearchPresenter(PracticeVolSearchContract.PracticeVolSearchView view) {
        this.view = view;
    }

    /**
     * loadmore is true for every page other than exactly "1". For example, a 200 reply with an
     * empty list on page "2" gives showError(no-data text, true).
     */
    public void loadVolunteers(final String keyword, final String page) {
        OkHttpUtils.get()
                .url(PracticeUrl.HOST + "/volunteer/search")
                .addParams("keyword", keyword)
                .addParams("page", page)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<PracticeVolunteerBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures get a fixed text, because no server message exists.
                        view.showError("网络异常，加载失败！", !"1".equals(page));
                    }

                    @Override
                    public void onResponse(BaseBean<List<PracticeVolunteerBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && !response.getData().isEmpty()) {
                            view.showVolunteers(response.getData(), !"1".equals(page));
                        } else {
                            view.showError(response.getCode() == 200 ? "暂无数据" : response.getMessage(), !"1".equals(page));
                        }
                    }
                });
    }
}
