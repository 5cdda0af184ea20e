package com.ixnevex.cloud.webtv.pengzhou.home.messageactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * Lists three message categories and shows an unread marker on each one the caller flagged.
 */
public class MyMessageActivity extends BaseActivity {
    private Intent intent;
    private boolean[] haveMsg;
    @BindView(R.id.my_message_titlebar)
    TitlebarView myMessageTitlebar;
    @BindView(R.id.setting_tag)
    ImageView settingTag;
    @BindView(R.id.my_message_sx_tip)
    TextView myMessageSxTip;
    @BindView(R.id.my_message_sx)
    RelativeLayout myMessageSx;
    @BindView(R.id.my_message_qz_iv)
    ImageView myMessageQzIv;
    @BindView(R.id.my_message_qz_tip)
    TextView myMessageQzTip;
    @BindView(R.id.my_message_qz)
    RelativeLayout myMessageQz;
    @BindView(R.id.my_message_sys_iv)
    ImageView myMessageSysIv;
    @BindView(R.id.my_message_sys_tip)
    TextView myMessageSysTip;
    @BindView(R.id.my_message_sys)
    RelativeLayout myMessageSys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);

        // Expected order is private messages, circle comments, system messages; may be null when
        // the extra is absent.
        haveMsg = getIntent().getBooleanArrayExtra("havemsg");

        init();
    }

    private void init() {
        myMessageTitlebar.showMore(false).setTitle("我的消息")
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A null array leaves every tip at its layout default; a non-null array shorter than three
        // throws here.
        if (haveMsg != null) {
            if (haveMsg[0]) {
                myMessageSxTip.setVisibility(View.VISIBLE);
            } else {
                myMessageSxTip.setVisibility(View.GONE);
            }
            if (haveMsg[1]) {
                myMessageQzTip.setVisibility(View.VISIBLE);
            } else {
                myMessageQzTip.setVisibility(View.GONE);
            }
            if (haveMsg[2]) {
                myMessageSysTip.setVisibility(View.VISIBLE);
            } else {
                myMessageSysTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each entry opens MsgCommonActivity with "fromWho" 0, 1 or 2, matching the haveMsg index it
     * clears.
     */
    @OnClick({R.id.my_message_sx, R.id.my_message_qz, R.id.my_message_sys})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_message_sx:
                intent = new Intent(this, MsgCommonActivity.class);
                intent.putExtra("fromWho", 0);
                intent.putExtra("title", "私信列表");
                startActivity(intent);
                if (haveMsg != null) {
                    // Clears only the local flag; the tip stays visible, because init is not run
                    // again after the click.
                    haveMsg[0] = false;
                }
                break;
            case R.id.my_message_qz:
                intent = new Intent(this, MsgCommonActivity.class);
                intent.putExtra("fromWho", 1);
                intent.putExtra("title", "圈子评论");
                startActivity(intent);
                if (haveMsg != null) {
                    haveMsg[1] = false;
                }
                break;
            case R.id.my_message_sys:
                intent = new Intent(this, MsgCommonActivity.class);
                intent.putExtra("fromWho", 2);
                intent.putExtra("title", "系统消息");
                startActivity(intent);
                if (haveMsg != null) {
                    haveMsg[2] = false;
                }
                break;
        }
    }
}
