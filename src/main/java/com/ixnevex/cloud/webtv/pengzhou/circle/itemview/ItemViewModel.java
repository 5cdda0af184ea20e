/*
 * Sends like, unlike and delete-post requests to the circle API and reports each outcome to the
 * presenter that created it. Each public method builds a fresh millisecond timestamp, derives a
 * per-request key from it, encrypts a query-string payload with that key and posts the bytes with
 * the timestamp in the URL. The callback decrypts and parses the reply with the same key. A reply
 * code of 200 counts as success, while any other code or a transport error goes to the matching
 * presenter error method once the network call returns.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.itemview;

import android.util.Log;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ItemViewModel implements ItemViewContract.ItemModel {

    /**
     * Presenter that receives every result, set once in the constructor.
     */
    private ItemViewPresenter mPresenter;


    public ItemViewModel(ItemViewPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void doLove(String topicId, final TextView likeBtn, final CircleHomeBean bean) {

        // The pattern gives 17 digits: 4 for the year, 2 each for month, day, hour, minute and
        // second, and 3 for milliseconds. One string feeds both the key and the URL query, so the
        // two always match for a single request.
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = stamp.format(new Date());
        String siteKey = "XX" + timeStamp + "XXXXX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        // The call is tagged with the application context, so cancelling that tag through
        // OkHttpUtils also cancels this request.
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(siteKey, "siteId=164&method=loveTopic&username=" + MyConfig.userName + "&topicId=" + topicId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), siteKey) {
                    // On a transport failure the exception message is logged, and the presenter
                    // gets a fixed network-error text plus the button that started the request.
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.doLoveError("网络异常，点赞失败！", likeBtn);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // A code other than 200 is logged and turned into user text by
                        // LoginUtils.getCircleMessage, so server errors and network errors reach
                        // the view through the same error method.
                        if (response.getCode() == 200) {
                            mPresenter.doLoveSuccess(likeBtn, bean);
                        } else {
                            Log.e("error_love", response.getCode() + "," + response.getMessage());
                            mPresenter.doLoveError(LoginUtils.getCircleMessage(response.getCode()), likeBtn);
                        }
                    }
                });

    }

    @Override
    public void undoLove(String topicId, final TextView likeBtn, final CircleHomeBean bean) {

        // Has the same request shape as doLove, but the payload method is cancleLove and results
        // go to the undo callbacks.
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = stamp.format(new Date());
        String siteKey = "XX" + timeStamp + "XXXXX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(siteKey, "siteId=164&method=cancleLove&username=" + MyConfig.userName + "&topicId=" + topicId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), siteKey) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.undoLoveError("网络异常，取消失败！", likeBtn);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.undoLoveSuccess(likeBtn, bean);
                        } else {
                            Log.e("error_love", response.getCode() + "," + response.getMessage());
                            mPresenter.undoLoveError(LoginUtils.getCircleMessage(response.getCode()), likeBtn);
                        }
                    }
                });
    }

    /**
     * Deletes the post with postId on the server. On success it also removes matching entries from
     * the caller's list in place, then hands that same list and adapter to the presenter so the
     * adapter can refresh from it.
     */
    @Override
    public void deleteComment(final String postId, final List<CircleHomeBean.PostList> beanList, final CommonAdapter commonAdapter) {

        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = stamp.format(new Date());
        String siteKey = "XX" + timeStamp + "XXXXX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(siteKey, "siteId=164&method=deletePost&username=" + MyConfig.userName + "&postId=" + postId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), siteKey) {
                    // Unlike the love calls, nothing is logged here; only the fixed network-error
                    // message is passed on.
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        mPresenter.deleteError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            for (int i = 0; i < beanList.size(); i++) {
                                // postId must parse as a decimal int. It is parsed again for each
                                // element and compared numerically with getId().
                                if (beanList.get(i).getId() == Integer.parseInt(postId)) {
                                    beanList.remove(i);
                                }
                            }
                            mPresenter.deleteSuccess(beanList, commonAdapter);
                        } else {
                            // Any non-200 code gives one fixed message saying the comment may
                            // already be deleted and asking the user to refresh and retry.
                            mPresenter.deleteError("评论或已删除，请刷新后重试！");
                        }
                    }
                });

    }
}
