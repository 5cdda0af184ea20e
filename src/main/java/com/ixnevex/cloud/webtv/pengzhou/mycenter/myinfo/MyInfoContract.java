/*
 * Declares the profile-editing view and presenter pair: the presenter makes three HTTP calls, and
 * each outcome comes back to the view through its paired success or error callback.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.myinfo;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

public interface MyInfoContract {
    /**
     * showSuccess follows a successful edit and leads to the user-info fetch, whose result ends in
     * getUserInfoSuccess or getUserInfoError.
     */
    interface MyInfoView extends BaseView<MyInfoPresenter> {

        void init();
        void showError(String msg);//修改信息的错误信息获取
        void showSuccess();//修改信息成功之后获取更新返回数据

        void upLoadHeadSuccess();//上传头像成功
        void upLoadHeadError(String msg);//上传头像失败

        void getUserInfoSuccess(UserInfoBean bean);//修改信息成功之后更新用户信息成功
        void getUserInfoError(String msg);//修改成功但是用户信息获取失败

    }

    /**
     * The view calls these after start(); getUserInfoHttpInvoke is only called after an edit
     * succeeds.
     */
    interface MyInfoPresenter extends BasePresenter {
        void upLoadHeadIconHttpInvoke(String mUserName, String headIcon);
        void changeInfoHttpInvoke(String mUserName, String mSex, String mEmail, String mNickName);
        void getUserInfoHttpInvoke(String mPhoneNum);
    }
}
