/*
 * Loads the lucky-draw tickets of a phone number page by page; lastId "0" asks for the first page.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ticketsinfo;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ticketsinfo.contract.LuckDrawTicketsView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class LuckDrawTicketsPresenter {
    private LuckDrawTicketsView mView;

    public LuckDrawTicketsPresenter(LuckDrawTicketsView view) {
        this.mView = view;
    }

    /**
     * lastId is sent as given; anything other than "0", including null, is treated as a later
     * page.
     */
    public void loadTickets(String phone, String lastId) {
        final boolean loadMore = !"0".equals(lastId);
        OkHttpUtils.get()
                .url("http://api.example/luckDraw/tickets")
                .addParams("phone", phone == null ? "" : phone)
                .addParams("lastId", lastId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<LuckDrawInfoBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is dropped silently.
                        if (call.isCanceled()) {
                            return;
                        }
                        // A failure on a later page only raises a toast; a failure on the first
                        // page goes to showNetworkError.
                        if (loadMore) {
                            mView.showToast("网络异常，加载失败！");
                        } else {
                            mView.showNetworkError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<LuckDrawInfoBean>> response, int id) {
                        // Only code 200 with a non-empty list is shown; note that the argument
                        // order is list, then flag, which is the reverse of the winners view.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showTickets(response.getData(), loadMore);
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            if (loadMore) {
                                mView.showInfo("没有更多了");
                            } else {
                                mView.showEmptyView("暂无抽奖券！");
                            }
                        } else if (loadMore) {
                            mView.showToast("解析出错，加载失败！");
                        } else {
                            mView.showLoadError("解析出错，加载失败！");
                        }
                    }
                });
    }
}
