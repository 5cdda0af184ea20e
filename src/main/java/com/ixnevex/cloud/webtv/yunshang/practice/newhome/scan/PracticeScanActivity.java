/*
 * Scans a QR code through an embedded CaptureFragment and sends the decoded text, with the stored
 * user name, to ScanPresenter as a sign-in. initView must run before any scan so that the
 * presenter exists when the capture callback fires. The callback keeps userName and scanResult in
 * fields, so a later sign-out can reuse the same code without another scan. The presenter answers
 * through the ScanView methods: success closes the screen, failure leaves it open for another
 * scan, and showSignOutDialog offers a sign-out when the user is already signed in.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan.contract.ScanView;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CustomDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

@Route(value = "practice_scan")
public class PracticeScanActivity extends NewBaseActivity implements ScanView {

    private ScanPresenter scanPresenter;
    private String userName;
    /**
     * Last decoded QR text, kept so that the sign-out button in showSignOutDialog can send it
     * again.
     */
    private String scanResult;

    @BindView(R.id.light_btn)
    ToggleButton lightBtn;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.fullScreen(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_scan;
    }

    @Override
    protected void initView() {
        scanPresenter = new ScanPresenter(this);

        CaptureFragment captureFragment = new CaptureFragment();
        // The scanner fragment draws its camera view from the practice_scan_camera layout instead
        // of its default one.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.practice_scan_camera);
        // Every decode result from the camera arrives in captureCallback below.
        captureFragment.setAnalyzeCallback(captureCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void initData() {
        lightBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The camera light follows the toggle's checked state.
                    CodeUtils.isLightEnable(true);
                } else {
                    CodeUtils.isLightEnable(false);
                }
            }
        });
    }

    CodeUtils.AnalyzeCallback captureCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // The progress dialog stays up until the presenter calls onSignInSuccess or
            // onSignInFailed.
            showDefaultProgressDialog();
            // The user name is read from app config on every scan and stored in the field, so the
            // later sign-out request uses the same name.
            userName = (String) AppContext.getInstance().getConfigValue("userName");
            scanResult = result;
            scanPresenter.scanSign(userName, scanResult, "signIn");
        }

        @Override
        public void onAnalyzeFailed() {
            showToast("解析二维码失败！");
        }
    };

    @OnClick(R.id.cancel_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSignInSuccess(String msg) {
        dismissProgressDialog();
        showToast(msg);

        finish();
    }

    /**
     * On failure the screen stays open so the user can scan again; only success closes it.
     */
    @Override
    public void onSignInFailed(String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void showSignOutDialog() {
        new CustomDialog.Builder(this)
                .layout(R.layout.dialog_edu_course_teacher)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setText(R.id.title, "已签到，是否签退？如果提前签退将会影响您的服务时长！")
                .setOnClickListener(R.id.negative_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Declining the sign-out closes the whole scan screen, not just the
                        // dialog.
                        finish();
                    }
                })
                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Sends the user name and code from the last scan again, this time as a
                        // sign-out instead of a sign-in.
                        scanPresenter.scanSign(userName, scanResult, "signOut");
                    }
                })
                .show();
    }
}
