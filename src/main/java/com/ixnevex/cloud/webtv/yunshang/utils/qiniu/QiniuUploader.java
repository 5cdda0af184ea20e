/* Uploads files to Qiniu through the program's QiniuUpload, reporting to an UploadCallback. */
package com.ixnevex.cloud.webtv.yunshang.utils.qiniu;

import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.pengzhou.utils.qiniu.UploadResultListener;

import java.util.List;

/**
 * A single instance is created when the class loads and returned by getInstance. It keeps no
 * fields, so every caller shares it without sharing any state.
 */
public class QiniuUploader {
    private static final QiniuUploader INSTANCE = new QiniuUploader();

    public static QiniuUploader getInstance() {
        return INSTANCE;
    }

    /**
     * Passes the list, token and host straight to QiniuUpload.UploadFiles and maps its listener
     * onto the callback: uploadPre goes to onProgress, uploadSuccess to onSuccess with the
     * returned beans, and uplaodError to onFailure. The callback is called without a null check,
     * so it must be non-null by the time any event arrives.
     */
    public void upload(List<UploadBean> files, String token, String host, final UploadCallback callback) {
        QiniuUpload.getQiniuUpload().UploadFiles(files, token, host, new UploadResultListener() {
            @Override
            public void uploadPre(double percent) {
                callback.onProgress(percent);
            }

            @Override
            public void uploadSuccess(List<UploadBean> results) {
                callback.onSuccess(results);
            }

            @Override
            public void uplaodError() {
                callback.onFailure();
            }
        });
    }
}
