/*
 * Posts the two interaction-message requests and reports the outcome to the presenter. Both
 * methods take a millisecond timestamp, build a key around it, encrypt a query-style body with
 * DESedeUtil under that key, and post it. DeCodeGenericsCallback receives the same key. Only
 * getInteractionMessage reports back to the presenter; clearMessageTip just logs.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message.action;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonInteractionBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class InteractionModel implements InteractionContract.InteractionModel {

    private final InteractionContract.InteractionPresenter presenter;

    InteractionModel(InteractionContract.InteractionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getInteractionMessage(final int lastId, final int type) {
        // A fresh timestamp per call appears in both the URL and the key, so each request uses its
        // own key. A new SimpleDateFormat per call also avoids sharing that non-thread-safe class.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String code = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://api.example/api?timestamp=" + time;

        // The body carries the paging id as lastMsgId and reads MyConfig.userName at call time.
        // Tagging the request with AppContext.getContext() lets OkHttpUtils cancel it by that tag.
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=interactList&username=" + MyConfig.userName + "&lastMsgId=" + lastId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonInteractionBean>(new JsonGenericsSerializator(), code) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        // A cancelled call reports nothing, so no failure toast appears and this
                        // path does not finish the fragment's spinner.
                        if (!call.isCanceled())
                            presenter.getMessageError();
                    }

                    @Override
                    public void onResponse(JsonInteractionBean response, int id) {
                        // Any code other than 200 counts as a failure. type passes through
                        // unchanged so the view knows whether to replace or append.
                        if (response.getCode() == 200) {
                            presenter.getMessageSuccess(response.getData(), type);
                        } else {
                            presenter.getMessageError();
                        }
                    }
                });
    }

    /**
     * Fire-and-forget: errors and non-200 codes are only logged, and the presenter is never told
     * the outcome.
     */
    @Override
    public void clearMessageTip(int msgId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        String code = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://api.example/api?timestamp=" + time;

        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(code, "siteId=164&method=flagInteract&username=" + MyConfig.userName + "&msgId=" + msgId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean
                        >(new JsonGenericsSerializator(), code) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {

                        if (response.getCode() == 200) {
                            Log.i("clear_tips", "success");
                        }
                    }
                });
    }
}
