/*
 * Posting a scoop takes two calls made in order: start() fetches an upload token and passes it to
 * the view, and the caller later hands that token and a host to submit(). submit() uploads the
 * local files through QiniuUpload and reports progress. When the upload succeeds it builds the
 * form from the scoop fields and the resulting URLs and passes it to post(), which sends it and
 * reports the outcome. Both the upload-error path and post() end with onSubmitFinished, so the
 * view can leave its busy state whichever way a submit ends.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.pengzhou.utils.qiniu.UploadResultListener;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Gets the upload token, uploads the pictures to Qiniu, then posts the scoop with their addresses.
 */
public class ScoopAddPresenter {

    /**
     * Every callback of both requests and of the upload goes to this view, which is fixed for the
     * presenter's life.
     */
    private ScoopAddContract.ScoopAddView mView;

    public ScoopAddPresenter(ScoopAddContract.ScoopAddView view) {
        mView = view;
    }

    public void start() {
        // The 17-digit millisecond timestamp goes into both the URL and the key, so each token
        // request uses its own key. The key is "Z5" plus 17 digits plus "I2863", which is 24
        // characters.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String codeKey = "Z5" + time + "I2863";
        OkHttpUtils.postByte()
                .url("http://societyapi.example/api?timestamp=" + time)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(codeKey, "siteId=164&method=getUpToken"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call ends silently; only real failures show the message.
                        if (!call.isCanceled()) {
                            mView.onMessage("获取上传凭证失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        // Only code 200 delivers the token; any other code shows the same failure
                        // text as a network error.
                        if (response.getCode() == 200) {
                            mView.setUpToken(response.getData());
                        } else {
                            mView.onMessage("获取上传凭证失败！");
                        }
                    }
                });
    }

    /**
     * The text fields are copied into the form unchanged. token and host go only to the uploader.
     */
    public void submit(final String anonymous, final String title, final String content, final String type, final String author,
                       final String plateId, final String creator, final String creatorAvatar, final String audioDuration,
                       final String phone, final String address, List<String> paths, final int publishFlag, String token, String host) {
        final List<UploadBean> files = new ArrayList<>();
        // A null paths list gives an empty file list, which is still passed to the uploader.
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                UploadBean bean = new UploadBean();
                bean.setPath(paths.get(i));
                // The index records each file's position in paths, and the URL list below is built
                // in that same order.
                bean.setIndex(i);
                files.add(bean);
            }
        }
        QiniuUpload.getQiniuUpload().UploadFiles(files, token, host, new UploadResultListener() {
            @Override
            public void uploadPre(double percent) {
                // The uploader's percent is scaled down by 100, so 50.0 reaches the view as 0.5f.
                mView.updateProgress((float) (percent / 100));
            }

            @Override
            public void uploadSuccess(List<UploadBean> uploaded) {
                StringBuilder urls = new StringBuilder();
                // URLs are read from the beans in files, not from the uploaded list, and joined
                // with commas with no leading comma. For three files the result is "u0,u1,u2".
                for (UploadBean bean : files) {
                    urls.append(urls.length() == 0 ? "" : ",").append(bean.getUrl());
                }
                Map<String, String> params = new HashMap<>();
                params.put("siteId", "164");
                params.put("anonymous", anonymous);
                params.put("title", title);
                params.put("content", content);
                params.put("type", type);
                params.put("author", author);
                params.put("plateId", plateId);
                params.put("creator", creator);
                params.put("creatorAvatar", creatorAvatar);
                params.put("audioDuration", audioDuration);
                params.put("phone", phone);
                params.put("address", address);
                params.put("urls", urls.toString());
                // publishFlag is sent as text: 1 becomes "1".
                params.put("publishFlag", publishFlag + "");
                post(params);
            }

            @Override
            public void uplaodError() {
                // After an upload failure post() is never called, so this path must end the submit
                // itself.
                mView.showError("图片上传失败，提交失败！");
                mView.onSubmitFinished();
            }
        });
    }

    /**
     * Sends the finished form as a plain form post. Its answer may carry a coin reward along with
     * the code.
     */
    private void post(Map<String, String> params) {
        OkHttpUtils.post()
                .url("http://scoop-api.example/broke/add")
                .params(params)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<CoinBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call shows no error, but onSubmitFinished below still runs.
                        if (!call.isCanceled()) {
                            Log.e("error_http", e.getMessage() + "");
                            mView.showError("网络异常，提交失败！");
                        }
                        mView.onSubmitFinished();
                    }

                    @Override
                    public void onResponse(BaseBean<CoinBean> response, int id) {
                        if (response.getCode() == 200) {
                            mView.onSubmitSuccess("提交成功，等待审核！");
                            // The coin bean is optional: a 200 answer with no data only shows the
                            // success text.
                            if (response.getData() != null) {
                                mView.onCoinReceived(response.getData());
                            }
                        } else {
                            mView.showError("出错啦，提交失败！");
                        }
                        mView.onSubmitFinished();
                    }
                });
    }
}
