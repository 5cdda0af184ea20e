/*
 * Uploads a list of files to the storage service one at a time through a single shared
 * UploadManager. Each file gets a random key that keeps the file's extension. The next upload
 * starts only from the previous one's completion callback, so the list order is kept. Progress is
 * reported as one percentage across all files. A success writes the address into each entry. The
 * first failure ends the chain.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.qiniu;

import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

/**
 * 七牛上传: uploads the files one after another with the upload token, and gives each entry the
 * address host + "/" + key.
 */
public class QiniuUpload {

    private static QiniuUpload instance;
    /**
     * Built once in the private constructor and reused for every upload.
     */
    private UploadManager uploadManager;

    /** 上传域名: the storage zone's upload host (a placeholder host, like the app's other addresses) */
    private static final String UP_HOST = "upload.example";

    private QiniuUpload() {
        // Uploads go over HTTPS to the one fixed upload host rather than one chosen automatically.
        uploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{UP_HOST}))
                .useHttps(true)
                .build());
    }

    public static QiniuUpload getQiniuUpload() {
        if (instance == null) {
            instance = new QiniuUpload();
        }
        return instance;
    }

    public void UploadFiles(List<UploadBean> files, String token, String host, UploadResultListener listener) {
        // A null or empty list reports success at once and passes the same value on to
        // uploadSuccess.
        if (files == null || files.isEmpty()) {
            listener.uploadSuccess(files);
            return;
        }
        uploadNext(files, 0, token, host, listener);
    }

    private void uploadNext(final List<UploadBean> files, final int index, final String token, final String host, final UploadResultListener listener) {
        // Reaching the end means every file has succeeded and has its url set.
        if (index >= files.size()) {
            listener.uploadSuccess(files);
            return;
        }
        final UploadBean bean = files.get(index);
        String path = bean.getPath();
        // Keeps an extension only when the last dot comes after the last slash, e.g. "/a/b.jpg"
        // gives ".jpg" but "/a.b/c" gives "".
        String suffix = path != null && path.lastIndexOf('.') > path.lastIndexOf('/') ? path.substring(path.lastIndexOf('.')) : "";
        // The key is a 32-character hex UUID plus the suffix, so repeated uploads of the same file
        // get different keys.
        String key = UUID.randomUUID().toString().replace("-", "") + suffix;
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Overall percent spreads each file over an equal share, e.g. the second of 4
                // files at half way gives (1 + 0.5) * 100 / 4 = 37.5.
                listener.uploadPre((index + percent) * 100 / files.size());
            }
        }, null);
        uploadManager.put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info != null && info.isOK()) {
                    // The address is built from the key the service returns, and only after that
                    // do the following files start.
                    bean.setUrl(host + "/" + key);
                    uploadNext(files, index + 1, token, host, listener);
                } else {
                    // Files that already finished keep their url; this one and the ones after it
                    // are never uploaded.
                    listener.uplaodError();
                }
            }
        }, options);
    }
}
