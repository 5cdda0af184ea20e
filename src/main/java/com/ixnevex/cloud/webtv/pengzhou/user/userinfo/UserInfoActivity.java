/*
 * Lets the logged-in user change avatar, sex and email, then saves the changes through a chain of
 * presenter calls. Pressing commit shows a loading dialog and, if a new avatar has finished
 * loading, uploads it first; headSuccess then either sends the other changed fields or goes
 * straight to a profile refresh, and changeSuccess also ends in that refresh. userInfoSuccess
 * copies the fresh profile into MyConfig, stores it with Hawk, posts a sticky login event and
 * closes the screen, while each error callback dismisses the dialog and shows a toast. The flags
 * isHeadChanged and isChange carry state from the click to those later callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.userinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.Base64Parse;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.List;

@Route("userinfo")
public class UserInfoActivity extends BaseActivity implements UserInfoContract.UserInfoView {
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.sex_layout)
    LinearLayout sexLayout;

    private UserInfoPresenter mPresenter;
    /**
     * Decoded avatar set by the Glide listener in onActivityResult; it is what commit encodes and
     * uploads.
     */
    private Bitmap bitmap;
    private RequestOptions options;//Glide的图片加载配置Options
    /**
     * Label shown when the screen opened; commit compares the current label against it to detect a
     * change of sex.
     */
    private String sex;//当前的性别
    /**
     * The dialog's item indexes and the labels used in initView and getSex all rely on these three
     * strings in this order.
     */
    private String[] mSex = {"男","女","保密"};
    /**
     * Choice held while the sex dialog is open; it is copied into the label only when OK is
     * pressed.
     */
    private int mSexIndex = 0;
    /**
     * Set on commit and read again in headSuccess, so an avatar upload can be followed by the
     * field update.
     */
    private boolean isChange = false;
    /**
     * Becomes true only after a picked image has loaded into bitmap; cleared when the upload fails
     * or no bitmap exists.
     */
    private boolean isHeadChanged = false;
    private LoadingDialog.Builder builder;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sex)
    TextView mSexTv;
    @BindView(R.id.email)
    EditText mEmail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // The light-status-bar flag used below needs API 23, so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must follow setContentView, because binding looks the views up in that layout, and must
        // come before initView, which uses them.
        ButterKnife.bind(this);
        mPresenter = new UserInfoPresenter(this);
        initView();
        setListener();
    }

    private void initView(){
        title.setText("编辑资料");
        nickname.setText(MyConfig.nickName);
        // Maps the stored code to a label: M gives 男, F gives 女, and C or any other value gives
        // 保密.
        switch (MyConfig.sex){
            case "M":
                sex = "男";
                break;
            case "F":
                sex = "女";
                break;
            case "C":
                sex = "保密";
                break;
            default:
                sex = "保密";
                break;
        }
        mSexTv.setText(sex);
        if (StringUtils.isNotEmpty(MyConfig.email)){
            // The saved email is only a hint, so the field's text starts empty.
            mEmail.setHint(MyConfig.email);
        }
        options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)
                .priority(Priority.HIGH);
        // Shows the current avatar; the same options are reused for the picked image and when
        // restoring after an error.
        Glide.with(this)
                .load(MyConfig.headicon)
                .apply(options)
                .into(headIcon);
        builder = new LoadingDialog.Builder(this);
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
    }

    private void setListener(){
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear button is hidden only here; the watcher below shows it again once text
                // is entered.
                mEmail.setText("");
                clear.setVisibility(View.GONE);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single picture from gallery or camera, cropped 1:1 and compressed; the result
                // arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(UserInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .circleDimmedLayer(false)
                        .cropWH(80,80)
                        .withAspectRatio(1,1)
                        .freeStyleCropEnabled(true)
                        .enableCrop(true)
                        .compress(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        sexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preselects the current label: for 女 the loop stops at index 1, and an unmatched
                // label falls back to 0.
                String sex = mSexTv.getText().toString();
                int index = 0;
                for (int i=0;i<mSex.length;i++){
                    if (sex.equalsIgnoreCase(mSex[i])){
                        index = i;
                        break;
                    }
                }
                // Reset so that pressing OK without tapping an item keeps the current choice
                // instead of one left over from an earlier dialog.
                mSexIndex = index;
                AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
                builder.setTitle("请选择性别");
                builder.setSingleChoiceItems(mSex, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSexIndex = which;
                    }
                });
                builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the OK button writes the choice; closing the dialog any other way
                        // leaves the label as it was.
                        mSexTv.setText(mSex[mSexIndex]);
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the clear button; deleting the text by hand does not hide it.
                if (StringUtils.isNotEmpty(s.toString())){
                    clear.setVisibility(View.VISIBLE);
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Computed before the branch because headSuccess reads it after the upload; the
                // email part compares the field text, which starts empty, with MyConfig.email.
                isChange = !mSexTv.getText().toString().equals(sex) || !mEmail.getText().toString().equals(MyConfig.email);
                builder.show();
                if (isHeadChanged){
                    // A changed avatar with no bitmap sends no request: the dialog closes, an
                    // error is shown, the old avatar is restored and the flag cleared.
                    if (bitmap != null){
                        String headicon = Base64Parse.bitmapToBase64(bitmap);
                        mPresenter.upLoadHead(headicon);
                    } else {
                        builder.dismiss();
                        Toasty.error(UserInfoActivity.this, "头像上传出错！", Toast.LENGTH_SHORT, true).show();
                        Glide.with(UserInfoActivity.this).load(MyConfig.headicon).apply(options).into(headIcon);
                        isHeadChanged = false;
                    }
                } else {
                    if (!mSexTv.getText().toString().equals(sex)){
                        isChange = true;
                    }
                    if (!mEmail.getText().toString().equals(MyConfig.email)){
                        isChange = true;
                    }
                    if (isChange){
                        // Sex is sent as its M/F/C code, the email as typed, and the nickname
                        // unchanged from MyConfig.
                        mPresenter.changeInfo(getSex(mSexTv.getText().toString()),mEmail.getText().toString(),MyConfig.nickName);
                    } else {
                        // Nothing changed, so the dialog is closed and a warning asks the user to
                        // pick something to edit.
                        builder.dismiss();
                        Toasty.warning(UserInfoActivity.this, "请选择您要修改的信息！", Toast.LENGTH_SHORT, true).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty or null selection leaves the avatar and both flags untouched.
                if (selectList != null && selectList.size() > 0){
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
                    // The compressed file is loaded because the picker was opened with
                    // compress(true).
                    requestBuilder.load(selectList.get(0).getCompressPath())
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // Returning false lets Glide show its error image; the flag
                                    // and bitmap keep their earlier values.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false still lets Glide put the image into
                                    // headIcon; only a loaded image marks the avatar as changed.
                                    bitmap = resource;
                                    isHeadChanged = true;
                                    return false;
                                }
                            })
                            .apply(options)
                            .into(headIcon);
                }
                break;
        }
    }

    @Override
    public void headError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        // Restores the saved avatar and clears the flag; bitmap stays set but is ignored until
        // another image loads.
        Glide.with(this).load(MyConfig.headicon).apply(options).into(headIcon);
        isHeadChanged = false;
    }

    @Override
    public void headSuccess() {
        // Upload done: if sex or email also changed, send them next, otherwise go straight to the
        // profile refresh; the dialog stays open either way.
        if (isChange){
            mPresenter.changeInfo(getSex(mSexTv.getText().toString()),mEmail.getText().toString(),MyConfig.nickName);
        } else {
            mPresenter.getUserInfo(MyConfig.userName);
        }
    }

    @Override
    public void changeError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void changeSuccess() {
        // Keeps the dialog open under a new title while the profile is fetched again.
        builder.setTitle("更新信息...");
        mPresenter.getUserInfo(MyConfig.userName);
    }

    @Override
    public void userInfoSuccess(UserInfoBean bean) {
        builder.dismiss();
        Toasty.success(this, "信息成功修改并更新！", Toast.LENGTH_SHORT, true).show();
        if (StringUtils.isEmpty(bean.getNickName())){
            // A missing nickname is built from the username by keeping the first three characters
            // and everything from the eighth on, so abcdefghijk becomes abc****hijk; this needs a
            // username of at least seven characters.
            MyConfig.nickName = bean.getUsername().substring(0,3) + "****" + bean.getUsername().substring(7);
        } else {
            MyConfig.nickName = bean.getNickName();
        }
        MyConfig.userName = bean.getUsername();
        MyConfig.headicon = bean.getLogo();
        if (StringUtils.isEmpty(bean.getSex())){
            // An empty sex is stored as C, which initView shows as 保密.
            MyConfig.sex = "C";
        } else {
            MyConfig.sex = bean.getSex();
        }
        MyConfig.email = bean.getEmail();
        MyConfig.phoneNum = bean.getTelphone();
        // The refreshed profile is saved under the key login, and the sticky event still reaches
        // subscribers that register after it is posted.
        Hawk.put("login",bean);
        BusFactory.getBus().postSticky(new Event.LoginMessage(true));
        finish();
    }

    @Override
    public void userInfoError(String msg) {
        builder.dismiss();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    private String getSex(String sex){
        String upSex;
        // Inverse of the mapping in initView; surrounding spaces are trimmed and any unknown label
        // becomes C.
        switch (sex.trim()){
            case "男":
                upSex = "M";
                break;
            case "女":
                upSex = "F";
                break;
            case "保密":
                upSex = "C";
                break;
            default:
                upSex = "C";
                break;
        }
        return upSex;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics SDKs get a page start here and the matching end in onPause, under the
        // same page name.
        StatService.onResume(this);
        StatService.onPageStart(this, "资料编辑");
        MobclickAgent.onPageStart("资料编辑");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "资料编辑");
        MobclickAgent.onPageEnd("资料编辑");
        MobclickAgent.onPause(this);
    }
}
