/*
 * Submits the sign-up form with a POST and fetches an upload token with a GET, reporting each
 * outcome to the view given at construction. Both requests are asynchronous, so the view's
 * success, error and token methods run later, from the OkHttpUtils callbacks, after each call
 * returns. start() does nothing but ask the view to initialise its UI.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpDetailPresenter implements SignUpDetailContract.SignUpDetailPresenter {

    /**
     * The only receiver of every result. It is set once in the constructor and never null-checked.
     */
    private SignUpDetailContract.SignUpDetailView signUpDetailView;

    public SignUpDetailPresenter(SignUpDetailContract.SignUpDetailView signUpDetailView){
        this.signUpDetailView = signUpDetailView;
    }

    @Override
    public void start() {
    signUpDetailView.init();
    }

    /**
     * 提交报名操作
     * @param ActivityID
     * @param params
     */
    @Override
    public void commitHttpInvoke(String ActivityID, HashMap<String, String> params) {
        // The query string carries the method name, the activity id and the current user name; the
        // form fields travel in the body. For ActivityID "12" the URL ends in
        // "&ActivityID=12&UserName=" followed by MyConfig.userName.
        String url = MyConfig.HttpCodeUrl + "?method=addLineActivityPlayerForApp&ActivityID="+ActivityID+"&UserName="+MyConfig.userName;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // Each map entry becomes a form field of the POST.
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null exception message is replaced by a placeholder word before logging.
                Log.i("@@@@@@提交出错信息：",e.getMessage()==null?"空":e.getMessage());
                signUpDetailView.showError();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("@@@@@@@@提交报名：",response);
                // Only a reply carrying "SUCCESS" counts as success; an error status is a failure.
                if (response.contains("SUCCESS")) {
                    // The test is a case-sensitive substring match anywhere in the body, so a
                    // reply containing only lowercase "success" goes to showError.
                    signUpDetailView.showSuccess();
                } else {
                    signUpDetailView.showError();
                }
            }
        });

    }

    @Override
    public void getToken() {
       // The token endpoint is a fixed address, unlike the submit URL, which is built from
       // MyConfig.
       String tokenUrl = "http://v.mediacloud.example/upload/appGetToken.c";
       OkHttpUtils.get().url(tokenUrl).build().execute(new StringCallback() {
           @Override
           public void onError(Call call, Exception e, int id) {
               Log.i("@@@@@@@@@七牛上传token信息出错！",e.getMessage()==null?"无":e.getMessage());
               signUpDetailView.tokenError();
           }

           @Override
           public void onResponse(String response, int id) {
               // Only the fact of receipt is logged; the response body holding the token is not
               // written to the log.
               Log.i("@@@@@@@@@@七牛token", "received");
               try {
                   JSONObject jsonObject = new JSONObject(response);
                   // optString returns an empty string when the "token" key is missing, so the
                   // view can receive an empty token instead of an error.
                   String token = jsonObject.optString("token");
                   signUpDetailView.showToken(token);
               } catch (JSONException e) {
                   // A body that is not JSON is reported to the view as a token error.
                   e.printStackTrace();
                   signUpDetailView.tokenError();
               }

           }
       });
    }
}
