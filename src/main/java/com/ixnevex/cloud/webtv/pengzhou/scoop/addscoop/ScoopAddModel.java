/*
 * Submits a new entry as a POST to the broke/add endpoint and reports progress, success, failure
 * or cancellation to ScoopAddPresenter. Both commit overloads build the same text parameters; one
 * attaches a map of files, and the other attaches a single file under a generated .mp3 name. In
 * each, a null attachment sends type "0" with no file part; otherwise the caller's type is sent
 * with the attachment. All four request paths share the same timeouts and callback handling, so a
 * change to one callback has to be repeated in the other three to keep them matching.
 */
package com.ixnevex.cloud.webtv.pengzhou.scoop.addscoop;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonString;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

public class ScoopAddModel implements ScoopAddContract.ScoopAddModel {
    /**
     * Receives the progress and outcome callbacks from all four request paths.
     */
    private ScoopAddPresenter mPresenter;

    public ScoopAddModel(ScoopAddPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, Map<String, File> files) {
        // The text fields are sent as given. type is added only after the attachment check below,
        // because its value depends on whether files is null.
        Map<String, String> params = new HashMap<>();
        params.put("siteId", "164");
        params.put("anonymous", anonymous);
        params.put("title", title);
        params.put("content", content);
        params.put("author", author);
        params.put("plateId", plateId);
        params.put("creator", creator);
        params.put("creatorAvatar", creatorAvatar);
        params.put("audioDuration", audioDuration);
        params.put("phone", phone);
        params.put("address", address);
        // A null map sends type "0" whatever the type argument is, while an empty non-null map
        // takes the else branch and sends the caller's type.
        if (files == null) {
            params.put("type", "0");
            // Tagged with the application context, so cancelling by that tag ends the upload
            // through onError with a cancelled call. The connect, read and write timeouts are each
            // 180000 ms, which is three minutes.
            OkHttpUtils
                    .post()
                    .url("http://scoop-api.example/broke/add")
                    .params(params)
                    .tag(AppContext.getContext())
                    .build()
                    .connTimeOut(180000L)
                    .readTimeOut(180000L)
                    .writeTimeOut(180000L)
                    .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                        // Calls the base implementation first, then passes the progress value to
                        // the presenter unchanged.
                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                            mPresenter.setProgress(progress);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A cancellation goes to cancelCommit without logging, so a cancelled
                            // upload is reported separately from a network failure.
                            if (call.isCanceled()) {
                                mPresenter.cancelCommit();
                            } else {
                                Log.e("error_http", String.valueOf(e.getMessage()));
                                mPresenter.commitError("网络异常，提交失败！");
                            }
                        }

                        @Override
                        public void onResponse(JsonString response, int id) {
                            // Only response code 200 counts as accepted; any other code, including
                            // 202, is reported as a failure.
                            if (response.getCode() == 200) {
                                mPresenter.commitSuccess("提交成功，等待审核！");
                            } else {
                                mPresenter.commitError("出错啦，提交失败！");
                            }
                        }
                    });
        } else {
            params.put("type", type);
            // Every entry of the map is attached under the form field files, next to the text
            // parameters.
            OkHttpUtils
                    .post()
                    .files("files", files)
                    .url("http://scoop-api.example/broke/add")
                    .params(params)
                    .tag(AppContext.getContext())
                    .build()
                    .connTimeOut(180000L)
                    .readTimeOut(180000L)
                    .writeTimeOut(180000L)
                    .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                            mPresenter.setProgress(progress);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (call.isCanceled()) {
                                mPresenter.cancelCommit();
                            } else {
                                Log.e("error_http", String.valueOf(e.getMessage()));
                                mPresenter.commitError("网络异常，提交失败！");
                            }
                        }

                        @Override
                        public void onResponse(JsonString response, int id) {
                            if (response.getCode() == 200) {
                                mPresenter.commitSuccess("提交成功，等待审核！");
                            } else {
                                mPresenter.commitError("出错啦，提交失败！");
                            }
                        }
                    });
        }
    }

    /**
     * Same parameters, callbacks and outcomes as the map overload, but with at most one
     * attachment.
     */
    @Override
    public void commit(String anonymous, String title, String content, String type, String author, String plateId, String creator, String creatorAvatar, String audioDuration, String phone, String address, File file) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", "164");
        params.put("anonymous",anonymous);
        params.put("title", title);
        params.put("content", content);
        params.put("author", author);
        params.put("plateId", plateId);
        params.put("creator",creator);
        params.put("creatorAvatar",creatorAvatar);
        params.put("audioDuration",audioDuration);
        params.put("phone",phone);
        params.put("address",address);
        // A null file sends type "0" with no file part, which matches the no-file branch of the
        // map overload.
        if (file == null) {
            params.put("type", "0");
            OkHttpUtils
                    .post()
                    .url("http://scoop-api.example/broke/add")
                    .params(params)
                    .tag(AppContext.getContext())
                    .build()
                    .connTimeOut(180000L)
                    .readTimeOut(180000L)
                    .writeTimeOut(180000L)
                    .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                            mPresenter.setProgress(progress);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (call.isCanceled()) {
                                mPresenter.cancelCommit();
                            } else {
                                Log.e("error_http", String.valueOf(e.getMessage()));
                                mPresenter.commitError("网络异常，提交失败！");
                            }
                        }

                        @Override
                        public void onResponse(JsonString response, int id) {
                            if (response.getCode() == 200) {
                                mPresenter.commitSuccess("提交成功，等待审核！");
                            } else {
                                mPresenter.commitError("出错啦，提交失败！");
                            }
                        }
                    });
        } else {
            params.put("type", type);
            // The single file is attached under the field files with a fresh randomName(), so the
            // local file name is not used as the part name. The name always ends in .mp3, whatever
            // the file contains.
            OkHttpUtils
                    .post()
                    .addFile("files", randomName(), file)
                    .url("http://scoop-api.example/broke/add")
                    .params(params)
                    .tag(AppContext.getContext())
                    .build()
                    .connTimeOut(180000L)
                    .readTimeOut(180000L)
                    .writeTimeOut(180000L)
                    .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                            mPresenter.setProgress(progress);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A cancellation is routed to cancelCommit here too, so every path
                            // reports a cancelled upload the same way.
                            if (call.isCanceled()) {
                                mPresenter.cancelCommit();
                            } else {
                                Log.e("error_http", String.valueOf(e.getMessage()));
                                mPresenter.commitError("网络异常，提交失败！");
                            }
                        }

                        @Override
                        public void onResponse(JsonString response, int id) {
                            // As in the other three paths, only code 200 leads to commitSuccess.
                            if (response.getCode() == 200) {
                                mPresenter.commitSuccess("提交成功，等待审核！");
                            } else {
                                mPresenter.commitError("出错啦，提交失败！");
                            }
                        }
                    });
        }
    }

    /**
     * Builds a part name from a random UUID plus ".mp3": the 36-character UUID string plus 4
     * characters gives a 40-character name. Each call returns a new value, so separate uploads do
     * not share a name.
     */
    private String randomName() {
        return UUID.randomUUID().toString() + ".mp3";
    }
}
