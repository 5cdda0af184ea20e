/*
 * Callbacks a volunteer sign-up screen implements so results can be handed back to it: a submit
 * message, a contract list, an institution list, organisation tags, sign info, an upload token and
 * an upload failure. Plain text can also be shown through showToast.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignTagBean;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.PracticeVolunteerSignActivity;
import java.util.List;

public interface PracticeVolunteerSignView {
    void onSubmitSuccess(String msg);
    void onContractResult(List<PracticeVolunteerSignActivity.ContractBean> data, String msg);
    void onInstListLoaded(List<PracticeListBean> data);
    void showToast(String msg);
    void onOrgTagsLoaded(List<PracticeSignTagBean> data);
    void onOrgTagsFailed(String msg);
    void onSignInfoLoaded(PracticeSignBean data);
    void onSignInfoFailed(String msg);
    /**
     * startUpload travels with the token, so one callback can serve both a plain token fetch and a
     * fetch that should go straight on to uploading.
     */
    void onUpTokenLoaded(UpTokenBean bean, boolean startUpload);
    void onUploadFailed(boolean shouldShowError);
}
