/*
 * Sends follow and unfollow requests for a scoop item as HTTP GETs that carry the configured user
 * name and the item ID, then reports the outcome to the presenter it was built with. Each response
 * is parsed into a JsonString. A body code of 200 counts as success, while any other code or a
 * transport error counts as failure. The row widgets and the bean pass through unchanged, so the
 * presenter can hand them back to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.itemview;

import android.util.Log;
import android.widget.TextView;

import com.like.LikeButton;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonString;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopItemModel implements ScoopItemContract.ScoopItemModel {
    /**
     * Receives every outcome. It is set once in the constructor and is not null-checked, so a
     * presenter must be supplied.
     */
    private ScoopItemPresenter mPresenter;

    public ScoopItemModel(ScoopItemPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void addAttention(String ID, final TextView textView, final LikeButton likeButton, final ScoopListBean scoopListBean) {
        OkHttpUtils.get().url("http://api.example/attention/add")
                .addParams("userName", MyConfig.userName)
                .addParams("borkeId", ID)
                .build().
                execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into the text "null", so
                        // the log call always gets a string.
                        Log.i("error_http", String.valueOf(e.getMessage()));
                        mPresenter.addError("网络异常，关注失败！", textView, likeButton, scoopListBean);
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        // Only code 200 in the parsed body counts as success; a response that
                        // arrives with any other code still reports failure.
                        if (response.getCode() == 200) {
                            mPresenter.addSuccess(textView, likeButton, scoopListBean);
                        } else {
                            mPresenter.addError("解析异常，关注失败！", textView, likeButton, scoopListBean);
                        }
                    }
                });
    }

    /**
     * Works the same way as addAttention, but against the unsubscribe endpoint, and it reports
     * through the cancel callbacks.
     */
    @Override
    public void cancelAttention(String ID, final TextView textView, final LikeButton likeButton, final ScoopListBean scoopListBean) {
        OkHttpUtils.get().url("http://api.example/attention/unSubscribe")
                .addParams("userName", MyConfig.userName)
                .addParams("borkeId", ID)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("error_http", String.valueOf(e.getMessage()));
                        mPresenter.cancelError("网络异常，取消失败！", textView, likeButton, scoopListBean);
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.cancelSuccess(textView, likeButton, scoopListBean);
                        } else {
                            mPresenter.cancelError("解析异常，取消失败！", textView, likeButton, scoopListBean);
                        }
                    }
                });
    }
}
