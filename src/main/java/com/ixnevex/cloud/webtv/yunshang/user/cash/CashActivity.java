/*
 * Lets a user withdraw balance to a bound Alipay or WeChat account. It reads the current balance
 * and account details from the launching Intent's extras, shows a grid of selectable amounts, and
 * sends the chosen amount and method to CashPresenter. The presenter calls back through the
 * CashView methods: it replaces the default amount list with the server's limits and, after a
 * successful submission, reloads user info to refresh the balance. The radio group picks which
 * account row and tip texts are shown. The account row opens a bind screen, and that screen's
 * result updates the stored account fields.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AccountBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CashLimitBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.GridDividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registered with the router under "putforward"; implements the view side of CashContract so
 * CashPresenter can call back into this screen.
 */
@Route("putforward") public class CashActivity extends BaseActivity implements CashContract.CashView {

    @BindView(R.id.cash_title) TextView cashTitle;
    @BindView(R.id.cash_toolbar) Toolbar cashToolbar;
    @BindView(R.id.cash_current) TextView cashCurrent;
    @BindView(R.id.cash_style_radioGroup) RadioGroup cashStyleRadioGroup;
    @BindView(R.id.cash_account_set) TextView cashAccountSet;
    @BindView(R.id.cash_recyclerView) RecyclerView cashRecyclerView;
    @BindView(R.id.cash_tip1) TextView cashTip1;
    @BindView(R.id.cash_tip2) TextView cashTip2;
    @BindView(R.id.cash_tip4) TextView cashTip4;
    @BindView(R.id.root_layout) RelativeLayout rootLayout;
    @BindView(R.id.cash_tip3) TextView cashTip3;
    @BindView(R.id.cash_num_card) CardView cashNumCard;
    @BindView(R.id.cash_style_wechat) RadioButton cashStyleWechat;

    //支付宝
    private String alipayName;
    /**
     * alipayName and alipayAccount must both be non-empty for the row to show as bound and for an
     * Alipay submission to go through; they come from the extras first and later from the bind
     * screen's result.
     */
    private String alipayAccount;
    //微信
    private String wxName;
    /**
     * wxName and wxOpenid must both be non-empty for WeChat to count as bound, though only wxName
     * is displayed.
     */
    private String wxOpenid;

    private CashPresenter presenter;
    private CommonAdapter adapter;
    /**
     * Backing list shared with the adapter; entries are mutated in place for selection, and it is
     * cleared and refilled by loadDefaultAmounts and showCashLimit, each followed by
     * notifyDataSetChanged.
     */
    private List<CashAmount> amounts = new ArrayList<CashAmount>();

