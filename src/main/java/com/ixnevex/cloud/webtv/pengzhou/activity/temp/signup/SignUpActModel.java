/*
 * Network side of the sign-up screen, using OkHttpUtils for four endpoints under
 * TempHost.TEMP_HOST. The endpoints fetch the activity's form views, fetch an upload token, post a
 * sign-up, and check sign-up status. Each request runs asynchronously, and its callback reports
 * back through the presenter given at construction. Every request is tagged with the application
 * context, and failures of cancelled calls are dropped without a report. Each response with code
 * 200 maps to the presenter's success method. Any other code, or a transport error, maps to its
 * error method, with either a fixed string resource or the server's message.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.signup;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.TempHost;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonActivityView;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonQiniuToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class SignUpActModel implements SignUpActContract.SignUpActModel {
    private final SignUpActContract.SignUpActPresenter presenter;

    /**
     * The presenter is the only consumer of results, so every callback below depends on it being
     * non-null.
     */
    SignUpActModel(SignUpActContract.SignUpActPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getActView(int actId) {
        // GET with the activity id sent as a string query parameter; the JSON body is parsed into
        // JsonActivityView before onResponse runs.
        OkHttpUtils.get()
                .url(TempHost.TEMP_HOST + "/act/playerView")
                .addParams("actId", String.valueOf(actId))
                .tag(AppContext.getContext())
                .build().execute(new GenericsCallback<JsonActivityView>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Every failure except a cancelled call reaches the presenter as error type 1.
                if (!call.isCanceled()) {
                    presenter.onError(1, AppContext.getContext().getString(R.string.error_str));
                }
            }

            @Override
            public void onResponse(JsonActivityView response, int id) {
                // A non-200 reply is sent as error type 2. SignUpActPresenter.onError ignores the
                // type, so the view gets the same error string in both cases.
                if (response.getCode() == 200) {
                    presenter.onSuccess(response.getData());
                } else {
                    presenter.onError(2, AppContext.getContext().getString(R.string.error_str));
                }
            }
        });
    }

    @Override
    public void getQiuniuToken() {
        // Token request with a fixed siteId; combinationData sends the same value with the
        // sign-up.
        OkHttpUtils.get()
                .url(TempHost.TEMP_HOST + "/media/token")
                .addParams("siteId", "164")
                .tag(AppContext.getContext())
                .build().execute(new GenericsCallback<JsonQiniuToken>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A cancelled call, for example one cancelled by its context tag, produces no
                // token error.
                if (!call.isCanceled()) {
                    presenter.getTokenError();
                }
            }

            @Override
            public void onResponse(JsonQiniuToken response, int id) {
                // A non-200 response is reported as a token error.
                if (response.getCode() == 200) {
                    QiniuTokenBean tokenBean = response.getData();
                    presenter.getTokenSuccess(tokenBean);
                } else {
                    presenter.getTokenError();
                }
            }
        });
    }

    @Override
    public void uploadData(HashMap<String, String> maps) {
        // POST of the form map built by SignUpActPresenter.combinationData, sent as-is as form
        // parameters.
        OkHttpUtils.post()
                .url(TempHost.TEMP_HOST + "/player/joinAct")
                .params(maps)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures show the fixed sign-up error string, while server
                        // refusals below show the server's own message.
                        if (!call.isCanceled()) {
                            presenter.uplodError(AppContext.getContext().getString(R.string.error_sign));
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            presenter.signSuccess();
                        } else {
                            // The server's message goes straight to the view, so an empty or
                            // missing message reaches the view unchanged.
                            presenter.uplodError(response.getMessage());
                        }
                    }
                });

    }

    @Override
    public void checkSign(String actId) {
        // MyConfig.userName is read when the request is built, so it must be set before checkSign
        // is called.
        OkHttpUtils.post()
                .url(TempHost.TEMP_HOST + "/player/isSign")
                .addParams("userName", MyConfig.userName)
                .addParams("actId", actId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            presenter.checkError(AppContext.getContext().getString(R.string.error_str));
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            presenter.checkSuccess();
                        } else {
                            // Any non-200 code is treated as a failed check, with the server's
                            // message as the reason.
                            presenter.checkError(response.getMessage());
                        }

                    }
                });
    }
}
