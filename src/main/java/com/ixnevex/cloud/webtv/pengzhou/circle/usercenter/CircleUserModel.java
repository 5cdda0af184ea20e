/*
 * Sends the circle user-center requests to the server and reports each outcome to the presenter it
 * was built with. The requests load a user's profile with its first topics, page further topics,
 * follow, unfollow, block, unblock, and check chat permission. Every method takes the same path:
 * stamp the current time to the millisecond, build a per-request key around that stamp, put the
 * stamp in the URL query, encrypt a query-style parameter string with DESedeUtil, and post the
 * bytes through OkHttpUtils. The same key goes to DeCodeGenericsCallback, which turns the reply
 * into the typed result. Calls return at once, and results arrive later through the presenter's
 * callback methods.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.usercenter;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleUCenter;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonShieldResult;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleUserModel implements CircleUserContract.CircleUserModel {

    /**
     * Receiver of every result. It is set once in the constructor and never replaced, so callbacks
     * from requests still in flight reach the presenter that created this model.
     */
    private CircleUserPresenter mPresenter;

    public CircleUserModel(CircleUserPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getCenterInfo(String username, String dstUsername, String lastId) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The
        // pattern yields 17 digits: 4 for the year, 2 each for month, day, hour, minute and
        // second, and 3 for milliseconds. Two requests in the same millisecond would therefore get
        // the same key.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStr = sdf.format(new Date());
        // the request body is encrypted with a key built around the request timestamp
        final String key = "KEY_PREFIX" + timeStr + "KEY_SUFFIX";
        // Apart from being folded into the key, this query value is the only place the stamp is
        // sent; the parameters themselves travel only inside the encrypted body.
        String url = "http://api.example/api?" + "timestamp=" + timeStr;
        // Values are joined without escaping, and the sender comes from MyConfig.userName. A null
        // dstUsername or lastId becomes the text null. The target is spelled dstUserName here and
        // in the paging request, unlike the dstUsername used by the follow, block and permission
        // requests.
        String temp = "siteId=164&method=ucenter&username=" + MyConfig.userName + "&dstUserName=" + dstUsername + "&lastTopicId=" + lastId;
        byte[] encryptData = DESedeUtil.encryptMode(key, temp);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(encryptData)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleUCenter>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // String.valueOf keeps the log call working when the exception has no
                        // message, logging the text null instead.
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.getError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleUCenter response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.getSuccess(response.getData());
                        } else {
                            mPresenter.getError(1, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void getMoreInfo(String username, String dstUsername, String lastId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStr = sdf.format(new Date());
        final String key = "KEY_PREFIX" + timeStr + "KEY_SUFFIX";
        String url = "http://api.example/api?" + "timestamp=" + timeStr;
        // This differs from the center request only in the method value, so the caller passes the
        // id of the last topic it already holds as lastTopicId.
        String temp = "siteId=164&method=moreUserTopic&username=" + MyConfig.userName + "&dstUserName=" + dstUsername + "&lastTopicId=" + lastId;
        byte[] encryptData = DESedeUtil.encryptMode(key, temp);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(encryptData)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.getError(2, "网络异常，获取失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        if (response.getCode() == 200) {
                            // Null is checked before size, so a missing list counts as no more
                            // topics instead of throwing.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setMoreInfo(response.getData());
                            } else {
                                mPresenter.getError(3, "no more");
                            }
                        } else {
                            mPresenter.getError(2, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void doFollow(String dstUsername) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStr = sdf.format(new Date());
        final String key = "KEY_PREFIX" + timeStr + "KEY_SUFFIX";
        String url = "http://api.example/api?" + "timestamp=" + timeStr;
        String temp = "siteId=164&method=follow&username=" + MyConfig.userName + "&dstUsername=" + dstUsername;
        byte[] encryptData = DESedeUtil.encryptMode(key, temp);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(encryptData)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.followError("网络异常，关注失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.followSuccess("关注成功！");
                        } else {
                            mPresenter.followError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void undoFollow(String dstUsername) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStr = sdf.format(new Date());
        final String key = "KEY_PREFIX" + timeStr + "KEY_SUFFIX";
        String url = "http://api.example/api?" + "timestamp=" + timeStr;
        String temp = "siteId=164&method=unfollow&username=" + MyConfig.userName + "&dstUsername=" + dstUsername;
        byte[] encryptData = DESedeUtil.encryptMode(key, temp);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(encryptData)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.unFollowError("网络异常，取关失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.unFollowSuccess("取关成功！");
                        } else {
                            mPresenter.unFollowError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void doBlock(String dstUsername) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStr = sdf.format(new Date());
        final String key = "KEY_PREFIX" + timeStr + "KEY_SUFFIX";
        String url = "http://api.example/api?" + "timestamp=" + timeStr;
        String temp = "siteId=164&method=block&username=" + MyConfig.userName + "&dstUsername=" + dstUsername;
        byte[] encryptData = DESedeUtil.encryptMode(key, temp);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(encryptData)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.blockError("网络异常，屏蔽失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.blockSuccess("您已屏蔽该用户！");
                        } else {
                            mPresenter.blockError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void undoBlock(String dstUsername) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStr = sdf.format(new Date());
        final String key = "KEY_PREFIX" + timeStr + "KEY_SUFFIX";
        String url = "http://api.example/api?" + "timestamp=" + timeStr;
        String temp = "siteId=164&method=unblock&username=" + MyConfig.userName + "&dstUsername=" + dstUsername;
        byte[] encryptData = DESedeUtil.encryptMode(key, temp);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(encryptData)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.unBlockError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.unBlockSuceess("解除屏蔽成功！");
                        } else {
                            mPresenter.unBlockError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void checkShield(String dstUsername) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStr = sdf.format(new Date());
        final String key = "KEY_PREFIX" + timeStr + "KEY_SUFFIX";
        String url = "http://api.example/api?" + "timestamp=" + timeStr;
        String temp = "siteId=164&method=mailPermit&username=" + MyConfig.userName + "&dstUsername=" + dstUsername;
        byte[] encryptData = DESedeUtil.encryptMode(key, temp);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(encryptData)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonShieldResult>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.checkResult(0, "网络异常，稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonShieldResult response, int id) {
                        if (response.getCode() == 200) {
                            // The defriend flag is tested first, so when both flags are set the
                            // user sees the refused-by-the-other-user message rather than the
                            // muted-by-an-administrator one.
                            if (response.getData().isDefriend()) {
                                mPresenter.checkResult(0, "对不起，对方拒绝和你聊天！");
                            } else {
                                if (response.getData().isGag()) {
                                    mPresenter.checkResult(0, "对不起，管理员禁言了你！");
                                } else {
                                    // Only result 1 makes the presenter call checkPass, and that
                                    // call drops the message text.
                                    mPresenter.checkResult(1, "success");
                                }
                            }
                        } else {
                            mPresenter.checkResult(0, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }
}
