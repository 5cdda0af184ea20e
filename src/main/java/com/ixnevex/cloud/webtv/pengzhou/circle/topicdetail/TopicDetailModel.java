/*
 * Fetches a tag's topic pages, the tag's header info, and posts new comments, each as an encrypted
 * POST to the circle backend, and reports every outcome to the presenter given at construction.
 * Each request formats the current time, builds a per-request key from constant text around that
 * timestamp, puts the timestamp in the URL query, and encrypts a form-style parameter string with
 * that key as the body. The same key goes to the callback so the reply can be decoded into a typed
 * JSON entity. Results arrive later through the callbacks, never as return values.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.topicdetail;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleTag;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class TopicDetailModel implements TopicDetailContract.TopicDetailModel {
    /**
     * Sole receiver of results; every callback below reports only through it.
     */
    private TopicDetailPresenter mPresenter;

    public TopicDetailModel(TopicDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Loads one page of topics for a tag. lastTopicId "0" marks the first page; any other value
     * asks for the page after that topic, and every outcome branches on this to pick a first-page
     * or a paging reaction.
     */
    @Override
    public void getDatas(String tagId, final String lastTopicId) {
        // Millisecond precision yields a 17-digit stamp; the one string is used for both the key
        // and the URL query, so they must come from this single format call.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");//设置日期格式
        String timestamp = df.format(new Date());
        // The key differs per request and must be the exact one handed to the callback, or the
        // reply cannot be decoded.
        final String secretKey = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        final String url = "http://circle-backend.example/api?timestamp=" + timestamp;
        // Parameters are joined as a query string before encryption; tagId and lastTopicId are
        // inserted as given, without URL encoding.
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(secretKey, "siteId=164&method=tagPage&username=" + MyConfig.userName + "&lastTopicId=" + lastTopicId + "&tagId=" + tagId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), secretKey) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf turns a null exception message into text so logging does
                        // not fail.
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        // Network failure on the first page is type 0; on a later page it is type
                        // 1.
                        if (lastTopicId.equals("0")) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，获取失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        if (response.getCode() == 200) {
                            // A non-empty page goes to the view with isMore false for the first
                            // page and true for later pages.
                            if (response.getData() != null && response.getData().size() > 0) {
                                if (lastTopicId.equals("0")) {
                                    mPresenter.setDatas(response.getData(), false);
                                } else {
                                    mPresenter.setDatas(response.getData(), true);
                                }
                            } else {
                                // An empty or null first page still goes to setDatas so the view
                                // handles the empty tag; an empty later page becomes type 3, "no
                                // more".
                                if (lastTopicId.equals("0")) {
                                    mPresenter.setDatas(response.getData(), false);
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else {
                            // Non-200 codes are turned into text by LoginUtils.getCircleMessage
                            // and reported as type 4 on the first page, 5 on later pages.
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
     * Loads the tag's header info; network errors and non-200 codes both end in setBaseError, only
     * with different text.
     */
    @Override
    public void getBaseInfo(String tagId) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");//设置日期格式
        String timestamp = df.format(new Date());
        final String secretKey = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        final String url = "http://circle-backend.example/api?timestamp=" + timestamp;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(secretKey, "siteId=164&method=tagInfo&tagId=" + tagId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleTag>(new JsonGenericsSerializator(), secretKey) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.setBaseError("网络异常，信息获取失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleTag response, int id) {
                        // On 200 the data is passed on unchecked; any other code gets the same
                        // fixed message.
                        if (response.getCode() == 200) {
                            mPresenter.setBase(response.getData());
                        } else {
                            mPresenter.setBaseError("解析异常，信息获取失败！");
                        }
                    }
                });
    }

    /**
     * Posts a comment on a topic; a non-empty dstUsername makes it a reply to that user.
     */
    @Override
    public void sendComment(String topicId, String content, final String dstUsername) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");//设置日期格式
        String timestamp = df.format(new Date());
        final String secretKey = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        final String url = "http://circle-backend.example/api?timestamp=" + timestamp;
        // content and reply are free user text, so they are URL-encoded to keep characters such as
        // & or = from splitting the parameter string; username and topicId are not encoded.
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(secretKey, "siteId=164&method=createPost&username=" + MyConfig.userName + "&topicId=" + topicId + "&content=" + encodeParam(content) + "&reply=" + encodeParam(dstUsername)))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleComment>(new JsonGenericsSerializator(),
                        secretKey) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleComment response, int id) {
                        if (response.getCode() == 200) {
                            // The last argument tells the view what was posted: 1 for a reply, 0
                            // for a plain comment, together with the new postId from the response.
                            if (StringUtils.isNotEmpty(dstUsername)) {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 1);
                            } else {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 0);
                            }
                        } else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Form-style UTF-8 encoding, e.g. "a&b c" becomes "a%26b+c"; null is returned unchanged.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this exception is rewrapped
            // as unchecked rather than handled.
            throw new IllegalStateException(e);
        }
    }
}
