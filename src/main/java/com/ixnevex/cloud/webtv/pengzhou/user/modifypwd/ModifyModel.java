/*
 * Sends the verification-code and password-change requests for the reset screen. Each call starts
 * a thread that builds a key=value string, encrypts it with DESedeUtil under MyConfig.codeKey and
 * posts it synchronously with a new OkHttpClient. The thread passes the reply bytes, or a failure
 * signal, to the shared handler. The handler decrypts the reply and calls the matching
 * ModifyPresenter method on the looper of the thread that created this model.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.modifypwd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyModel implements ModifyContract.ModifyModel {
    private ModifyPresenter mPresenter;

    public ModifyModel(ModifyPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 1/2: captcha response or failure, 3/4: password change response or failure
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Reverses the request-side encryption using the bytes the getCode thread
                    // stored under "re".
                    String result = DESedeUtil.decryptMode(MyConfig.codeKey, msg.getData().getByteArray("re"));
                    try {
                        // Only the code field is read; 200 means the code was sent, and other
                        // codes become text through LoginUtils.getMessage.
                        int code = new JSONObject(result).getInt("code");
                        if (code == 200) {
                            mPresenter.codeSuccess("验证码已发送，请耐心等待...");
                        } else {
                            mPresenter.codeError(LoginUtils.getMessage(code));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mPresenter.codeError("信息解析异常！");
                    }
                    break;
                case 2:
                    mPresenter.codeError("网络异常，获取验证码失败！");
                    break;
                case 3:
                    String result2 = DESedeUtil.decryptMode(MyConfig.codeKey, msg.getData().getByteArray("re"));
                    // Unlike case 1, the full reply is parsed into JsonUser so its data can be
                    // passed to modifySuccess.
                    JsonUser response = new Gson().fromJson(result2, JsonUser.class);
                    if (response.getCode() == 200) {
                        mPresenter.modifySuccess(response.getData());
                    } else {
                        mPresenter.modifyError(LoginUtils.getMessage(response.getCode()));
                    }
                    break;
                case 4:
                    mPresenter.modifyError("网络异常,修改密码失败！");
                    break;
            }


        }
    };


    @Override
    public void getCode(String teleNum) {
        new Thread() {
            @Override
            public void run() {
                // The URL is encoded inside the thread, once per request.
                final String url2 = DESedeUtil.encodeUrl("http://config.tvsite.example/App_Config/user/newGetCaptcha");
                OkHttpClient client = new OkHttpClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                // The fields go in the order siteId, type, telphone; the encrypted bytes form the
                // whole body.
                RequestBody body = RequestBody.create(JSON, DESedeUtil.encryptMode(MyConfig.codeKey, "siteId=164&type=2&telphone=" + teleNum));
                Request request = new Request.Builder()
                        .url(url2)
                        .post(body)
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    // The body is read before the status check, so a non-2xx reply throws and
                    // becomes message 2.
                    byte[] result = response.body().bytes();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response);
                    }
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("re", result);
                    message.setData(bundle);
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    @Override
    public void goModify(final String username, final String pwd, final String code) {
        new Thread() {
            @Override
            public void run() {
                String url = DESedeUtil.encodeUrl("http://config.tvsite.example/App_Config/user/newChangePassword");
                OkHttpClient client = new OkHttpClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                // The password arrives already hashed by the activity; it is joined with the
                // username and captcha before encryption.
                RequestBody body = RequestBody.create(JSON, DESedeUtil.encryptMode(MyConfig.codeKey, "siteId=164&password=" + pwd + "&username=" + username + "&captcha=" + code));
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    byte[] result = response.body().bytes();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response);
                    }
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("re", result);
                    message.setData(bundle);
                    // Message 3 routes the reply to the password-change branch of the handler.
                    message.what = 3;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }
            }
        }.start();
    }
}
