/*
 * Runs the settings screen's two network requests through OkHttpUtils and reports each outcome to
 * the SetView it was built with. sendCode submits an invite code with a username. checkVersion
 * fetches version data, parses it with VersionCallBack into a list, and passes the first item to
 * versionSuccess. start() only calls the view's init(), so the view must be ready to use its
 * widgets when start runs.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.setting;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpDateVersionBean;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SettingPresenter implements SettingContract.SetPresenter {


    private SettingContract.SetView setView;

    public SettingPresenter(SettingContract.SetView setView) {

        this.setView = setView;
    }

    @Override
    public void sendCode(String code, String name) {

        OkHttpUtils.get()
                .url("http://config.example/App_Config/user/submitInviteCode")
                .addParams("username", name)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                         // Logs the exception message, or "空" when it has none, then reports
                         // failure.
                         Log.i("@@@@邀请码错误信息", e.getMessage() == null ? "空" : e.getMessage());

                         setView.sendError();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (response == null) {

                            setView.sendError();
                        } else{

                            // Any body containing "200" anywhere counts as success; for example,
                            // {"code":200} passes, and every other non-null body becomes
                            // sendError.
                            if (response.contains("200")) {

                                setView.sendSuccess();
                            } else {

                                setView.sendError();
                            }
                        }
                    }
                });
    }


    @Override
    public void checkVersion() {

        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "versionUpdate")
                .addParams("siteId", String.valueOf(164))
                .build()
                .execute(new VersionCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                         Log.i("@@@@检测版本错误信息", e.getMessage() == null ? "空" : e.getMessage());

                         setView.versionError();
                    }

                    @Override
                    public void onResponse(List<UpDateVersionBean> response, int id) {

                        // A null list, an empty list and a null first element all count as a
                        // failure; only element 0 is ever used.
                        if (response == null) {

                            setView.versionError();
                        } else if (response.size() == 0 || response.get(0) == null){

                            setView.versionError();
                        } else{

                            UpDateVersionBean bean = response.get(0);

                            setView.versionSuccess(bean);

                        }
                    }
                });
    }

    @Override
    public void start() {

        // Starting the presenter only triggers the view's setup.
        setView.init();
    }

    /**
     * Parser used by checkVersion: it reads the whole body as a string, logs it, and has Gson
     * parse it as a JSON array into an ArrayList of UpDateVersionBean. A body that is not valid
     * JSON for that type makes Gson throw here, and a null JSON body yields a null list.
     */
    public abstract class VersionCallBack extends Callback<List<UpDateVersionBean>>{


        @Override
        public List<UpDateVersionBean> parseNetworkResponse(Response response, int id) throws Exception {

            String result = response.body()
                    .string();

            Log.i("@@@@版本信息", result);

            Type type = new TypeToken<ArrayList<UpDateVersionBean>>() {
            }.getType();

            List<UpDateVersionBean> beanList = new Gson().fromJson(result, type);

            return beanList;
        }
    }
}
