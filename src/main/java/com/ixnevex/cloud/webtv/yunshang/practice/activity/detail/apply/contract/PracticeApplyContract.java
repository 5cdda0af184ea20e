/*
 * Callbacks for the apply screen: an activity list or error, the submit result, and the
 * upload-token outcome. The boolean echoes the flag given to getUpToken.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import java.util.List;

public interface PracticeApplyContract {
    void showActivities(List<PracticeAcitivityBean> list);
    void showError(String err);
    void onSubmitSuccess(String msg);
    void onSubmitError(String msg);
    void onUpTokenReceived(UpTokenBean upTokenBean, boolean autoUpload);
    void onUploadFailed(boolean failed);
}
