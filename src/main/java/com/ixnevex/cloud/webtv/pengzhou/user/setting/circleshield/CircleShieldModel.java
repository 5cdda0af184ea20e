/*
 * Sends three blocked-user requests (list, block and unblock) to one endpoint, each as an
 * encrypted POST keyed by a per-call timestamp. Each method returns at once, and the OkHttp
 * callback later reports to the presenter given at construction. A 200 code in the decoded reply
 * is the only success test. Nothing is kept between calls except that presenter, and the current
 * user is read from MyConfig.userName when each request is built.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.setting.circleshield;

import android.util.Log;
import android.widget.ImageView;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleShield;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleShieldModel implements CircleShieldContract.CircleShieldModel {
    private CircleShieldPresenter mPresenter;

    public CircleShieldModel(CircleShieldPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getShieldList() {
        // The millisecond timestamp is a 17-digit string and goes into both the key and the URL
        // query, so one value ties the encrypted body to its URL; a new SimpleDateFormat is made
        // on every call rather than shared.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String key = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://circle-api.example/api?timestamp=" + time;
        // Plain query-string parameters; this whole string, not the URL, is what gets encrypted
        // into the body.
        String params = "siteId=164&method=defriendList&username="+MyConfig.userName;
        // The body is the encrypted parameter string sent as bytes, and the same key is also
        // handed to DeCodeGenericsCallback, which yields the reply as JsonCircleShield.
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleShield>(new JsonGenericsSerializator(),key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http",String.valueOf(e.getMessage()));
                        // Type 0 marks a transport failure; the presenter maps it to setNetError.
                        mPresenter.getListError(0,"网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleShield response, int id) {
                        if (response.getCode() == 200){
                            mPresenter.getListSuccess(response.getData());
                        } else {
                            // Type 1 marks a reply the server rejected;
                            // LoginUtils.getCircleMessage turns its code into display text and the
                            // presenter routes it to setError.
                            mPresenter.getListError(1, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void doBlock(String dstUsername ,ImageView imageView) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String key = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://circle-api.example/api?timestamp=" + time;
        String params = "siteId=164&method=block&username=" + MyConfig.userName + "&dstUsername="+dstUsername;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http",String.valueOf(e.getMessage()));
                        // Error callbacks do not carry the ImageView, so a failed block reaches
                        // the view without it.
                        mPresenter.blockError("网络异常，屏蔽失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200){
                            mPresenter.blockSuccess("您已屏蔽该用户！",imageView);
                        } else {
                            mPresenter.blockError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void undoBlock(String dstUsername,ImageView imageView) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String key = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://circle-api.example/api?timestamp=" + time;
        String params = "siteId=164&method=unblock&username=" + MyConfig.userName + "&dstUsername="+dstUsername;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(),key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http",String.valueOf(e.getMessage()));
                        mPresenter.unBlockError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200){
                            mPresenter.unBlockSuccess("解除屏蔽成功！",imageView);
                        } else {
                            mPresenter.unBlockError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }
}
