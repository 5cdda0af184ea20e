/*
 * Performs the two register network calls off the main thread and routes their results back
 * through a Handler. getCode and goRegister each start a new thread. It encrypts a form-style body
 * with DESedeUtil and MyConfig.codeKey, posts it with OkHttp, and sends the raw reply bytes to the
 * handler as message 1 or 3. On an I/O failure or a non-success HTTP status it sends empty message
 * 2 or 4 instead. The handler decrypts the reply, reads the server code and calls the matching
 * RegisterPresenter callback, with 200 as the only success value.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.register;

import android.net.Uri;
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

public class RegisterModel implements RegisterContract.RegisterModel {

    private RegisterPresenter mPresenter;

    public RegisterModel(RegisterPresenter presenter){
        this.mPresenter=presenter;
    }

    /**
     * Created with the no-argument constructor, so handleMessage runs on the thread that built
     * this model. RegisterPresenter builds the model from the activity's onCreate, so callbacks
     * reach the view on the UI thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            byte[] result;
            String de_result;
            switch (msg.what){
                case 1:
                    result=msg.getData().getByteArray("re");
                    // The reply is decrypted with the same key used to encrypt the request before
                    // it can be parsed.
                    de_result=DESedeUtil.decryptMode(MyConfig.codeKey,result);
                    try {
                        JSONObject object = new JSONObject(de_result);
                        int code = object.getInt("code");
                        // Any code other than 200 is turned into user text by
                        // LoginUtils.getMessage and reported as type 1, a server refusal.
                        if(code==200){
                            mPresenter.codeSuccess("验证码已发送，请耐心等待...");
                        }else{
                            mPresenter.codeError(1, LoginUtils.getMessage(code));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Type 0 tells the presenter this was a transport failure, not a server answer.
                case 2:
                    //验证码获取失败
                    mPresenter.codeError(0,"验证码获取失败！");
                    break;
                case 3:
                    result=msg.getData().getByteArray("re");
                    de_result=DESedeUtil.decryptMode(MyConfig.codeKey,result);
                    // Register replies are mapped into JsonUser with Gson, and its data becomes
                    // the UserBean passed to registerSuccess.
                    JsonUser user=new Gson().fromJson(de_result,JsonUser.class);
                    if(user.getCode()==200){
                        mPresenter.registerSuccess(user.getData());
                    }else{
                        mPresenter.registerError(1, LoginUtils.getMessage(user.getCode()));
                    }
                    break;
                // Type 0 marks a network or HTTP failure, as opposed to a refusal by the server.
                case 4:
                    //注册失败
                    mPresenter.registerError(0,"注册失败！");
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 获取验证码
     */
    @Override
    public void getCode(final String teleNum){
        // A new thread is used per call because execute below blocks until the server answers.
        new Thread() {
            @Override
            public void run() {
                String target = "http://conf.example/App_Config/user/newGetCaptcha";
                target= DESedeUtil.encodeUrl(target);
                OkHttpClient client = new OkHttpClient();
                Response response;
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                // The body is a key=value string encrypted as a whole, and the phone number is
                // appended without escaping.
                RequestBody dodyJson = RequestBody.create(JSON, DESedeUtil.encryptMode(MyConfig.codeKey,"siteId=164&type=1&telphone=" + teleNum));
                Request request = new Request.Builder()
                        .url(target)
                        .post(dodyJson)
                        .build();
                try {
                    response = client.newCall(request).execute();
                    // The body bytes are read before the status check. A non-success status is
                    // turned into an IOException, so it takes the same path as a network error,
                    // message 2.
                    byte[] result=response.body().bytes();
                    if (!response.isSuccessful()){
                        throw new IOException("Unexpected code " + response);
                    }
                    // The bytes travel in a Bundle under the key re, which handleMessage reads
                    // back.
                    Message message=new Message();
                    Bundle bundle=new Bundle();
                    bundle.putByteArray("re",result);
                    message.setData(bundle);
                    message.what=1;
                    handler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    /**
     * 注册
     */
    @Override
    public void goRegister(final String username, final String pwd, final String nickName, final String code) {
        new Thread() {
            @Override
            public void run() {
                String target = "http://conf.example/App_Config/user/newMobileRegister";
                target=DESedeUtil.encodeUrl(target);
                OkHttpClient client = new OkHttpClient();
                Response response;
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                // Only the nickname is percent-encoded, so an ampersand in it cannot split the
                // form: a&b is sent as a%26b. The password arrives already encoded by the
                // activity.
                RequestBody dodyJson = RequestBody.create(JSON, DESedeUtil.encryptMode(MyConfig.codeKey,"siteId=164&password=" + pwd + "&username=" + username + "&nickname="+Uri.encode(nickName)+"&captcha=" + code));
                Request request = new Request.Builder()
                        .url(target)
                        .post(dodyJson)
                        .build();
                try {
                    response = client.newCall(request).execute();
                    byte[] result=response.body().bytes();
                    // As in getCode, a non-success status falls through to message 4.
                    if (!response.isSuccessful()){
                        throw new IOException("Unexpected code " + response);
                    }
                    Message message=new Message();
                    Bundle bundle=new Bundle();
                    bundle.putByteArray("re",result);
                    message.setData(bundle);
                    // what=3 marks a register reply, which keeps it apart from code replies in the
                    // shared handler.
                    message.what=3;
                    handler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }
            }
        }.start();
    }
}
