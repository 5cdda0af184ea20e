/*
 * Collects a donation form for one entry and submits it through PracticeDonatePresenter2. initView
 * reads the entry id from the launching intent and prepares a non-cancelable loading dialog. The
 * commit button runs commitDonate, which checks the required fields and calls the presenter. The
 * presenter answers through onSubmitSuccess, which closes the screen, or onSubmitFailure, which
 * leaves the form open for another try; both dismiss the dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.home.ContentViewHelper;
import com.ixnevex.cloud.webtv.yunshang.practice.donate.detail.contract.PracticeDonateDetailContract;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;

@Route(value = {"practice_donate_detail"})
public class PracticeDonateDetailActivity extends NewBaseActivity implements PracticeDonateDetailContract {

    private LoadingDialog.Builder loadingDialog;
    private PracticeDonatePresenter2 presenter;
    private int donateId;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBarE) {
        immersionBarE.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_donate_detail;
    }

    @Override
    protected void initView() {
        presenter = new PracticeDonatePresenter2(this);

        ContentViewHelper.attach(findViewById(android.R.id.content));

        // 0 is used when the extra is absent or is not stored as an int.
        donateId = getIntent().getIntExtra("id", 0);

        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);
    }

    @Override
    protected void initData() {

    }

    // Form fields assigned by the view binding. They are package-private so that
    // PracticeDonateDetailActivity_ViewBinding can set them.
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.post_num)
    EditText postNum;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.remark)
    EditText remark;

    @Override
    public void onSubmitSuccess(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
        finish();
    }

    @Override
    public void onSubmitFailure(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
    }

    private void commitDonate() {
        // The dialog is shown before validation, so each early return has to dismiss it again.
        // Only phone and content are required; name, address, postcode and remark may be empty.
        loadingDialog.show();

        String n = name.getText().toString();
        String a = address.getText().toString();
        String pn = postNum.getText().toString();
        String r = remark.getText().toString();
        String p = phone.getText().toString();
        if (StringUtils.isEmpty(p)) {
            showToast("联系方式不能为空！");
            loadingDialog.dismiss();
            return;
        }
        String c = content.getText().toString();
        if (StringUtils.isEmpty(c)) {
            showToast("捐赠内容不能为空！");
            loadingDialog.dismiss();
            return;
        }

        // The argument order differs from the reading order above: phone comes before the
        // postcode.
        presenter.submitDonate(donateId + "", n, a, p, pn, c, r);
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                commitDonate();
                break;
        }
    }
}
