/*
 * Lets the user enter or correct an Alipay account and real name, checks them locally, and submits
 * them to the server as an encrypted JSON request. The launching intent's account and name extras
 * prefill the form. A commit click validates the input, shows a loading dialog and then posts. The
 * response callback dismisses the dialog and then either returns the saved account and name to the
 * caller and finishes, or shows the server's message. Network errors offer a shortcut to the Wi-Fi
 * settings.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.SpanUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import android.widget.Toast;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

@Route("bind_alipay")
public class AlipayBindActivity extends BaseActivity {

    /**
     * Result code handed back to the launching activity on a successful bind, together with the
     * account and name extras.
     */
    private static final int BIND_RESULT_CODE = 200;

    @BindView(R.id.alipay_title)
    TextView alipayTitle;
    @BindView(R.id.alipay_toolbar)
    Toolbar alipayToolbar;
    @BindView(R.id.alipay_account_et)
    EditText alipayAccountEt;
    @BindView(R.id.alipay_name_et)
    EditText alipayNameEt;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.alipay_check_way)
    TextView alipayCheckWay;

    /**
     * Last account and name read from the form. The success handler puts these into the result
     * intent, so they must be set before the request is sent.
     */
    private String account;
    private String accountName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);

        // White status bar with dark icons
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, which is why these calls
            // sit behind the M check.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding must follow setContentView so the views exist, and must come before initViews,
        // which dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home, and it is handled like the back key.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void initViews() {
        alipayTitle.setText("绑定支付宝账号");
        getViewTop(alipayToolbar);

        // Either extra may be missing; account and accountName are overwritten from the inputs on
        // commit anyway.
        account = getIntent().getStringExtra("account");
        accountName = getIntent().getStringExtra("name");
        alipayAccountEt.setText(account);
        alipayNameEt.setText(accountName);
        SpanUtils utils = new SpanUtils(this);
        // Builds a tip line of an icon plus underlined, styled text; a click on it opens the
        // in-app web page through the adv route, titled with the same text.
        utils.appendImage(R.drawable.finger_tip)
                .append("支付宝实名与账号核对方法")
                .setSpans(new TextAppearanceSpan(this, R.style.alipay_tag))
                .setUnderline().setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Router.build("adv")
                        .with("url", "http://wxshare.sample-host.example/payPage/payIndex.html")
                        .with("title", "支付宝实名与账号核对方法")
                        .go(AlipayBindActivity.this);
            }
        });
        alipayCheckWay.setText(utils.create());
        // Without LinkMovementMethod the ClickableSpan would render but never receive taps.
        alipayCheckWay.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.alipay_commit_btn)
    public void onViewClicked() {
        // The account must look like a phone number or an email address; anything else stops
        // before any network call.
        account = alipayAccountEt.getText().toString();
        if (!(StringUtils.isMobileNO(account) || StringUtils.isEmail(account))) {
            Toast.makeText(AlipayBindActivity.this, "这不是一个正确的支付宝账户！", Toast.LENGTH_SHORT).show();
            return;
        }
        accountName = alipayNameEt.getText().toString();
        // Emptiness is checked first so the user gets a specific message before the character-set
        // check runs.
        if (StringUtils.isEmpty(accountName)) {
            Toast.makeText(AlipayBindActivity.this, "请填写姓名！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtils.isValidName(accountName)) {
            Toast.makeText(AlipayBindActivity.this, "姓名中包含非法字符！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog is dismissed by both onError and the result handler, so every path
        // after this point must reach one of them.
        showLoadingDialog();
        // Request target and encryption key for the body
        Map params = CryptoUtils.getRequestParams("http://mps.sample-host.example/api");
        // The body carries the site id, the app version, the bindAlipay action name and the
        // userName config value, plus the entered account and name. The whole JSON string is then
        // encrypted with codeKey.
        JSONObject json = new JSONObject();
        String name = (String) AppContext.getInstance().getConfigValue("userName");
        try {
            json.put("siteId", 164);
            json.put("version", MyConfig.version);
            json.put("name", "bindAlipay");
            json.put("username", name);
            json.put("alipayAccount", account);
            json.put("alipayName", accountName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same codeKey that encrypts the body is passed to JsonResponseCallback along with the
        // parser, and the parsed reply arrives in onResponse as a BaseBean.
        OkHttpUtils.postByte()
                .url((String) params.get("url"))
                .content(CryptoUtils.encrypt((String) params.get("codeKey"), json.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new JsonResponseCallback(new JsonParser(), (String) params.get("codeKey")) {
            @Override
            public void onResponse(Object response, int id) {
                handleBindResult((BaseBean) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any transport failure is reported as missing network, and the snackbar action
                // opens the system Wi-Fi settings.
                dismissDialogs();
                Snackbar.make(rootLayout, "当前没有可以使用的网络，请设置网络！", Snackbar.LENGTH_LONG)
                        .setAction("设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlipayBindActivity.this.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                            }
                        })
                        .show();
            }

            // Only code 200 counts as success: the entered account and name go back in the result
            // intent and the screen closes. Any other code keeps the form open and shows the
            // server's msg.
            public void handleBindResult(BaseBean response, int id) {
                dismissDialogs();
                if (response.getCode() == 200) {
                    Toast.makeText(AlipayBindActivity.this, "绑定成功！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("account", account);
                    intent.putExtra("name", accountName);
                    setResult(BIND_RESULT_CODE, intent);
                    finish();
                } else {
                    Toast.makeText(AlipayBindActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
