/*
 * Sends every circle-detail request to one API endpoint and reports each outcome to the presenter
 * given at construction. Each request can be topic details, a comment page, follow, like, unlike,
 * posting a comment, deleting a comment or topic, or the chat-permission check. Each method builds
 * a form-style parameter string naming the server method and encrypts it with DESedeUtil under a
 * string derived from the current timestamp. It then posts the bytes asynchronously through
 * OkHttpUtils. The same derived string goes to DeCodeGenericsCallback, which turns the reply into
 * the typed bean passed to onResponse. Only the presenter is kept between calls, so requests may
 * overlap and finish in any order.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.detail;

import android.net.Uri;
import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleDetail;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCirclePost;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonShieldResult;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleDetailModel implements CircleDetailContract.CircleDetailModel {

    /**
     * Receives every success and error callback; all result handling passes through it.
     */
    private CircleDetailPresenter mPresenter;

    public CircleDetailModel(CircleDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Loads one topic by id; a reply code of 200 hands its data to the presenter, anything else
     * becomes an error.
     */
    @Override
    public void getDetail(String id) {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe. The
        // pattern yields 17 digits, down to milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = formatter.format(new Date());
        // With the 17-digit timestamp this string is 2 + 17 + 5 = 24 characters. It is used to
        // encrypt the body and is also given to the callback. The timestamp also goes into the
        // query string, so body and URL share it.
        String realUrl = "Z5" + timestamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        // The parameters are not URL-encoded, so id and the user name are inserted exactly as
        // given.
        String content = "siteId=164&method=topicInfo&username=" + MyConfig.userName + "&topicId=" + id;
        // Every request is tagged with the application context, so all of them can be cancelled
        // together through OkHttpUtils by that tag.
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(realUrl, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleDetail>(new JsonGenericsSerializator(), realUrl) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is ignored here, so cancelling the request shows no
                        // error to the user; the other requests in this class report errors even
                        // for cancelled calls.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.setError(0, "网络异常，解析失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleDetail response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            // Error code 1 separates a server refusal from the network failure
                            // above, which uses 0; LoginUtils turns the numeric code into the
                            // user-facing text.
                            mPresenter.setError(1, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void getComment(String id, String last) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = formatter.format(new Date());
        String realUrl = "Z5" + timestamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        String content = "siteId=164&method=getPostInfo&username=" + MyConfig.userName + "&topicId=" + id + "&lastPostId=" + last;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(realUrl, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCirclePost>(new JsonGenericsSerializator(), realUrl) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http",String.valueOf(e.getMessage()));
                        mPresenter.setError(2,"网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCirclePost response, int id) {
                        // A null response is also routed to the error branch rather than
                        // dereferenced.
                        if (response!=null&&response.getCode()==200) {
                            mPresenter.setComment(response.getData());
                        } else {
                            // Both network and server failures here use code 2, so the presenter
                            // can tell comment errors apart from topic errors.
                            mPresenter.setError(2, response == null ? "网络异常，加载失败！" : LoginUtils.getCircleMessage(response.getCode()));
                        }

                    }
                });
    }

    @Override
    public void doFollow(String dstUserName) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = formatter.format(new Date());
        String realUrl = "Z5" + timestamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        // dstUsername names the user to follow; the logged-in user name is the follower.
        String content = "siteId=164&method=follow&username=" + MyConfig.userName + "&dstUsername=" + dstUserName;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(realUrl, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), realUrl) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.followError("网络异常，关注失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Success passes a fixed confirmation message, while failures pass the
                        // text mapped from the server code.
                        if (response.getCode() == 200) {
                            mPresenter.followSuccess("关注成功！");
                        } else {
                            mPresenter.followError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void doLove(String id) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = formatter.format(new Date());
        String realUrl = "Z5" + timestamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        // Uses the loveTopic method; undoLove below sends the same parameters with cancleLove.
        String content = "siteId=164&method=loveTopic&username=" + MyConfig.userName + "&topicId=" + id;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(realUrl, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), realUrl) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http",String.valueOf(e.getMessage()));
                        mPresenter.doLoveError("网络异常，点赞失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode()==200) {
                            mPresenter.doLoveSuccess();
                        } else {
                            // The raw code and server message are logged before being replaced by
                            // the mapped text shown to the user.
                            Log.e("error_love",response.getCode()+","+response.getMessage());
                            mPresenter.doLoveError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void undoLove(String id) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = formatter.format(new Date());
        String realUrl = "Z5" + timestamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        String content = "siteId=164&method=cancleLove&username=" + MyConfig.userName + "&topicId=" + id;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(realUrl, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), realUrl) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http",String.valueOf(e.getMessage()));
                        mPresenter.undoLoveError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode()==200) {
                            mPresenter.undoLoveSuccess();
                        } else {
                            Log.e("error_love",response.getCode()+","+response.getMessage());
                            mPresenter.undoLoveError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void sendMessage(String id, String content, String dstUsername) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = formatter.format(new Date());
        String realUrl = "Z5" + timestamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        // The comment text is Uri-encoded so that characters such as & or = inside it cannot split
        // the parameter string. dstUsername is sent as reply.
        String message = "siteId=164&method=createPost&username=" + MyConfig.userName + "&topicId=" + id+"&content="+Uri.encode(content)+"&reply="+dstUsername;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(realUrl, message))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),realUrl) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // The type passed on follows the reply name: for example "someone" gives
                        // 1, while an empty name gives 0, as judged by StringUtils.isNotEmpty.
                        if (response.getCode() == 200) {
                            if (StringUtils.isNotEmpty(dstUsername)){
                                mPresenter.commentSuccess("评论成功！",1);
                            } else {
                                mPresenter.commentSuccess("评论成功！",0);
                            }
                        } else if (response.getCode()==155){
                            mPresenter.commentError("您已经被管理员限制言论！");
                        } else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void deleteComment(String id) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = formatter.format(new Date());
        String realUrl = "Z5" + timestamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        // Deletes a single comment, identified by postId, rather than the topic.
        String content = "siteId=164&method=deletePost&username=" + MyConfig.userName + "&postId=" + id;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(realUrl, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),realUrl) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the other requests, this error is not logged.
                        mPresenter.deleteError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode()==200) {
                            mPresenter.deleteSuccess();
                        } else {
                            // Any non-200 code gets the same message asking the user to refresh,
                            // without mapping the code.
                            mPresenter.deleteError("评论或已删除，请刷新后重试！");
                        }
                    }
                });
    }

    @Override
    public void deleteTopic(String topic) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = formatter.format(new Date());
        String realUrl = "Z5" + timestamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        // The whole topic is deleted by its id under the logged-in user name.
        String content = "siteId=164&method=deleteTopic&username=" + MyConfig.userName + "&topicId=" + topic;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(realUrl, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),realUrl) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http",String.valueOf(e.getMessage()));
                        mPresenter.deleteTopicError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode()==200) {
                            mPresenter.deleteTopicSuccess();
                        } else {
                            // Every non-200 code yields the same fixed message saying the topic
                            // may already be deleted.
                            mPresenter.deleteTopicError("该主题或已删除，删除失败！");
                        }
                    }
                });
    }

    @Override
    public void checkShield(String dstUsername) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = formatter.format(new Date());
        String realUrl = "Z5" + timestamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timestamp;
        // mailPermit asks the server whether the logged-in user may chat with dstUsername.
        String content = "siteId=164&method=mailPermit&username=" + MyConfig.userName + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(realUrl, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonShieldResult>(new JsonGenericsSerializator(),realUrl) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http",String.valueOf(e.getMessage()));
                        mPresenter.checkResult(0,"网络异常，稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonShieldResult response, int id) {
                        if (response.getCode()==200) {
                            // The checks run in order: the other user's refusal is reported first,
                            // then an administrator's gag. Chatting is allowed only when neither
                            // flag is set.
                            if (response.getData().isDefriend()) {
                                mPresenter.checkResult(0,"对不起，对方拒绝和你聊天！");
                            } else {
                                if (response.getData().isGag()) {
                                    mPresenter.checkResult(0,"对不起，管理员禁言了你！");
                                } else {
                                    // Code 1 with "success" is the only permitting result; every
                                    // other path reports code 0 with a message.
                                    mPresenter.checkResult(1,"success");
                                }
                            }
                        } else {
                            // A server code other than 200 also denies chatting, with the mapped
                            // message as the reason.
                            mPresenter.checkResult(0,LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }


}
