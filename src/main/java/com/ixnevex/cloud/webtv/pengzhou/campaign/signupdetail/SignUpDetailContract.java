/*
 * Defines the contract between the sign-up screen and its presenter. The presenter submits form
 * fields and fetches an upload token; the view reacts through init, success, error, token and
 * token-error callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;

import java.util.HashMap;

public interface SignUpDetailContract {
    interface SignUpDetailPresenter extends BasePresenter{
        //提交参加活动
        void commitHttpInvoke(String ActivityID, HashMap<String,String> params);
        //获取上传的token
        void getToken();

    }
    interface SignUpDetailView extends BaseView<SignUpDetailPresenter>{
        void showError();
        void showSuccess();
        void showToken(String token);
        //初始化页面UI控件
        void init();
        /**
         * Kept separate from showError so a failed token fetch can be handled apart from a failed
         * submission.
         */
        void tokenError();

    }
}
