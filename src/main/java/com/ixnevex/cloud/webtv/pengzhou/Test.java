package com.ixnevex.cloud.webtv.pengzhou;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A plain test screen: a button, a text and an edit field. The push receiver names it as the
 * launcher component of the intent it prepares.
 */
public class Test extends BaseActivity {

    @BindView(R.id.test_btn)
    Button testBtn;
    @BindView(R.id.test_tv)
    TextView testTv;
    @BindView(R.id.test_ed)
    EditText testEd;
    @BindView(R.id.mylayout)
    LinearLayout mylayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }
}
