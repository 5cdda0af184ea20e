/*
 * Callbacks that ScanPresenter uses to report a scan sign result.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan.contract;

public interface ScanView {
    void onSignInSuccess(String msg);
    void onSignInFailed(String msg);
    void showSignOutDialog();
}
