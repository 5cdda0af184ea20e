package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;

/**
 * The scoop form's view: the upload token, upload progress and the outcome of a submit.
 */
public interface ScoopAddContract {

    interface ScoopAddView {
        void setUpToken(UpTokenBean upToken);

        void updateProgress(float percent);

        void showError(String error);

        void onSubmitSuccess(String msg);

        void onSubmitFinished();

        void onCoinReceived(CoinBean bean);

        void onMessage(String msg);
    }
}
