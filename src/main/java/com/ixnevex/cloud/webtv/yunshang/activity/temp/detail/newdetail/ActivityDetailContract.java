package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import com.ixnevex.cloud.webtv.pengzhou.entity.ActDetailsBean;

/**
 * The new activity page: its detail with the tabs to show, sign-up eligibility and collecting.
 */
public interface ActivityDetailContract {

    interface View2 {
        /**
         * code 1: the detail could not be loaded; code 2: a later reload failed.
         */
        void showError(int code, String msg);

        void showDetail(ActDetailsBean details, CharSequence title, ActivityDetailPresenter.TabPagerAdapter adapter);

        /**
         * The user can't sign up; the code says why (e.g. 213/214 signed up, 222 full).
         */
        void onSignUpStatus(int dispatchCode);

        void onSignUpAvailable();

        void onCollectError(String reason);

        void onCollectSuccess();
    }
}
