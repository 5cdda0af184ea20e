/*
 * Implements the offline campaign presenter by sending OkHttpUtils requests to
 * MyConfig.HttpCodeUrl and forwarding every outcome to the one view given to the constructor. Each
 * request names its server action in a method parameter. Detail, comment and album replies are
 * parsed with Gson in the nested abstract callback classes, whose parseNetworkResponse result
 * reaches onResponse in the anonymous subclasses created inside each request method. Sending a
 * comment and counting a visit use plain string callbacks, and the visit count only logs its
 * outcome.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OffLineCampaignPresenter implements OffLineCampaignContract.OffLineCampaignPresenter {

    /**
     * Set once in the constructor; every callback in this class reports through it.
     */
    private OffLineCampaignContract.OffLineCampaignView offLineCampaignView;

    public OffLineCampaignPresenter(OffLineCampaignContract.OffLineCampaignView offLineCampaignView) {
        this.offLineCampaignView = offLineCampaignView;
    }

    @Override
    public void start() {
        // start only delegates to the view's init and sends no request itself.
        offLineCampaignView.init();
    }

    @Override
    public void detailHttpInvoke(String id) {
        // The request carries MyConfig.userName, and the reply is logged and parsed by
        // OffLineCampaignDetailCallBack before onResponse sees it.
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityDetails")
                .addParams("SiteID", String.valueOf(164))
                .addParams("ActivityID", id)
                .addParams("UserName", MyConfig.userName)
                .build().execute(new OffLineCampaignDetailCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null exception message is replaced by a fixed placeholder before logging, and
                // the view then receives showError.
                offLineCampaignView.showLog(e.getMessage() == null ? "空" : e.getMessage());
                offLineCampaignView.showError();
            }

            @Override
            public void onResponse(OffLineCampaignDetailBean response, int id) {
                // A null bean, which Gson returns for an empty body, goes to showEmpty. Any parsed
                // object counts as success, even if its fields are unset.
                if (response == null) {
                    offLineCampaignView.showEmpty();
                } else {
                    Log.i("@@@@线下报名活动", response.toString());
                    offLineCampaignView.showSuccess(response);
                }
            }
        });
    }

    @Override
    public void commentHttpInvoke(String activityId, String page, String commentId, String type) {
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method", "getCommentList")
                .addParams("SiteID", String.valueOf(164))
                .addParams("activityID", activityId)
                .addParams("page", page)
                .addParams("commentObjID", commentId)
                .addParams("type", type).build()
                .execute(new OffLineCampaignCommentCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("***********", e.getMessage() == null ? "空" : e.getMessage());
                        offLineCampaignView.showCommentError();
                    }

                    @Override
                    public void onResponse(List<CampaignCommentBean> response, int id) {
                        // Both an empty list and a null result end in showCommentError, so the
                        // view cannot tell "no comments" apart from a failed request.
                        if (response != null && response.size() > 0) {
                            offLineCampaignView.showCommentSuccess(response);
                        } else {
                            offLineCampaignView.showCommentError();
                        }
                    }
                });
    }

    @Override
    public void albumsHttpInvoke(String id) {
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityAlbums")
                .addParams("SiteID", String.valueOf(164))
                .addParams("ActivityID", id).build()
                .execute(new OffLineCampaignAlbumsCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("OffLineDetailAlbums", e.getMessage() == null ? "空" : "" + e.getMessage());
                        offLineCampaignView.showAlbumsError();
                    }

                    @Override
                    public void onResponse(List<OffLineCampaignAlbumsBean> response, int id) {
                        // As with comments, an empty or null album list is reported through
                        // showAlbumsError.
                        if (response != null && response.size() > 0) {
                            offLineCampaignView.showAlbums(response);
                        } else {
                            offLineCampaignView.showAlbumsError();
                        }
                    }
                });
    }

    /**
     * This POSTs the comment with activityId used for both activityID and commentObjID, and sends
     * MyConfig.headicon as logo.
     */
    @Override
    public void sendComment(String username, String comment, String activityId, String type) {
        //发起评论
        OkHttpUtils.post().url(MyConfig.HttpCodeUrl)
                .addParams("method", "saveActivityComment")
                .addParams("userName", username)
                .addParams("SiteID", String.valueOf(164))
                .addParams("comment", comment)
                .addParams("activityID", activityId)
                .addParams("type", type)
                .addParams("commentObjID", activityId)
                .addParams("logo", MyConfig.headicon)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("@@activityComment", e.getMessage() == null ? "空" : e.getMessage());
                offLineCampaignView.sendCommentError();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("@@@@线下活动讨论", response);
                // Any body containing SUCCESS anywhere counts as success; every other reply calls
                // sendCommentError.
                if (response.contains("SUCCESS")) {
                    offLineCampaignView.sendCommentSuccess();
                } else {
                    offLineCampaignView.sendCommentError();
                }
            }
        });
    }

    /**
     * Both outcomes are only logged, and the view is never told. This request sends the site under
     * the key siteId rather than SiteID.
     */
    @Override
    public void scanActivity(String id) {
        //调用接口添加活动被访问次数
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method", "getActivityCatalog")
                .addParams("ActivityID", id)
                .addParams("siteId", String.valueOf(164)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@线下活动访问计数出错", e.getMessage() == null ? "空" : e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@@@线下活动", response);
                    }
                });
    }

    /**
     * Reads the whole body as a string, logs it and maps it to one detail bean; a JSON parse
     * failure throws out of parseNetworkResponse.
     */
    public abstract class OffLineCampaignDetailCallBack extends Callback<OffLineCampaignDetailBean> {
        @Override
        public OffLineCampaignDetailBean parseNetworkResponse(Response response, int id) throws Exception {
            // An OkHttp response body can be read only once, so it is kept in result for both the
            // log and the parse.
            String result = response.body().string();
            Log.i("@@@@@线下活动详情", result);
            OffLineCampaignDetailBean bean = new Gson().fromJson(result, OffLineCampaignDetailBean.class);
            return bean;
        }
    }

    public abstract class OffLineCampaignCommentCallback extends Callback<List<CampaignCommentBean>> {
        @Override
        public List<CampaignCommentBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@活动评论", result);
            // An anonymous TypeToken subclass keeps the generic ArrayList element type at runtime,
            // so Gson builds CampaignCommentBean items rather than untyped maps.
            Type type = new TypeToken<ArrayList<CampaignCommentBean>>() {
            }.getType();
            List<CampaignCommentBean> beanList = new Gson().fromJson(result, type);
            return beanList;
        }
    }

    /**
     * Parses the same way as the comment callback but does not log the body. An empty body yields
     * null, which onResponse treats like an empty list.
     */
    public abstract class OffLineCampaignAlbumsCallBack extends Callback<List<OffLineCampaignAlbumsBean>> {
        @Override
        public List<OffLineCampaignAlbumsBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Type type = new TypeToken<ArrayList<OffLineCampaignAlbumsBean>>() {
            }.getType();
            List<OffLineCampaignAlbumsBean> beanList = new Gson().fromJson(result, type);
            return beanList;
        }
    }

}
