/*
 * View contracts for the volunteer score page. DetailView takes a detail bean or an error, and
 * ScoreMineView adds upload-state, token, failure and message callbacks on top of it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

public interface PracticeScoreMineContract {
    interface DetailView {
        void showVolunteerDetail(PracticeVolunteerDetailBean volunteerDetail);

        void showLoadError(String msg);
    }

    interface ScoreMineView extends DetailView {
        void onUploadStateChanged(boolean uploading);

        void onUpTokenResult(UpTokenBean upTokenBean, boolean result);

        void onUploadFailure(String path);

        void onUploadMessage(String message);
    }
}
