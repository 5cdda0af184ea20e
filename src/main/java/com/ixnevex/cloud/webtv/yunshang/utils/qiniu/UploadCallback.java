/*
 * Receives an upload's events: progress percentages, the uploaded beans on success, or a failure.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.qiniu;

import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;

import java.util.List;

public interface UploadCallback {
    void onFailure();

    void onProgress(double percent);

    void onSuccess(List<UploadBean> results);
}
