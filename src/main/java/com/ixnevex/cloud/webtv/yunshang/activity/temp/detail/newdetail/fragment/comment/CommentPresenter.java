/*
 * Fetches an activity's comments page by page and posts new ones, reporting each outcome to the
 * CommentView. Paging goes by the id of the last comment already shown, and 0 asks for the first
 * page. That first-page flag travels with every load result, so the view can tell a fresh list
 * from an appended one.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import com.ixnevex.cloud.webtv.pengzhou.activity.temp.TempHost;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActCommentBean;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment.contract.CommentView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads an activity's comments after the last one shown (0 for the first page) and sends new ones.
 */
public class CommentPresenter {

    /**
     * Receives every load and send result.
     */
    private CommentView mView;

    public CommentPresenter(CommentView view) {
        mView = view;
    }

    public void loadComments(int actId, final int lastCommentId) {
        // Only lastCommentId 0 counts as the first load. For example, loading after comment 57
        // gives first false, so an empty answer there means the end of the list rather than an
        // empty activity.
        final boolean first = lastCommentId == 0;
        OkHttpUtils.get().url(TempHost.TEMP_HOST + "/comment/list")
                .addParams("actId", String.valueOf(actId))
                .addParams("lastId", String.valueOf(lastCommentId))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<ActCommentBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls report nothing.
                        if (!call.isCanceled()) {
                            mView.showError("网络异常，加载失败！", first);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<ActCommentBean>> response, int id) {
                        // A non-200 code wins over any data. A missing or empty list goes to
                        // showEmpty rather than showComments.
                        if (response.getCode() != 200) {
                            mView.showError("数据异常，加载失败！", first);
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            mView.showEmpty(first);
                        } else {
                            mView.showComments(response.getData(), first);
                        }
                    }
                });
    }

    public void postComment(int actId, String content) {
        // The user name is sent as the phone parameter. The nickname and avatar are read from
        // MyConfig at call time.
        OkHttpUtils.post().url(TempHost.TEMP_HOST + "/comment/add")
                .addParams("content", content)
                .addParams("actId", actId + "")
                .addParams("phone", MyConfig.userName)
                .addParams("nickName", MyConfig.nickName)
                .addParams("avatar", MyConfig.headicon)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mView.showSendResult(false, "网络异常，评论失败！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // On success the view's refresh flag is true; otherwise it is false and
                        // the server's message is shown.
                        if (response.getCode() == 200) {
                            mView.showSendResult(true, "评论成功！");
                        } else {
                            mView.showSendResult(false, response.getMessage());
                        }
                    }
                });
    }
}
