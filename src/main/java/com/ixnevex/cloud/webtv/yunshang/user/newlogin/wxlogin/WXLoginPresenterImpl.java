/*
 * Runs WeChat authorization through the Umeng share API, then looks up the account bound to the
 * returned WeChat id with "newWxLogin". With no account, the view gets the whole profile map to
 * start binding. Otherwise the account's user info is fetched by username and the view logs in. A
 * failed or cancelled authorization and a failure of either request all end in showError.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin;

import android.app.Activity;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginModel;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.contract.WXLoginPresenter;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.contract.WXLoginView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * WeChat sign-in, then the account bound to the WeChat id: a bound one logs in, an unbound one goes on
 * to binding a phone number.
 */
public class WXLoginPresenterImpl implements WXLoginPresenter {

    private WXLoginView mView;

    public WXLoginPresenterImpl(WXLoginView view) {
        mView = view;
    }

    @Override
    public void wxLogin(Activity activity) {
        // Only onComplete carries the flow on; onStart needs no action.
        UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                findAccount(data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                mView.showError("微信授权失败！");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                mView.showError("微信授权已取消！");
            }
        });
    }

    private void findAccount(final Map<String, String> data) {
        // The "uid" entry of the authorization data serves as the openid. data is final so the
        // nested callbacks can pass the same map on.
        NewLoginModel.post("newWxLogin", "openid=" + data.get("uid"), "网络异常，登录失败！", new NewLoginModel.Listener<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                // A null account is the unbound case, not an error: the view receives the profile
                // map and the uid so it can go on to binding.
                if (bean == null) {
                    mView.onWeiboLoginSuccess(data, data.get("uid"));
                    return;
                }
                // The first reply only identifies the account, so a second request fetches the
                // full user info by its username.
                NewLoginModel.getUserInfo(bean.getUsername(), new NewLoginModel.Listener<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean info) {
                        mView.onLoginSuccess(info);
                    }

                    @Override
                    public void onError(String message) {
                        mView.showError(message);
                    }
                });
            }

            @Override
            public void onError(String message) {
                mView.showError(message);
            }
        });
    }
}
