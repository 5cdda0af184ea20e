/*
 * Lets the user turn coins into cash: it loads the balance and rate, caps the typed amount at the
 * balance, previews the cash value and submits the exchange. initViews creates the
 * ExchangeContract presenter and asks for user info; showUserInfo stores the coin count and rate
 * that the text watcher and the commit button both depend on. Until a positive rate arrives, no
 * preview is shown and commit does nothing. On success it records the event, sets result 666 and
 * closes, which the wallet screen takes as the signal to reload.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;

import android.widget.Toast;

import java.text.DecimalFormat;

@Route("ExchangeGold")
public class ExchangeGold extends BaseActivity implements ExchangeContract.ExchangeView {


    @BindView(R.id.exchangehave)
    TextView exchangehave;
    @BindView(R.id.exchangeabout)
    TextView exchangeabout;
    @BindView(R.id.exchangeedit)
    EditText exchangeedit;
    @BindView(R.id.exchangecoinRate)
    TextView exchangecoinRate;

    /**
     * Balance available to exchange; it stays 0 until showUserInfo runs, so before that the
     * watcher caps any input to 0.
     */
    private int coinCount = 0;
    /**
     * -1 marks the rate as unknown; every use checks exchangeRate > 0, which also keeps the
     * preview from dividing by zero or a negative.
     */
    private int exchangeRate = -1;
    private ExchangeContract.ExchangePresenter presenter;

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
        setContentView(R.layout.activity_exchange_gold);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        presenter = new ExchangePresenterImpl(this);
        presenter.loadUserInfo();
        exchangeedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText below fires this watcher again; on that second pass the text already
                // equals result, so no further rewrite happens.
                String string = exchangeedit.getText().toString();
                if (TextUtils.isEmpty(string)) {
                    exchangeabout.setText("");
                } else {
                    // cap the input at the available coins
                    int result;
                    try {
                        result = Integer.parseInt(string);
                    } catch (NumberFormatException e) {
                        // too many digits for an int, so above any balance
                        result = coinCount;
                    }
                    // Example: with a balance of 500, typing 800 becomes 500; typing 0123 parses
                    // to 123 and is rewritten because the strings differ.
                    if (result > coinCount) {
                        result = coinCount;
                    }
                    if (!string.equals(String.valueOf(result))) {
                        exchangeedit.setText(String.valueOf(result));
                        // setText puts the cursor at the start, so it is moved back to the end.
                        exchangeedit.setSelection(String.valueOf(result).length());
                    }
                    // #.00## keeps two to four decimals: 150 coins at a rate of 100 is 1.5, shown
                    // as ≈1.50元.
                    DecimalFormat df = new DecimalFormat("#.00##");
                    if (exchangeRate > 0) {
                        exchangeabout.setText("≈" + df.format(result / (float) exchangeRate) + "元");
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.exchangeall, R.id.commit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.exchangeall:
                // Fills in the whole balance; the text watcher then recomputes the preview.
                exchangeedit.setText(String.valueOf(coinCount));
                break;
            case R.id.commit:
                // Without a known rate the tap is ignored with no message.
                if (exchangeRate > 0) {
                    String gold = exchangeedit.getText().toString();
                    if (TextUtils.isEmpty(gold)) {
                        Toast.makeText(this, "请输入兑换金币数", Toast.LENGTH_SHORT).show();
                    } else {
                        // the minimum is a tenth of the rate, rounded up
                        int minGold = (int) Math.ceil(exchangeRate / (double) 10);
                        int exchangeGold = Integer.parseInt(gold);
                        // Example: a rate of 25 gives ceil(2.5) = 3, so 1 or 2 coins are refused
                        // with a toast naming 3.
                        if (exchangeGold < minGold) {
                            Toast.makeText(this, "兑换金币数量不足" + minGold, Toast.LENGTH_SHORT).show();
                        } else {
                            // The raw text is sent; the watcher has already capped it at the
                            // balance.
                            presenter.exchange(gold);
                        }
                    }
                }
                break;
        }

    }


    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserInfo(IntegralUserInfoBean bodyBean) {
        // A null coin count is taken as zero.
        coinCount = bodyBean.getCurrCoin() == null ? 0 : bodyBean.getCurrCoin().intValue();
        exchangehave.setText("可兑换金币数量：" + coinCount + "个");
        exchangeRate = bodyBean.getCoinRate();
        exchangecoinRate.setText("金币比值：1:" + exchangeRate);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExchangeSuccess() {
        EventTracker.getInstance().track("exchangeGold");
        Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
        // 666 together with request code 999 is what the wallet screen checks before reloading.
        setResult(666);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
