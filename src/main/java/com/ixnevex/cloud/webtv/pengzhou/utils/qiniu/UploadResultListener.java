package com.ixnevex.cloud.webtv.pengzhou.utils.qiniu;

import com.ixnevex.cloud.webtv.pengzhou.entity.UploadBean;

import java.util.List;

/**
 * Outcome of QiniuUpload.UploadFiles.
 */
public interface UploadResultListener {

    /**
     * @param percent 0 to 100 over all files
     */
    void uploadPre(double percent);

    /**
     * @param files the same entries, each with its url set
     */
    void uploadSuccess(List<UploadBean> files);

    void uplaodError();
}
