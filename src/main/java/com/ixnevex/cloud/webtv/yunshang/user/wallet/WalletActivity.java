/*
 * Shows the user's coin wallet: four amount tiles, a coin-to-cash rate line and a tabbed pager
 * whose first page is a GlodFragment, all driven by a WalletContract presenter. onCreate styles
 * the status bar, inflates and binds the layout, then initViews creates the presenter, takes the
 * pager adapter and its first fragment from it, fills the tiles with zero and asks for wallet data
 * and the rate. Results come back through showWallet, showRate and showMessage, which update the
 * tiles and pass the data or error on to the first fragment. Tapping exchange opens ExchangeGold
 * with request code 999, and a return with result 666 reloads the wallet.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.WallerBean;
import com.ixnevex.cloud.webtv.yunshang.user.goldcoin.GlodFragment;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ThemeColors;

import android.widget.Toast;

import java.text.DecimalFormat;

@Route("waller")
public class WalletActivity extends BaseActivity implements WalletContract.WalletView {

    @BindView(R.id.wallertab)
    SlidingTabLayout wallertab;
    @BindView(R.id.waller_vp)
    ViewPager waller_vp;
    @BindView(R.id.yesterdayGold)
    TextView yesterdayGold;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.myGold)
    TextView myGold;
    @BindView(R.id.todayGold)
    TextView todayGold;
    @BindView(R.id.myMoney)
    TextView myMoney;

    /**
     * First pager page, kept so showWallet and showMessage can hand it data and errors; it is set
     * only in initViews, so those callbacks rely on initViews having run.
     */
    private GlodFragment goldFragment;
    private WalletContract.WalletPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // white status bar drawn behind the layout, dark icons where supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Binding has to follow setContentView because the bound views are looked up in the
        // inflated layout, and initViews uses them right after.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        presenter = new WalletPresenterImpl(this);
        WalletPresenterImpl.WalletPagerAdapter walletAdapter = presenter.createPagerAdapter(this);
        // The cast relies on the presenter's adapter putting a GlodFragment at position 0.
        goldFragment = (GlodFragment) walletAdapter.getFragment(0);
        waller_vp.setAdapter(walletAdapter);
        wallertab.setViewPager(waller_vp);
        wallertab.setTextSelectColor(ContextCompat.getColor(AppContext.getContext(), R.color.global_base_0));
        wallertab.setTextUnselectColor(ThemeColors.getUnselectedTextColor());
        // Only the first tab's title is bolded, once at setup; switching tabs does not move the
        // bold.
        wallertab.getTitleView(0).getPaint().setFakeBoldText(true);

        // Zero placeholders give the tiles their two-line layout before loadWallet answers;
        // showWallet later redraws the same four tiles with the same captions.
        setAmountText(yesterdayGold, 0f, "昨日金币", null);
        setAmountText(todayGold, 0f, "今日金币", null);
        setAmountText(myGold, 0f, "我的金币", null);
        setAmountText(myMoney, 0f, "我的零钱", " (元)");
        loadData();
        presenter.loadCoinRate();
    }

    /**
     * Only asks the presenter for data; the result arrives later through showWallet or
     * showMessage.
     */
    public void loadData() {
        presenter.loadWallet();
    }

    /**
     * Builds a two-line label: the value with at most two decimals in the task_center_special_two
     * style, a newline and the caption, then an optional suffix in the goldcointext style. For
     * example 2.0f prints as "2" and 3.5f as "3.5"; only the myMoney tile passes a suffix.
     */
    private void setAmountText(TextView to, float value, String text, String ext) {
        DecimalFormat df = new DecimalFormat("#.##");
        SpanUtils span = new SpanUtils(this);
        span.append(df.format(value)).setSpans(
                new TextAppearanceSpan(this, R.style.task_center_special_two));
        span.append("\n" + text);
        if (!TextUtils.isEmpty(ext))
            span.append(ext).setSpans(new TextAppearanceSpan(this, R.style.goldcointext));
        to.setText(span.create());
    }

    @OnClick({R.id.back, R.id.exchangegold})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.exchangegold:
                // Request code 999 is the one onActivityResult matches to decide whether to
                // reload.
                LoginNavigator.navigateForResult("ExchangeGold", this, 999);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the exchange screen reports a successful exchange with 666
        if (requestCode == 999 && resultCode == 666) {
            // Only the wallet amounts are fetched again; the rate line keeps what loadCoinRate
            // returned earlier.
            presenter.loadWallet();
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // The error also goes to the first pager page so it can show its own error state, not just
        // a toast.
        goldFragment.showErrorState(message);
    }

    @Override
    public void showWallet(WallerBean bodyBean) {
        setAmountText(yesterdayGold, bodyBean.getYesterdayCoin(), "昨日金币", null);
        setAmountText(todayGold, bodyBean.getTodayCoin(), "今日金币", null);
        setAmountText(myGold, bodyBean.getCurrCoin(), "我的金币", null);
        setAmountText(myMoney, bodyBean.getCurrMoney(), "我的零钱", " (元)");
        goldFragment.bindData(bodyBean);
    }

    @Override
    public void showRate(int rate) {
        // With a rate of 100 the sentence ends in "当前为100金币=1元".
        introduce.setText("金币兑零钱比值，会随整体收益变动，当前为" + rate + "金币=1元");
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, ending its link to this view while the
        // activity is still intact.
        presenter.detachView();
        super.onDestroy();
    }
}
