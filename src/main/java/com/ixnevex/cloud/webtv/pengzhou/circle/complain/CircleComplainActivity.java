/*
 * Shows a report form for a circle post, merges the ticked categories and any typed text into one
 * reason string, and sends it through CircleComplainPresenter. Each of the six check boxes mirrors
 * its state into a fixed slot of checkOptions, and the commit click reads that list rather than
 * the boxes. The post id, user name and report type come from intent extras and are passed on
 * unchanged. A loading dialog covers the request until one of the two ComplainView
 * callbacks dismisses it.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.complain;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(value = "circle_complain")
public class CircleComplainActivity extends BaseActivity implements CircleComplainContract.ComplainView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.btn_rumour)
    CheckBox btnRumour;
    @BindView(R.id.btn_illegal)
    CheckBox btnIllegal;
    @BindView(R.id.btn_violence)
    CheckBox btnViolence;
    @BindView(R.id.btn_pornographic)
    CheckBox btnPornographic;
    @BindView(R.id.btn_adv)
    CheckBox btnAdv;
    @BindView(R.id.btn_other)
    CheckBox btnOther;
    /**
     * Holds one option per box in the order rumour, illegal, violence, pornographic, adv, other.
     * The listeners address it by index 0 to 5, so reordering initViews without also changing the
     * listeners would record the wrong categories.
     */
    private List<CheckOption> checkOptions;
    private CircleComplainPresenter presenter;
    /**
     * Rebuilt on every commit click, so categories from an earlier attempt never carry over.
     */
    private StringBuffer selectedTypes;
    private String reason;
    private LoadingDialog.Builder loadingDialog2;

    // 需要传的参数
    private String circleId = "";
    private String username = "";
    private String complainType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_complain);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding must come before initViews and initListeners, which use title, commit and the
        // check boxes.
        ButterKnife.bind(this);

        presenter = new CircleComplainPresenter(this);

        // getStringExtra returns null for a missing extra, so a missing extra replaces the
        // empty-string default with null, and that null goes on to submitComplain.
        complainType = getIntent().getStringExtra("type");
        circleId = getIntent().getStringExtra("id");
        username = getIntent().getStringExtra("username");

        initViews();
        initListeners();
    }

    private void initViews() {
        title.setText("举报");
        checkOptions = new ArrayList<>();
        checkOptions.add(new CheckOption(false, "造谣传谣"));
        checkOptions.add(new CheckOption(false, "违法违规"));
        checkOptions.add(new CheckOption(false, "血腥暴力"));
        checkOptions.add(new CheckOption(false, "涉黄信息"));
        checkOptions.add(new CheckOption(false, "垃圾广告"));
        checkOptions.add(new CheckOption(false, "其他"));

        loadingDialog2 = new LoadingDialog.Builder(this);
        loadingDialog2.setTitle("提交中...");
        loadingDialog2.setCanceledOnTouchOutside(false);
        loadingDialog2.setCancelable(true);
    }

    private void initListeners() {
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each ticked option adds its name and a comma. With the first and fifth boxes
                // ticked, the buffer holds "造谣传谣,垃圾广告,".
                selectedTypes = new StringBuffer();
                for (int i = 0; i < checkOptions.size(); i++) {
                    if (checkOptions.get(i).isCheck()) {
                        selectedTypes.append(checkOptions.get(i).getName() + ",");
                    }
                }
                // With no box ticked the buffer is empty, so the user only gets the prompt;
                // nothing is sent and the dialog stays hidden.
                if (StringUtils.isNotEmpty(selectedTypes.toString())) {
                    if (StringUtils.isNotEmpty(content.getText().toString())) {
                        // append writes the typed text onto selectedTypes itself, giving for
                        // example "造谣传谣,垃圾广告," followed by the text.
                        reason = selectedTypes.append(content.getText().toString()).toString();
                    } else {
                        reason = selectedTypes.substring(0, selectedTypes.length() - 1);
                    }
                    // The dialog is built as non-cancelable and is dismissed only in
                    // onSubmitSuccess or onSubmitFailure, so it stays up until the presenter
                    // reports one of them.
                    loadingDialog2.show();
                    presenter.submitComplain(circleId, username, complainType, reason);
                } else {
                    Toasty.normal(CircleComplainActivity.this, "请选择举报类型！").show();

                }
            }
        });

        btnRumour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Copies this box's state into slot 0; the if/else amounts to setCheck(isChecked),
                // and the other five listeners do the same for slots 1 to 5.
                if (isChecked) {
                    checkOptions.get(0).setCheck(true);
                } else {
                    checkOptions.get(0).setCheck(false);
                }
            }
        });

        btnIllegal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkOptions.get(1).setCheck(true);
                } else {
                    checkOptions.get(1).setCheck(false);
                }
            }
        });

        btnViolence.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkOptions.get(2).setCheck(true);
                } else {
                    checkOptions.get(2).setCheck(false);
                }
            }
        });

        btnPornographic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkOptions.get(3).setCheck(true);
                } else {
                    checkOptions.get(3).setCheck(false);
                }
            }
        });

        btnAdv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkOptions.get(4).setCheck(true);
                } else {
                    checkOptions.get(4).setCheck(false);
                }
            }
        });

        btnOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkOptions.get(5).setCheck(true);
                } else {
                    checkOptions.get(5).setCheck(false);
                }
            }
        });
    }

    @Override
    public void onSubmitSuccess(String reulst) {
        loadingDialog2.dismiss();
        Toasty.normal(this, reulst).show();
        finish();
    }

    @Override
    public void onSubmitFailure(String result) {
        loadingDialog2.dismiss();
        Toasty.normal(this, result).show();
    }

    @Override
    protected void onResume() {
        // Both analytics SDKs mark the page as started on resume and ended on pause under the same
        // page name, so the names here and in onPause must stay identical for the visits to pair
        // up.
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "圈子举报");
        MobclickAgent.onPageStart("圈子举报");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "圈子举报");
        MobclickAgent.onPageEnd("圈子举报");
        MobclickAgent.onPause(this);
    }

    /**
     * Holds one category name and whether its box is ticked. As a non-static inner class, each
     * instance keeps a reference to the activity.
     */
    public class CheckOption implements Serializable {
        private boolean isCheck;
        private String name;

        CheckOption(boolean isCheck, String name) {
            this.isCheck = isCheck;
            this.name = name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
