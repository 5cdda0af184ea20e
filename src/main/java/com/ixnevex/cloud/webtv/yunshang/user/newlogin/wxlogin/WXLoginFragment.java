/*
 * Shows one login button whose tap opens a non-cancelable "登录中..." loading dialog and calls the
 * presenter's wxLogin with the host activity; the presenter then reports back through the
 * WXLoginView callbacks. A direct success saves the returned user info under the "accountLogin"
 * tag and finishes the host activity. The other success path passes uid, name, gender and icon URL
 * to the "wblogin_binding" route with request code 666. The activity is then finished only when
 * that screen returns result 666. Every callback dismisses the dialog first, and onResume
 * dismisses it as well.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.contract.WXLoginPresenter;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.contract.WXLoginView;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;

import es.dmoral.toasty.Toasty;

import java.util.Map;

/**
 * 微信登录
 */
public class WXLoginFragment extends Fragment implements WXLoginView {
    @BindView(R.id.btn_wx_login)
    Button btn_wx_login;
    private LoadingDialog.Builder loadingDialog;
    private WXLoginPresenter loginPresenter;

    /**
     * Caches the inflated layout so that a later onCreateView call with the cache still set
     * returns it without inflating or binding again.
     */
    private View rootView;//缓存根布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, view binding and listener setup happen together, so btn_wx_login is bound
        // before initView reads it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wxlogin, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    private void initView() {
        loginPresenter = new WXLoginPresenterImpl(this);
        btn_wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadingDialog is assigned further down in initView, but the listener reads it
                // only when the button is clicked, which is after initView has returned.
                loadingDialog.show();
                loginPresenter.wxLogin(getActivity());
            }
        });
        loadingDialog = new LoadingDialog.Builder(getActivity());
        loadingDialog.setMessage("登录中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);
    }

    @Override
    public void showError(String message) {
        loadingDialog.dismiss();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWeiboLoginSuccess(Map<String, String> map, String account) {
        loadingDialog.dismiss();
        //登录成功,跳转到绑定页面
        Bundle bundle = new Bundle();
        // Values are copied straight from the presenter's map, so a missing key becomes a null
        // extra that the binding screen receives as null.
        bundle.putString("uid", map.get("uid"));
        bundle.putString("name", map.get("name"));
        bundle.putString("gender", map.get("gender"));
        bundle.putString("iconurl", map.get("iconurl"));
        // Request code 666 is matched in onActivityResult, together with the 666 result that the
        // binding screen sets after a successful bind.
        Router.build("wblogin_binding")
                .anim(R.anim.open_next, R.anim.close_main)
                .skipInterceptors()
                .with(bundle)
                .requestCode(666)
                .go(this);
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        loadingDialog.dismiss();
        Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
        // The second argument is the login-type tag stored with the user info; the binding screen
        // saves with the same "accountLogin" value.
        LoginChecker.saveLoginInfo(userInfoBean,"accountLogin");
        getActivity().finish();
    }

    @Override
    public void onResume() {
        // Closes a dialog that is still showing when the fragment resumes, for example after
        // coming back from another screen; the null check covers a resume before initView has
        // built the builder.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 666, so a back press on the binding screen leaves this login screen
        // open.
        if (requestCode == 666 && resultCode == 666){
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old parent, and clearing rootView makes the next
        // onCreateView inflate and bind a fresh layout.
        if (rootView.getParent() != null){
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }
}
