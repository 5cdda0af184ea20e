/*
 * Relays the password-change flow between the screen and its model. getCode and goModify pass the
 * view's input to the ModifyModel built in the constructor, and the four result callbacks hand
 * each outcome unchanged to the ModifyActivity. The presenter keeps no state beyond those two
 * references.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.modifypwd;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;

public class ModifyPresenter implements ModifyContract.ModifyPresenter {

    private ModifyActivity mView;
    private ModifyModel mModel;

    public ModifyPresenter(ModifyActivity view) {
        this.mView = view;
        this.mModel = new ModifyModel(this);
    }

    @Override
    public void getCode(String teleNum) {
        mModel.getCode(teleNum);
    }

    @Override
    public void goModify(String username, String pwd, String code) {
        mModel.goModify(username, pwd, code);
    }

    @Override
    public void codeSuccess(String msg) {
        mView.codeSuccess(msg);
    }

    @Override
    public void codeError(String msg) {
        mView.codeError(msg);
    }

    @Override
    public void modifySuccess(UserBean bean) {
        mView.modifySuccess(bean);
    }

    @Override
    public void modifyError(String msg) {
        mView.modifyError(msg);
    }

}