    /**
     * Records which account block is showing, so a tap on the account row knows which bind screen
     * to open.
     */
    private boolean alipaySelected = true;
    /**
     * Request codes passed to the bind screens and matched again in onActivityResult.
     */
    private static final int REQUEST_ALIPAY = 1;
    private static final int REQUEST_WECHAT = 2;


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);

        // The light-status-bar flag needs API 23, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //通过修改Window的状态栏颜色的Flag
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            //明亮模式
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Views must be bound before initViews reads them; initViews creates the adapter that
        // setupListeners attaches to, and loadCashLimit comes last so its callback finds the
        // adapter already set.
        ButterKnife.bind(this);
        presenter = new CashPresenter(this);

        initViews();
        setupListeners();
        presenter.loadCashLimit();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        // The menu entry opens ExchangeGold through LoginNavigator, then still falls through to
        // the superclass result.
        if (item.getItemId() == R.id.cash_charge) {
            LoginNavigator.navigate("ExchangeGold", this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cash_exchange_menu, menu);
        return true;
    }

    private void initViews() {
        //始终做隐藏处理
        cashStyleWechat.setVisibility(View.GONE);

        // The launching Intent must carry extras or requireNonNull throws; missing keys fall back
        // to empty strings and a balance of 0.
        alipayName = Objects.requireNonNull(this.getIntent().getExtras()).getString("alipayName", "");
        alipayAccount = this.getIntent().getExtras().getString("alipayAccount", "");
        Double currMoney = this.getIntent().getExtras().getDouble("currMoney", 0);
        wxName = this.getIntent().getExtras().getString("wxName", "");
        wxOpenid = this.getIntent().getExtras().getString("wxOpenid", "");

        cashTitle.setText("我要提现");
        // The balance is shown with Double's string form, e.g. 12.5 shows as "12.5" and 3 as
        // "3.0".
        cashCurrent.setText(currMoney + "");
        // This check runs before the radio listener is attached, so showAlipayInfo is called
        // directly below instead of through the listener.
        cashStyleRadioGroup.check(R.id.cash_style_alipay);
        loadDefaultAmounts();
        showAlipayInfo();

        setSupportActionBar(cashToolbar);
        cashRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        cashRecyclerView.addItemDecoration(new GridDividerItemDecoration(30, getResources().getColor(R.color.white)));
        // The adapter holds the same amounts list, so changing that list and calling
        // notifyDataSetChanged is enough to redraw the grid.
        cashRecyclerView.setAdapter(adapter = new CommonAdapter<CashAmount>(CashActivity.this, R.layout.item_cash_num, amounts) {
            @Override protected void convert(ViewHolder holder, CashAmount amount, int i) {
                TextView textView = holder.getView(R.id.cash_num);
                textView.setText(amount.getAmount() + "元");
                // Each branch sets both text colour and background so a recycled cell never keeps
                // its previous look.
                if (amount.isSelected()) {
                    textView.setTextColor(getResources().getColor(R.color.global_base));
                    textView.setBackgroundResource(R.drawable.cash_chose_bg_on);
                }
                else {
                    textView.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    textView.setBackgroundResource(R.drawable.cash_chose_bg_off);
                }
            }
        });
    }

    /**
     * Fallback list of 1, 5, 10, 30, 50, 100 and 500 with the first entry selected; used at start
     * and when the server's limits can't be read.
     */
    private void loadDefaultAmounts() {
        amounts.clear();
        amounts.add(new CashAmount(1, true));
        amounts.add(new CashAmount(5, false));
        amounts.add(new CashAmount(10, false));
        amounts.add(new CashAmount(30, false));
        amounts.add(new CashAmount(50, false));
        amounts.add(new CashAmount(100, false));
        amounts.add(new CashAmount(500, false));
    }

    /**
     * Switches the account row and all four tips to Alipay; a bound account shows as name, two
     * spaces, account between the Alipay and check icons, otherwise a prompt in the accent colour
     * with only the unset icon.
     */
    private void showAlipayInfo() {
        alipaySelected = true;
        if (!StringUtils.isEmpty(alipayAccount) && !StringUtils.isEmpty(alipayName)) {
            Drawable right = getResources().getDrawable(R.drawable.cash_set_on_icon);
            Drawable left = getResources().getDrawable(R.drawable.cash_set_alipay_icon);
            cashAccountSet.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            cashAccountSet.setText(alipayName + "  " + alipayAccount);
            cashAccountSet.setTextColor(getResources().getColor(R.color.global_black_lv1));
        }
        else {
            cashAccountSet.setText("设置支付宝账号");
            cashAccountSet.setTextColor(getResources().getColor(R.color.global_base));
            Drawable right = getResources().getDrawable(R.drawable.cash_set_off_icon);
            cashAccountSet.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        }

        SpanUtils spanUtils;

        spanUtils = new SpanUtils(this);
        spanUtils.append("1.支付宝申请提现兑换成功后，将在").setSpans(new TextAppearanceSpan(this, R.style.cash_tip_normal))
                .append("1-3个工作日").setSpans(new TextAppearanceSpan(this, R.style.cash_tip_special))
                .append("（节假日顺延）由客服审核后到账，请耐心等待。").setSpans(new TextAppearanceSpan(this, R.style.cash_tip_normal));
        cashTip1.setText(spanUtils.create());

        spanUtils = new SpanUtils(this);
        spanUtils.append("2.提现前请确认").setSpans(new TextAppearanceSpan(this, R.style.cash_tip_normal))
                .append("绑定的支付宝账号").setSpans(new TextAppearanceSpan(this, R.style.cash_tip_special))
                .append("可正常使用。若因支付宝信息有误导致无法提现成功，零钱将返回到“钱包”中。")
                .setSpans(new TextAppearanceSpan(this, R.style.cash_tip_normal));
        cashTip2.setText(spanUtils.create());

        cashTip3.setText("3.提现到账查询：打开支付宝APP，查看“我的—账单”。");

        cashTip4.setText("注：提现手续费为2%。（即提现1元，实际到账为0.98元，该手续费由支付宝收取）");
    }

    /**
     * WeChat counterpart of showAlipayInfo; it clears alipaySelected so the account row opens the
     * WeChat bind screen.
     */
    private void showWechatInfo() {
        alipaySelected = false;
        if (!StringUtils.isEmpty(wxName) && !StringUtils.isEmpty(wxOpenid)) {
            Drawable right = getResources().getDrawable(R.drawable.cash_set_on_icon);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            Drawable left = getResources().getDrawable(R.drawable.cash_set_wechat_icon);
            left.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            cashAccountSet.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            cashAccountSet.setTextColor(getResources().getColor(R.color.global_black_lv1));
            cashAccountSet.setText(wxName);
        }
        else {
            cashAccountSet.setText("设置微信账号");
            cashAccountSet.setTextColor(getResources().getColor(R.color.global_base));
            Drawable right = getResources().getDrawable(R.drawable.cash_set_off_icon);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            cashAccountSet.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        }

        SpanUtils spanUtils;
        spanUtils = new SpanUtils(this);
        spanUtils.append("1.微信提现兑换成功后，将在").setSpans(new TextAppearanceSpan(this, R.style.cash_tip_normal))
                .append("1-3个工作日").setSpans(new TextAppearanceSpan(this, R.style.cash_tip_special))
                .append("（节假日顺延）由客服审核后到账，请耐心等待；").setSpans(new TextAppearanceSpan(this, R.style.cash_tip_normal));
        cashTip1.setText(spanUtils.create());

        spanUtils = new SpanUtils(this);
        spanUtils.append("2.").setSpans(new TextAppearanceSpan(this, R.style.cash_tip_normal))
                .append("兑换时请填写真实姓名且确保微信已进行实名认证。").setSpans(new TextAppearanceSpan(this, R.style.cash_tip_special))
                .append("如因提现资料有误导致无法充值费用将原路返回；").setSpans(new TextAppearanceSpan(this, R.style.cash_tip_normal));
        cashTip2.setText(spanUtils.create());

        cashTip3.setText(getResources().getString(R.string.cash_wechat_tip_three));

        // The fourth tip embeds the app name from resources, so it changes with the app_name
        // string.
        String three = "4.提现到账查询：微信->我的->账单，如果有名为‘" + getResources().getString(R.string.app_name) + "提现成功’的数据，即为提现成功到账；";
        cashTip4.setText(three);
    }

    private void setupListeners() {
        // A tap marks only the tapped cell as selected, clears all others, then redraws the whole
        // grid.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (int j = 0; j < amounts.size(); j++) {
                    if (position == j) amounts.get(j).setSelected(true);
                    else amounts.get(j).setSelected(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Any checked id other than the Alipay button shows the WeChat block.
        cashStyleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.cash_style_alipay) showAlipayInfo();
                else showWechatInfo();
            }
        });
    }

    /**
     * ButterKnife routes taps on both the account row and the submit button here.
     */
    @OnClick({ R.id.cash_commit, R.id.cash_account_set }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cash_account_set:
                if (alipaySelected) {
                    // Opens the bind screen prefilled with the current values; its result returns
                    // to onActivityResult under REQUEST_ALIPAY.
                    Router.build("bind_alipay").with("account", alipayAccount).with("name", alipayName).requestCode(REQUEST_ALIPAY).go(this);
                }
                else {
                    Router.build("bind_wechat").with("name", wxName).with("id", wxOpenid).requestCode(REQUEST_WECHAT).go(this);
                }
                break;
            case R.id.cash_commit:
                // Takes the selected entry's amount; if several were selected the last one wins,
                // and 0 stays when the list is empty or nothing is selected, e.g. after the server
                // sent an empty limit list.
                int completeNum = 0;
                for (int j = 0; j < amounts.size(); j++) {
                    if (amounts.get(j).isSelected()) completeNum = amounts.get(j).getAmount();
                }
                //兑换的金钱数量为0的时候，提示不能提交
                if (completeNum == 0) {
                    Toast.makeText(this, "系统维护，暂时无法提现！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //获取单选按钮的值：1:表示支付宝，2:表示微信
                int checkedRadioButtonId = cashStyleRadioGroup.getCheckedRadioButtonId();

                // The method goes to the presenter as "1" for Alipay or "2" for WeChat, together
                // with the integer amount.
                switch (checkedRadioButtonId) {
                    case R.id.cash_style_alipay:
                        if (StringUtils.isNotEmpty(alipayAccount) && StringUtils.isNotEmpty(alipayName)) {
                            //提交支付宝兑换申请
                            showLoading();
                            // The user name is read from AppContext's config and cast to String.
                            String userName = (String) AppContext.getInstance().getConfigValue("userName");
                            presenter.submitCash(userName, completeNum, "1");
                        }
                        else {
                            Toast.makeText(this, "未绑定支付宝或绑定信息不完整！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.cash_style_wechat:
                        if (StringUtils.isNotEmpty(wxName) && StringUtils.isNotEmpty(wxOpenid)) {
                            //提交微信兑换申请
                            String userName = (String) AppContext.getInstance().getConfigValue("userName");
                            showLoading();
                            presenter.submitCash(userName, completeNum, "2");
                            // Only the WeChat path records the putforward analytics event.
                            AnalyticsManager.EventTracker.getInstance().track("putforward");
                        }
                        else {
                            Toast.makeText(this, "未绑定微信或绑定信息不完整！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        Toast.makeText(this, "请选择提现方式！", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
        }
    }

    /**
     * Replaces the amounts with the server's list and selects the first; an empty list hides the
     * amount card and leaves nothing selected, so a later submit is refused. Any exception here,
     * such as a null bean or array, restores the defaults without changing the card's visibility.
     */
    @Override public void showCashLimit(CashLimitBean cashLimitBean) {
        try {
            amounts.clear();
            int[] ms = cashLimitBean.getCashLimit();
            if (ms.length > 0) cashNumCard.setVisibility(View.VISIBLE);
            else cashNumCard.setVisibility(View.GONE);
            for (int i = 0; i < ms.length; i++) {
                if (i == 0) amounts.add(new CashAmount(ms[i], true));
                else amounts.add(new CashAmount(ms[i], false));
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            loadDefaultAmounts();
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void showNetworkError(String message) {
        hideLoading();
        // The Snackbar action opens Wi-Fi settings; its request code 0 matches neither branch in
        // onActivityResult.
        Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).setAction("设置", new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
            }
        }).show();
    }

    @Override public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * After a successful submission, user info is reloaded so showUserInfo can refresh the balance
     * shown.
     */
    @Override public void onWithdrawSubmitted(AccountBean accountBean) {
        hideLoading();

        String userName = (String) AppContext.getInstance().getConfigValue("userName");
        presenter.loadUserInfo(userName);

        Toast.makeText(this, "已提交，系统排队处理中！", Toast.LENGTH_SHORT).show();
    }

    @Override public void showErrorMessage(String message) {
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override public void showUserInfo(IntegralUserInfoBean userInfoBean) {
        // Uses the same string concatenation as initViews for the balance display.
        cashCurrent.setText(userInfoBean.getCurrMoney() + "");
    }

    @Override public void showNotice(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 counts as a successful bind; the returned extras replace the stored
        // values and redraw that method's block. data is read without a null check, so a bind
        // screen returning 200 must include an Intent.
        if (resultCode == 200) {
            if (requestCode == REQUEST_ALIPAY) {
                alipayAccount = data.getStringExtra("account");
                alipayName = data.getStringExtra("name");
                showAlipayInfo();
            }
            if (requestCode == REQUEST_WECHAT) {
                wxName = data.getStringExtra("name");
                wxOpenid = data.getStringExtra("id");
                showWechatInfo();
            }
        }
    }

    /**
     * One cell of the amount grid: the integer shown as "N元" and whether it is the current pick.
     */
    class CashAmount {
        private int amount;
        private boolean selected;

        public CashAmount(int amount) {
            this.amount = amount;
            this.selected = false;
        }

        CashAmount(int amount, boolean selected) {
            this.amount = amount;
            this.selected = selected;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
