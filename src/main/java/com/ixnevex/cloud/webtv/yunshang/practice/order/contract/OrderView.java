/*
 * Callbacks for the order screen: option loading, order submission and upload-token results, where
 * the boolean echoes the flag given to OrderPresenter.getUpToken.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderListBean;

public interface OrderView {
    void showOrderOptions(PracticeOrderListBean listBean);
    void showLoadError(String message);
    void onSubmitSuccess(String msg);
    void onSubmitFailed(String msg);
    void onTokenReceived(UpTokenBean quick_token, boolean isSubmit);
    void onUploadError(boolean isSubmit);
}
