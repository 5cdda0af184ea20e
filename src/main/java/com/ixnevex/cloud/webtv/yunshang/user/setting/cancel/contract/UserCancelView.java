/*
 * Cancel flow results: code sent or its error, then cancel success or failure.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel.contract;

public interface UserCancelView {
    void showCodeSent();

    void showError(String message);

    void onCancelSuccess();

    void onCancelFailure(String message);
}
