/*
 * Receives the server's message after a donation submit succeeds or fails.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail.contract;

public interface PracticeDonateDetailContract {
    void onSubmitSuccess(String msg);
    void onSubmitFailure(String msg);
}
