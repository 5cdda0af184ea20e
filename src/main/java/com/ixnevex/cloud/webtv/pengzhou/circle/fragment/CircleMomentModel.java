/*
 * Fetches the circle moment feed page by page and posts comments, passing every outcome to
 * CircleMomentPresenter. Each request puts the current time into the url, builds a request code
 * from that same timestamp, and encrypts the parameter string with it through DESedeUtil. The same
 * code is handed to the response callback. Replies are sorted by status, and by whether
 * lastTopicId is "0", into presenter calls that carry a numeric case.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.fragment;

import android.net.Uri;
import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleMomentModel implements CircleMomentContract.CircleMomentModel {
    /**
     * Set once in the constructor; every callback outcome goes through it.
     */
    private CircleMomentPresenter mPresenter;
    /**
     * Shared by all getContent calls on this model and bumped inside the error callback. It is
     * reset to 0 on any response and whenever retrying stops, so one failed load cannot use up the
     * next load's retries.
     */
    private int retries;//socket closed 时的重试次数

    public CircleMomentModel(CircleMomentPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * lastTopicId "0" means the first page; any other value pages onward. That choice decides
     * whether an outcome gets an even case (first load) or an odd one (paging). The body takes the
     * name from MyConfig.userName, and username is only carried into retries.
     */
    @Override
    public void getContent(final String username, final String lastTopicId) {
        // The millisecond pattern gives a 17-digit stamp, so each call normally gets a fresh stamp
        // and code.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        // request key is built around the timestamp sent in the url
        final String code = "XX" + time + "XXXXX";
        String url = "http://societyapi.example/api?timestamp=" + time;
        // The encrypted bytes are sent as the raw body. The tag groups the call under the
        // application context so OkHttpUtils can cancel it by tag, and the error path checks for
        // that before retrying.
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=homePage&username=" + MyConfig.userName + "&lastTopicId=" + lastTopicId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), code) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        // Only a "Socket closed" failure on a call that was not cancelled is
                        // retried, and each retry builds a new timestamp and code. The
                        // post-increment lets retries 0, 1 and 2 pass, so a load is tried at most
                        // four times; the fourth such failure sees 3 and falls through to report.
                        if ("Socket closed".equals(e.getMessage()) && !call.isCanceled() && retries++ < 3) {
                            getContent(username, lastTopicId);
                        } else {
                            retries = 0;
                            // A failed first page has nothing to show, so case 0 becomes a
                            // network-error state; a failed page-more load only gets case 1, a
                            // message.
                            if (lastTopicId.equals("0")) {
                                mPresenter.setError(0, "网络异常，加载失败！");
                            } else {
                                mPresenter.setError(1, "网络异常，获取失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        retries = 0;
                        if (response.getCode() == 200) {
                            // Only a non-empty list is delivered; the flag is true when the list
                            // is appended to an existing one.
                            if (response.getData() != null && response.getData().size() > 0) {
                                if (lastTopicId.equals("0")) {
                                    mPresenter.setContent(response.getData(), false);
                                } else {
                                    mPresenter.setContent(response.getData(), true);
                                }
                            } else {
                                // An empty page means no content at all on the first load (case 2)
                                // but the end of the list when paging (case 3).
                                if (lastTopicId.equals("0")) {
                                    mPresenter.setError(2, "暂无任何内容！");
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else {
                            // Any other status is turned into text by LoginUtils.getCircleMessage;
                            // cases 4 and 5 again split the first load from paging.
                            if (lastTopicId.equals("0")) {
                                mPresenter.setError(4, LoginUtils.getCircleMessage(response.getCode()));
                            } else {
                                mPresenter.setError(5, LoginUtils.getCircleMessage(response.getCode()));
                            }
                        }
                    }
                });
    }

    /**
     * Uses the same request scheme as getContent with method createPost, but without retries. Only
     * content goes through Uri.encode, so an & or = in user text cannot split the parameter
     * string; topicId and dstUsername are inserted as given.
     */
    @Override
    public void sendComment(String topicId, String content, final String dstUsername) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        final String code = "XX" + time + "XXXXX";
        String url = "http://societyapi.example/api?timestamp=" + time;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=createPost&username=" + MyConfig.userName + "&topicId=" + topicId + "&content=" + Uri.encode(content) + "&reply=" + dstUsername))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleComment>(new JsonGenericsSerializator(), code) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleComment response, int id) {
                        if (response.getCode() == 200) {
                            // The last argument is 1 when dstUsername is non-empty (a reply) and 0
                            // otherwise.
                            if (StringUtils.isNotEmpty(dstUsername)) {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 1);
                            } else {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 0);
                            }
                        } else if (response.getCode() == 155) {
                            mPresenter.commentError("您已经被管理员限制言论！");
                        } else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

}
