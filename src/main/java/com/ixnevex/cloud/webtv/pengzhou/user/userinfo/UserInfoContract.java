/*
 * Declares the three roles of the profile edit screen. The presenter starts the avatar upload, the
 * info change and the profile fetch. Its success and error methods mirror the view's, so each
 * model result can be passed straight on.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.userinfo;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

public interface UserInfoContract {
    interface UserInfoPresenter {
        /**
         * Receives the Base64 text the activity makes from the picked bitmap.
         */
        void upLoadHead(String mBitmap);
        void changeInfo(String sex,String email,String nickName);
        void getUserInfo(String username);

        void headSuccess();

        void headError(String msg);

        void changeSuccess();

        void changeError(String msg);

        void userInfoSuccess(UserInfoBean bean);

        void userInfoError(String msg);

    }


    interface UserInfoModel {
        void upLoadHead(String fileName);
        void changeInfo(String sex,String email,String nickName);
        void getUserInfo(String username);
    }


    interface UserInfoView {
        void headSuccess();
        void headError(String msg);
        void changeSuccess();
        void changeError(String msg);
        void userInfoSuccess(UserInfoBean bean);
        void userInfoError(String msg);
    }
}
