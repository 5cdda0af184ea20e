/*
 * Connects RegisterActivity and RegisterModel: requests from the screen go straight to the model
 * built in the constructor, and model results return to the screen. Error callbacks carry a type,
 * 0 for a transport or HTTP failure and 1 for a server refusal. Only type 0 is logged, and the
 * message reaches the view in both cases.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.register;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;

public class RegisterPresenter implements RegisterContract.RegisterPresenter {

    private RegisterActivity mView;
    private RegisterModel mModel;

    public RegisterPresenter(RegisterActivity view){
        this.mView=view;
        mModel=new RegisterModel(this);
    }

    @Override
    public void getCode(String teleNum){
        mModel.getCode(teleNum);
    }


    @Override
    public void goRegister(String username, String pwd, String nickName, String code) {
        mModel.goRegister(username, pwd,nickName, code);
    }

    @Override
    public void codeError(int code, String msg) {
        if(code==0){
            //解析或服务器出错
            Log.e("error_decode","解析或服务器出错！");
        }
        mView.codeError(msg);
    }

    @Override
    public void codeSuccess(String msg) {
        mView.codeSuccess(msg);
    }

    @Override
    public void registerError(int code, String msg) {
        if(code==0){
            //解析或服务器出错
            Log.e("error_decode","解析或服务器出错！");
        }
        mView.registerError(msg);
    }

    @Override
    public void registerSuccess(UserBean bean) {
        mView.registerSuccess(bean);
    }

}
