/*
 * Callbacks that ScoreMinePresenter reaches by casting its view: token delivery with the echoed
 * refresh flag, token failure, and the logo save result.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.PracticeScoreMineContract;

public interface ScoreMineView extends PracticeScoreMineContract.DetailView {
    void uploadAvatar(UpTokenBean token, boolean refresh);

    void onUploadFailed(boolean refresh);

    void onSaveSuccess(String message);

    void onRequestFailed(String error);
}
