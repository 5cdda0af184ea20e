/*
 * The wallet screen's view callbacks and presenter requests: the presenter loads the wallet and
 * coin rate, reports them to the view, builds the page adapter, and detachView ends the link.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import android.support.v4.app.FragmentActivity;

import com.ixnevex.cloud.webtv.yunshang.entity.WallerBean;

public interface WalletContract {
    interface WalletView {
        void showMessage(String message);

        void showWallet(WallerBean bodyBean);

        void showRate(int rate);
    }

    interface WalletPresenter {
        WalletPresenterImpl.WalletPagerAdapter createPagerAdapter(FragmentActivity activity);

        void loadWallet();

        void loadCoinRate();

        void detachView();
    }
}
