/*
 * Loads the winning records of a phone number page by page; lastId "0" asks for the first page.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail.contract.LuckDrawDetailView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class LuckDrawDetailPresenter {
    private LuckDrawDetailView mView;

    public LuckDrawDetailPresenter(LuckDrawDetailView view) {
        this.mView = view;
    }

    public void loadWinners(String phone, String lastId) {
        // Any lastId other than "0", including null, counts as a later page; for example, "57"
        // gives loadMore true.
        final boolean loadMore = !"0".equals(lastId);
        OkHttpUtils.get()
                .url("http://api.example/luckDraw/winners")
                .addParams("phone", phone == null ? "" : phone)
                .addParams("lastId", lastId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<LuckDrawInfoBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing, on either page.
                        if (call.isCanceled()) {
                            return;
                        }
                        // A failure on a later page goes to showToast, while a failure on the
                        // first page goes to showNetError, which takes over the whole view.
                        if (loadMore) {
                            mView.showToast("网络异常，加载失败！");
                        } else {
                            mView.showNetError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<LuckDrawInfoBean>> response, int id) {
                        // Rows reach the view only with code 200 and a non-empty list, and the
                        // loadMore flag is passed along so the view can tell whether to append or
                        // replace.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showWinners(loadMore, response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            if (loadMore) {
                                mView.showInfo("没有更多了");
                            } else {
                                mView.showEmpty("暂无中奖记录！");
                            }
                        } else if (loadMore) {
                            mView.showToast("解析出错，加载失败！");
                        } else {
                            mView.showError("解析出错，加载失败！");
                        }
                    }
                });
    }
}
