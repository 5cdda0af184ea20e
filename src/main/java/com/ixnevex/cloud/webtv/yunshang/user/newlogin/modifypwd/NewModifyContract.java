/*
 * The contract of password reset by SMS code, keeping errors of the code request (showError) apart
 * from errors of the reset itself (showSubmitError).
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

public interface NewModifyContract {
    interface NewModifyView {
        void showError(String error);

        void showCodeSent();

        void showSubmitError(String error);

        void onResetSuccess();
    }

    interface NewModifyPresenter {
        void resetPassword(String phone, String password, String code);

        void requestCode(String phone);
    }
}
