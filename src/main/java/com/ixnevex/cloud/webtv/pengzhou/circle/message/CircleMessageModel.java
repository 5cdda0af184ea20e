/*
 * Posts the systemMsgFlag request for the current user to the circle API. The request is encrypted
 * with a key built from a fresh millisecond timestamp that is also sent in the URL. The reply is
 * decrypted with that same key, and the class keeps no state between calls.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleMessageModel implements CircleMessageContract.CircleMessageModel {

    @Override
    public void systemMsgFlag() {
        // Uses the same 17-digit timestamp and derived key as the item requests. The key handed to
        // the callback below must be this one for the reply to decrypt.
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = stamp.format(new Date());
        String siteKey = "XX" + timeStamp + "XXXXX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(siteKey, "siteId=164&method=systemMsgFlag&username=" + MyConfig.userName))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), siteKey) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // Cancelled calls, such as those cancelled through the context tag, also
                        // end here. They are skipped so only real failures are logged.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {

                        }
                    }
                });
    }
}
