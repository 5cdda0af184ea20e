/*
 * Loads a user's fans list or followed list and follows or unfollows one user over the network,
 * then reports each outcome to the presenter given at construction. All four methods build the
 * same kind of request: a millisecond timestamp, a key made from it, a URL carrying that
 * timestamp, and a plaintext parameter string that DESedeUtil encrypts into the POST body. The
 * asynchronous callback receives the same key. It sends transport failures and non-200 codes to
 * the presenter's error methods, and success to its data or follow methods.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.userlist.fragment;

import android.util.Log;
import android.widget.ImageView;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleList;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class UserListModel implements UserListContract.UserListModel {
    private UserListPresenter mPresenter;

    public UserListModel(UserListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getFans() {
        // Formats the current time as 17 digits (4 for the year, 2 each for month, day, hour,
        // minute and second, 3 for milliseconds). The key and the URL both reuse this one value,
        // so they always come from the same instant.
        final String dTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // Two fixed literals of 2 and 5 characters around the 17-digit timestamp give 2 + 17 + 5 =
        // 24 characters. As UTF-8 bytes that is the 24-byte length DESedeUtil's key parameter
        // documents.
        String codeKey = "Z5" + dTime + "I2863";
        final String url = "http://api.community.example/api?timestamp=" + dTime;
        // Pairs are joined with & and the user name is read from the shared MyConfig field when
        // the request is built, so it reflects whoever is logged in at that moment.
        String params = "siteId=" + 164 + "&method=" + "fansList" + "&username=" + MyConfig.userName;
        // Encrypts the whole parameter string with this request's key; encryptMode returns null
        // instead of throwing if the cipher fails.
        byte[] data = DESedeUtil.encryptMode(codeKey, params);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(data)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleList>(new JsonGenericsSerializator(), codeKey) {
                    // Transport failures use error type 0, which the presenter routes to the
                    // view's network-error display. String.valueOf makes a null exception message
                    // log as "null".
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.setError(0,"网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleList response, int id) {
                        // Only code 200 counts as success. Any other code goes out as error type 1
                        // with the text getCircleMessage maps it to; for example, 12 becomes the
                        // timeout message.
                        if (response.getCode() == 200) {
                            mPresenter.setDatas(response.getData());
                        } else {
                            mPresenter.setError(1, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Same request as getFans except the method name. The result lands in the same
     * presenter.setDatas sink, so the call itself does not tell the receiver which list arrived.
     */
    @Override
    public void getFollow() {
        final String dTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String codeKey = "Z5" + dTime + "I2863";
        final String url = "http://api.community.example/api?timestamp=" + dTime;
        String params = "siteId=" + 164 + "&method=" + "followList" + "&username=" + MyConfig.userName;
        byte[] data = DESedeUtil.encryptMode(codeKey, params);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(data)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleList>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.setError(0,"网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleList response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setDatas(response.getData());
                        } else {
                            mPresenter.setError(1, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * The ImageView and position play no part in the request. The callback captures them and hands
     * them back unchanged on success, so the caller can update the matching row.
     */
    @Override
    public void doFollow(String dstUserName, final ImageView follow, final int position) {
        final String dTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String codeKey = "Z5" + dTime + "I2863";
        final String url = "http://api.community.example/api?timestamp=" + dTime;
        // Appends the target user after the current one; through string concatenation, a null
        // dstUserName is sent as the text "null".
        String params = "siteId=" + 164 + "&method=" + "follow" + "&username=" + MyConfig.userName + "&dstUsername=" + dstUserName;
        byte[] data = DESedeUtil.encryptMode(codeKey, params);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(data)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.followError("网络异常，关注失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // A refused follow, such as code 101 for an already-followed user, reaches
                        // followError with its mapped message.
                        if (response.getCode() == 200) {
                            mPresenter.followSuccess("关注成功！", follow, position);
                        } else {
                            mPresenter.followError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Mirror of doFollow using the unfollow method name; it reports through the unFollow callbacks
     * instead.
     */
    @Override
    public void undoFollow(String dstUserName, final ImageView follow, final int position) {
        final String dTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String codeKey = "Z5" + dTime + "I2863";
        final String url = "http://api.community.example/api?timestamp=" + dTime;
        String params = "siteId=" + 164 + "&method=" + "unfollow" + "&username=" + MyConfig.userName + "&dstUsername=" + dstUserName;
        byte[] data = DESedeUtil.encryptMode(codeKey, params);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(data)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.unFollowError("网络异常，取关失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.unFollowSuccess("取关成功！", follow, position);
                        } else {
                            mPresenter.unFollowError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }
}
