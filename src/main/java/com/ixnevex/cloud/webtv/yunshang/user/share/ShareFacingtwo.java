/*
 * Shows the current user's share card with avatar, nickname, invite code and a QR image view, and
 * forwards share and copy taps to a ShareHelper. The profile values are read from AppContext
 * config under headicon, nickName and code. The helper is created last in initViews with the QR
 * image view, and it is released in onDestroy before the base class tears down.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;

@Route("share_Facingtwo")
public class ShareFacingtwo extends BaseActivity {

    @BindView(R.id.qrimg)
    ImageView qrimg;
    @BindView(R.id.userImg)
    ImageView userImg;    //用户头像
    @BindView(R.id.username)
    TextView username;    //用户名字
    @BindView(R.id.describe2)
    TextView describe2;   // 描述
    @BindView(R.id.share_code)
    TextView share_code;  //邀请码
    /**
     * Created in initViews; onClick and onDestroy both dereference it, so initViews must have run.
     */
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode);

        // As elsewhere, the light status bar flag needs API 23, so only those versions get a white
        // bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding must come before initViews, which fills the bound views.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The app's name is taken from resources, so the line follows the app's string resource.
        describe2.setText("立刻扫码，我在" + getString(R.string.app_name) + "等你");

        String headicon = (String) AppContext.getInstance().getConfigValue("headicon");
        Glide.with(this).load(headicon)
                .apply(new RequestOptions().centerCrop()
                        .error(R.drawable.comment_head_default).circleCrop())
                .into(userImg);
        // The same config key that FriendListFragment sends as inviteCode, shown here unchanged.
        String code = (String) AppContext.getInstance().getConfigValue("code");
        share_code.setText(code);
        String nickName = (String) AppContext.getInstance().getConfigValue("nickName");
        username.setText(nickName);
        // Built after the other views are filled, and given the QR image view to work with.
        shareHelper = new ShareHelper(this, 200, qrimg);
    }

    /**
     * One handler serves all six ids; it switches on the clicked view's id, and any other id does
     * nothing.
     */
    @OnClick({R.id.back, R.id.share_circle, R.id.share_wechat, R.id.share_qq, R.id.share_message, R.id.share_code_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_circle:
                // The share targets are selected by these string keys, passed to ShareHelper as
                // they stand.
                shareHelper.share("Circle");
                break;
            case R.id.share_wechat:
                shareHelper.share("WeiXin");
                break;
            case R.id.share_qq:
                shareHelper.share("QQ");
                break;
            case R.id.share_message:
                shareHelper.shareByMessage();
                break;
            case R.id.share_code_copy:
                shareHelper.copyCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is released before super.onDestroy, while the activity is still intact.
        shareHelper.release();
        super.onDestroy();
    }
}
