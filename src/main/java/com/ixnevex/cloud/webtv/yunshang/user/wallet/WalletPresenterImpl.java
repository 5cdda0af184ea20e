/*
 * Fetches the wallet and coin rate through IntegralModel, passes the results to the view, and
 * builds the adapter for the screen's three pages. Each load posts a named action with the user
 * name and decodes the answer with the codeKey from the same parameter map. The view reference is
 * the shared state: callbacks check it for null, and detachView cancels requests tagged with this
 * presenter before clearing it, so late answers are dropped.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.entity.WallerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.IntegralModel;
import com.ixnevex.cloud.webtv.yunshang.user.goldcoin.GlodFragment;
import com.ixnevex.cloud.webtv.yunshang.user.money.MoneyFragment;
import com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory.FforwardHistoryFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * The wallet (coins, money, the coin chart and records) and the coin rate; its pages are the coin
 * records, the money records and the withdrawals.
 */
public class WalletPresenterImpl implements WalletContract.WalletPresenter {

    private WalletContract.WalletView mView;

    public WalletPresenterImpl(WalletContract.WalletView view) {
        mView = view;
    }

    @Override
    public WalletPagerAdapter createPagerAdapter(FragmentActivity activity) {
        return new WalletPagerAdapter(activity.getSupportFragmentManager());
    }

    @Override
    public void loadWallet() {
        // A fresh map per call, so the timestamped url and the codeKey handed to the callback
        // belong to the same request.
        Map<String, String> params = CryptoUtils.getRequestParams(IntegralModel.API_URL);
        // The presenter passed here is the same object detachView later hands to cancelTag.
        IntegralModel.post(params, IntegralModel.body("myWallet", IntegralModel.userName()), this,
                new JsonResponseCallback<BaseBean<WallerBean>>(new JsonParser(), params.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Calls canceled by detachView end here without a message.
                        if (mView != null && !call.isCanceled()) {
                            mView.showMessage("网络异常，获取数据失败！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<WallerBean> response, int id) {
                        if (mView == null) {
                            return;
                        }
                        // Success needs both code 200 and a body; a 200 with null data falls to
                        // the message branch, which shows the server text or the fallback.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.showWallet(response.getData());
                        } else {
                            mView.showMessage(response.getMessage() == null ? "获取数据失败！" : response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loadCoinRate() {
        Map<String, String> params = CryptoUtils.getRequestParams(IntegralModel.API_URL);
        IntegralModel.post(params, IntegralModel.body("integralUserInfo", IntegralModel.userName()), this,
                new JsonResponseCallback<BaseBean<IntegralUserInfoBean>>(new JsonParser(), params.get("codeKey")) {
                    // Network failures are ignored here, so nothing is shown to the user.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseBean<IntegralUserInfoBean> response, int id) {
                        // showRate is reached only for a 200 answer with data; any other answer is
                        // dropped silently.
                        if (mView != null && response.getCode() == 200 && response.getData() != null) {
                            mView.showRate(response.getData().getCoinRate());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        OkHttpUtils.getInstance().cancelTag(this);
        mView = null;
    }

    /**
     * getCount comes from fragments, so titles must stay the same length and order as fragments.
     */
    public static class WalletPagerAdapter extends FragmentPagerAdapter {
        private final Fragment[] fragments = {new GlodFragment(), new MoneyFragment(), new FforwardHistoryFragment()};
        private final String[] titles = {"金币", "零钱", "提现记录"};

        public WalletPagerAdapter(FragmentManager fm) {
            super(fm);
            // After a restore the manager already holds the pages; adopt them so getFragment
            // returns the ones shown.
            for (Fragment restored : fm.getFragments()) {
                for (int i = 0; i < fragments.length; i++) {
                    // Matched by exact class, so other fragments the manager holds are skipped and
                    // a subclass would not match.
                    if (restored != null && restored.getClass() == fragments[i].getClass()) {
                        fragments[i] = restored;
                    }
                }
            }
        }

        public Fragment getFragment(int position) {
            return fragments[position];
        }

        /**
         * FragmentPagerAdapter calls this only when the manager has no fragment for the position
         * yet, so it returns the prebuilt instance.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment already in the manager when there is one, so storing it
            // keeps getFragment pointing at the page on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
