/*
 * Shows a full-screen QR scanner and returns the decoded text to whichever screen started it.
 * onCreate runs in a fixed order: window setup, layout, view binding, then the capture fragment
 * and the click listeners. The capture fragment is given a custom camera layout and
 * resultListener, which sends back result_type and result_string extras and closes the screen. A
 * cancel button closes the screen with no result, and a light button turns the torch on or off,
 * tracked in flashOn.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ScanCode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.tools.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

@Route("scan_code")
public class ScanCodeActivity extends BaseActivity {
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.camera_light)
    TextView cameraLight;
    private boolean flashOn = false;
    private CaptureFragment captureFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must run before setContentView on the next line, because Android rejects window
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_code);
        // Fullscreen is applied only on API 19 and above, so older devices keep their status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags
                    (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Binding has to come before initListeners, because cancel and cameraLight stay null until
        // it runs.
        ButterKnife.bind(this);
        initCaptureFragment();
        initListeners();
    }

    private void initCaptureFragment() {
        captureFragment = new CaptureFragment();
        // The custom layout and the analyze callback are set on the fragment before it is passed
        // on in the next line, so the scan uses them from the start.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(resultListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    private void initListeners() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cameraLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flashOn holds the state from before this tap. The branch passes the opposite of
                // that value to isLightEnable and shows the matching drawable, and only after that
                // is the flag inverted, so the first tap turns the torch on.
                if (!flashOn) {
                    CodeUtils.isLightEnable(true);
                    StringUtils.modifyTextViewDrawable(cameraLight, getResources().getDrawable(R.drawable.scan_code_light_on), 1);

                } else {
                    CodeUtils.isLightEnable(false);
                    StringUtils.modifyTextViewDrawable(cameraLight, getResources().getDrawable(R.drawable.scan_code_light_off), 1);
                }
                flashOn = !flashOn;
            }
        });
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback resultListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Both outcomes return RESULT_OK, so callers must read result_type to tell them apart:
            // 1 on success with the decoded text, 2 on failure.
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            ScanCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ScanCodeActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            // On failure an empty string is stored rather than leaving the key absent, so
            // result_string is always present in the returned bundle.
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            ScanCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ScanCodeActivity.this.finish();
        }
    };
}
