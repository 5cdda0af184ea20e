/*
 * Sends a report to the circle service as a DESede-encrypted POST body and hands the outcome to
 * the presenter as display text. A key built for each request from a millisecond timestamp
 * encrypts the form-style parameters, the same timestamp goes into the URL, and
 * DeCodeGenericsCallback decrypts the answer with that same key before parsing it into a BaseBean.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.complain;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * method=complain: the reporter (username), the reported post or comment id, the reported user
 * (dstUsername, for type "10"), the type and the ticked reasons.
 */
public class CircleComplainModel implements CircleComplainContract.Model {
    private CircleComplainPresenter mPresenter;

    public CircleComplainModel(CircleComplainPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void submitComplain(String id, String username, String type, String reason) {
        // A 17-digit timestamp down to milliseconds, so two requests in different milliseconds use
        // different keys.
        final String dTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The key wraps the timestamp in fixed text; it both encrypts this body and decrypts this
        // answer.
        String codeKey = "Z5" + dTime + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + dTime;
        // The reporter is MyConfig.userName, not the username argument, which is sent as
        // dstUsername. A null id or username is sent as empty text, while a null type or reason
        // becomes the text "null".
        String params = "siteId=" + 164 + "&method=" + "complain" + "&username=" + MyConfig.userName
                + "&id=" + (id == null ? "" : id) + "&dstUsername=" + (username == null ? "" : username)
                + "&type=" + type + "&reason=" + reason;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(codeKey, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every failure is reported, cancelled calls included, always with the
                        // same network error text.
                        Log.e("error_http", e.getMessage() + "");
                        mPresenter.onSubmitFailure("网络异常，举报失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.onSubmitSuccess("举报成功，我们会尽快处理！");
                        } else {
                            // A code other than 200 is turned into display text by
                            // LoginUtils.getCircleMessage rather than using the server's message.
                            mPresenter.onSubmitFailure(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }
}
