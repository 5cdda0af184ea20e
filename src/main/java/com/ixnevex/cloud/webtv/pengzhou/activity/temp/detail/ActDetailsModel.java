/*
 * Sends the activity-detail screen's HTTP requests to TempHost.TEMP_HOST and turns each reply into
 * a call on the presenter given to the constructor. Every method returns at once, and the
 * presenter hears the outcome later from an OkHttpUtils callback. Most requests are tagged with
 * the application context, and their error handlers stay silent when the call was canceled. The
 * code passed to presenter.onError chooses the view path: 1 counts as a load failure and any other
 * value as a vote failure.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.detail;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.activity.temp.TempHost;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonActDetails;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ActDetailsModel implements ActDetailsContract.ActDetailsModel{
    /**
     * This is the only receiver of results and is set once in the constructor.
     */
    private final ActDetailsContract.ActDetailsPresenter presenter;

    public ActDetailsModel(ActDetailsContract.ActDetailsPresenter presenter){
        this.presenter=presenter;
    }
    /**
     * Loads one activity's details. type only controls error reporting: failures reach the
     * presenter only when type is 0, while a 200 reply is always delivered.
     */
    @Override
    public void getActDetails(int actId, final int type)  {
        OkHttpUtils.get().url(TempHost.TEMP_HOST + "/act/actDetails").addParams("actId", String.valueOf(actId)).tag(AppContext.getContext()).build().execute(new GenericsCallback<JsonActDetails>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                       // A canceled call produces no error callback, whatever the type.
                       if (!call.isCanceled()){
                           // Code 1 marks a network failure, and the presenter sends it to the
                           // view's onError.
                           if (type==0)
                           presenter.onError(1, AppContext.getContext().getString(R.string.error_str));
                       }
            }
            @Override
            public void onResponse(JsonActDetails response, int id) {
                if (response.getCode()==200){
                    presenter.onSuccess(response.getData());
                }else {
                    // Code 2 marks a reply whose code is not 200. The presenter routes every code
                    // other than 1 to the view's onVoteError.
                    if (type==0)
                       presenter.onError(2, AppContext.getContext().getString(R.string.error_str));
                }
            }
        });
    }

    /**
     * Records a click on the activity. Both callbacks are empty, so the result is ignored, and the
     * request has no tag.
     */
    @Override
    public void clickAct(Integer id) {
        OkHttpUtils.get().url(TempHost.TEMP_HOST + "/act/click").addParams("actId", String.valueOf(id)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * Casts one vote (number is fixed at 1) for playerId in activity actId, using phoneNum as the
     * user name.
     */
    @Override
    public void vote(Integer actId, String phoneNum, Integer playerId) {
        OkHttpUtils.get().url(TempHost.TEMP_HOST + "/vote/add").addParams("actId", actId+"")
                .addParams("userName", phoneNum+"")
                .addParams( "playerId", playerId+"")
                .addParams("number", 1+"")
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()){
                            // Code 2 makes the presenter route this text to the view's vote-error
                            // callback.
                            presenter.onError(2,"投票失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw string is parsed here into BaseBean so that its code and message
                        // can drive the switch below.
                        Gson gson=new Gson();
                        BaseBean baseBean = gson.fromJson(response,BaseBean.class);
                        // Codes 206, 207, 208, 215 and 216 show the server's own message, 200
                        // reports success, and any other code shows the fixed failure text.
                        switch (baseBean.getCode()){
                            case 206:
                                presenter.onError(2,baseBean.getMessage());
                                break;
                            case 207:
                                presenter.onError(2,baseBean.getMessage());
                                break;
                            case 208:
                                presenter.onError(2,baseBean.getMessage());
                                break;
                            case 215:
                            case 216:
                                presenter.onError(2,baseBean.getMessage());
                                break;
                            case 200:
                                presenter.onVoteSuccess();
                                break;
                            default:
                                presenter.onError(2,"投票失败");
                                break;
                        }
                    }
                });
    }


    /**
     * Asks whether MyConfig.userName is signed up for actId. Code 200 calls checkSuccess, and any
     * other code passes the server's message to checkError.
     */
    @Override
    public void checkSign(String actId) {
        OkHttpUtils.post().url(TempHost.TEMP_HOST + "/player/isSign").addParams("userName",MyConfig.userName)
                .addParams("actId",actId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()){
                            presenter.checkError("获取失败");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                         if (response.getCode()==200){
                             presenter.checkSuccess();
                         }else {
                             presenter.checkError(response.getMessage());
                         }
                    }
                });
    }

    /**
     * Posts a comment using the phone, nickname and avatar read from MyConfig at the moment of the
     * call.
     */
    @Override
    public void addComment(String conent,int actId) {
        OkHttpUtils.post()
                .url(TempHost.TEMP_HOST + "/comment/add")
                .addParams("content", conent)
                .addParams("actId",actId+"")
                .addParams("phone",MyConfig.userName)
                .addParams("nickName",MyConfig.nickName)
                .addParams("avatar",MyConfig.headicon)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()){
                            presenter.commentError("评论失败");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode()==200){
                            presenter.commentSuccess();
                        }else {
                            // Unlike checkSign, a non-200 reply here shows a fixed message instead
                            // of the server's.
                            presenter.commentError("评论失败");
                        }
                    }
                });
    }
}
