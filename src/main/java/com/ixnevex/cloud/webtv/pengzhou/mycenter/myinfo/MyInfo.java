/*
 * Lets a logged-in user change avatar, sex and email on one screen, while the nickname is shown
 * but locked, and sends the edits to the server through MyInfoPresenter. onCreate builds the
 * presenter, whose start() calls back into init() to fill the widgets from the MyConfig globals
 * and attach listeners. A field that differs from its stored value enables the title bar's save
 * button, which stays disabled until then. Saving may first post the new avatar, then sends the
 * profile edit. On success the presenter fetches the user record, and getUserInfoSuccess writes it
 * back into MyConfig and the Hawk cache, broadcasts "login" and closes the screen.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.myinfo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.utils.Base64Parse;
import com.ixnevex.cloud.webtv.pengzhou.utils.HawkCacheUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.ImageLoader.GlideCircleTransform;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.CircleImageView;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.umeng.socialize.utils.Log;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

/**
 * Acts as the view half of MyInfoContract; every result from the presenter arrives through the
 * overridden callbacks below.
 */
public class MyInfo extends BaseActivity implements MyInfoContract.MyInfoView {

    @BindView(R.id.myinfo_title)
    TitlebarView myinfoTitle;
    @BindView(R.id.myinfo_icon)
    CircleImageView myinfoIcon;
    @BindView(R.id.myinfo_icon_rl)
    RelativeLayout myinfoIconRl;
    @BindView(R.id.myinfo_nickname)
    EditText myinfoNickname;
    @BindView(R.id.myinfo_name_cancel)
    ImageView myinfoNameCancel;
    @BindView(R.id.myinfo_sex_tv)
    TextView myinfoSexTv;
    @BindView(R.id.myinfo_sex_rl)
    RelativeLayout myinfoSexRl;
    @BindView(R.id.myinfo_email_ed)
    EditText myinfoEmailEd;
    @BindView(R.id.myinfo_email_cancel)
    ImageView myinfoEmailCancel;
    @BindView(R.id.myinfo_email_tv)
    TextView myinfoEmailTv;
    @BindView(R.id.myinfo_email_rl)
    RelativeLayout myinfoEmailRl;

    private String headpath;
    /**
     * Choices shown in the sex dialog; mSexIndex indexes into this array and getSex maps these
     * labels back to M, F or C.
     */
    private String[] mSex = {"男", "女", "保密"};
    private int mSexIndex = 0;

    /**
     * Avatar decoded by Glide after the picker returns; it is only read on save, and only when
     * headChanged is also set.
     */
    private Bitmap bitmap;
    private MyInfoPresenter mPresenter;

    private String headIcon;//修改后的头像转为Base64字符串
    /**
     * Label derived from MyConfig.sex in init; the sex TextWatcher compares the shown text with it
     * to decide whether to enable save.
     */
    private String sex;
    private String upSex;//请求修改数据上边的判断后的数据
    private String mEmail;
    private String mNickName;

    private boolean headChanged = false;//判断是否修改了头像


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        ButterKnife.bind(this);
        // Binding must come before start(), because start() calls init(), which dereferences the
        // bound views.
        mPresenter = new MyInfoPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        myinfoTitle.setTitle("编辑资料").showMore(true).showMoreWindow().setImageResource(R.drawable.modify_save);
        // Save starts disabled and is only re-enabled by the watchers or by a loaded avatar; none
        // of them disables it again if a value is reverted.
        myinfoTitle.showMoreWindow().setEnabled(false);
        myinfoTitle.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfo.this.finish();
            }
        });
        myinfoNickname.setText(MyConfig.nickName);
        //不可编辑
        myinfoNickname.setEnabled(false);
        // Attached after the setText above, so the initial fill neither shows the clear icon nor
        // enables save.
        myinfoNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s.toString())) {
                    myinfoNameCancel.setVisibility(View.GONE);
                } else {
                    myinfoNameCancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    // Enables save only for a non-empty name that differs from MyConfig.nickName;
                    // clearing the field runs this with an empty string and enables nothing.
                    if (!s.toString().equals(MyConfig.nickName)) {
                        myinfoTitle.showMoreWindow().setEnabled(true);
                    }
                }
            }
        });
        myinfoNameCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myinfoNickname.setText("");
            }
        });
        // A switch on a String throws on null, so MyConfig.sex must be set; getUserInfoSuccess
        // stores "C" when the server sends an empty sex.
        switch (MyConfig.sex) {
            case "C":
                sex = "保密";
                break;
            case "F":
                sex = "女";
                break;
            case "M":
                sex = "男";
                break;
            default:
                sex = "保密";
                break;
        }
        myinfoSexTv.setText(sex);
        myinfoSexRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sex = myinfoSexTv.getText().toString();
                // Falls back to index 0 ("男") when the shown label matches none of mSex.
                int index = 0;
                for (int i = 0; i < mSex.length; i++) {
                    if (sex.equalsIgnoreCase(mSex[i])) {
                        index = i;
                        break;
                    }
                }
                // Reset to the current label's index so pressing OK without touching the list
                // keeps the current sex.
                mSexIndex = index;
                AlertDialog.Builder builder = new AlertDialog.Builder(MyInfo.this);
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
                                // Changing the label runs the sex TextWatcher below, which decides
                                // whether save becomes enabled.
                                myinfoSexTv.setText(mSex[mSexIndex]);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        myinfoSexTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: stored sex "女", user picks "男", the text no longer equals sex, so save
                // is enabled; picking "女" again leaves it enabled.
                if (!editable.toString().equalsIgnoreCase(sex)) {
                    myinfoTitle.showMoreWindow().setEnabled(true);
                }
            }
        });
        // The stored email is only a hint, so the field starts empty; an empty field on save means
        // keep MyConfig.email.
        if (StringUtils.isNotEmpty(MyConfig.email)) {
            myinfoEmailEd.setHint(MyConfig.email);
        }
        myinfoEmailEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    myinfoEmailCancel.setVisibility(View.VISIBLE);
                    // Shows the clear icon for any text, but enables save only when the text
                    // differs from MyConfig.email.
                    if (!s.toString().equals(MyConfig.email)) {
                        myinfoTitle.showMoreWindow().setEnabled(true);
                    }
                } else {
                    myinfoEmailCancel.setVisibility(View.GONE);
                }
            }
        });
        myinfoEmailCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myinfoEmailEd.setText("");
            }
        });
        // With no stored avatar URL the view keeps its layout drawable.
        if (StringUtils.isNotEmpty(MyConfig.headicon)) {
            Glide.with(this).load(MyConfig.headicon).
                    transform(new GlideCircleTransform(this)).
                    error(R.drawable.comment_head_default).
                    into(myinfoIcon);
        }
        myinfoIconRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission applies only from API 23; below that the picker opens at
                // once, and above it a missing grant is requested and resumed in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(MyInfo.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(MyInfo.this);
                    } else {
                        pictureChoose();
                    }
                } else {
                    pictureChoose();
                }
            }
        });
        myinfoTitle.showMoreWindow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar upload and the profile edit are sent one after the other without
                // waiting on each other; the loading indicator is cleared by getUserInfoSuccess or
                // by any error callback, not by upLoadHeadSuccess.
                showSimpleLoading();
                if (headChanged && bitmap != null) {
                    headIcon = Base64Parse.bitmapToBase64(bitmap);
                    mPresenter.upLoadHeadIconHttpInvoke(MyConfig.userName, headIcon);
                }
                // An empty field keeps the stored email; a non-empty invalid one stops here after
                // the avatar upload may already have been sent.
                if (StringUtils.isEmpty(myinfoEmailEd.getText().toString())) {
                    mEmail = MyConfig.email;
                } else {
                    if (StringUtils.isEmail(myinfoEmailEd.getText().toString())) {
                        mEmail = myinfoEmailEd.getText().toString();
                    } else {
                        showToast("请填写正确的邮箱！");
                        dismissSimpleLoading();
                        return;
                    }
                }
                // An empty nickname falls back to MyConfig.nickName, so the request never carries
                // an empty name.
                if (StringUtils.isEmpty(myinfoNickname.getText().toString())) {
                    mNickName = MyConfig.nickName;
                } else {
                    mNickName = myinfoNickname.getText().toString();
                }
                // The edit is only sent with a valid token; otherwise loading is dismissed and the
                // login screen opens.
                if (CompareToken.isTokenValid(MyInfo.this)) {
                    // getSex turns the shown label into the code the server takes, e.g. "女"
                    // becomes "F".
                    mPresenter.changeInfoHttpInvoke(MyConfig.userName, getSex(myinfoSexTv.getText().toString()), mEmail, mNickName);
                } else {
                    showToast("登录失效，请重新登录");
                    dismissSimpleLoading();
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);
                }
            }
        });
    }

    /**
     * Left empty because onCreate creates the presenter itself and keeps it in mPresenter.
     */
    @Override
    public void setPresenter(MyInfoContract.MyInfoPresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        dismissSimpleLoading();
    }

    @Override
    public void showSuccess() {
        // The edit was accepted, so the user record is fetched again to refresh the local copies
        // before closing.
        Log.i("@@@MyInfo", "修改信息成功，等待更新...");
        mPresenter.getUserInfoHttpInvoke(MyConfig.userName);
    }

    @Override
    public void upLoadHeadSuccess() {
        // Only logs; the loading indicator stays up until the profile chain ends.
        Log.i("@@@@MyInfo", "成功上传头像！");
    }

    @Override
    public void upLoadHeadError(String msg) {
        showToast(msg);
        dismissSimpleLoading();
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        dismissSimpleLoading();
        showToast("修改信息成功！");
        // Overwrites the MyConfig globals from the fetched record so that other screens reading
        // them see the new values.
        MyConfig.nickName = bean.getNickName();
        MyConfig.userName = bean.getUsername();
        MyConfig.headicon = bean.getLogo();
        if (StringUtils.isEmpty(bean.getSex())) {
            MyConfig.sex = "C";
        } else {
            MyConfig.sex = bean.getSex();
        }
        MyConfig.email = bean.getEmail();
        MyConfig.phoneNum = bean.getTelphone();
        String gsonString = new Gson().toJson(bean);
        // Stores the record as JSON under the key "login", then sends a broadcast with the action
        // "login" before finishing.
        HawkCacheUtil.getInstance().putCache("login", gsonString);
        Intent intent = new Intent();
        intent.setAction("login");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void getUserInfoError(String msg) {
        showToast(msg);
        dismissSimpleLoading();
    }

    private void pictureChoose() {
        // Asks for a 640 by 640 crop with compression, preview and a camera entry; the single
        // result arrives in resultCallback.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)
                .setCompress(true)
                .setEnableCrop(true)
                .setCropW(640)
                .setCropH(640)
                .setEnablePreview(true)
                .setShowCamera(true)
                .setGrade(3)
                .setSelectMode(2)
                .create();
        PictureConfig.getInstance().init(options).openPhoto(MyInfo.this, resultCallback);
    }

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {

        @Override
        public void onSelectSuccess(LocalMedia media) {
            // Chooses which file to show: cropped but uncompressed uses the cut path, neither
            // cropped nor compressed uses the original path, and any compressed result uses the
            // compressed path.
            if (media.isCut() && !media.isCompressed()) {
                //裁剪不压缩
                headpath = media.getCutPath();
            } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                //原图
                headpath = media.getPath();
            } else {
                //压缩
                headpath = media.getCompressPath();
            }
            if (media != null) {
                // Only a successful decode stores the bitmap, sets headChanged and enables save;
                // without one, saving sends no avatar.
                Glide.with(MyInfo.this).asBitmap().load(headpath).error(R.drawable.comment_head_default).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        myinfoIcon.setImageBitmap(bitmap);
                        headChanged = true;
                        myinfoTitle.showMoreWindow().setEnabled(true);
                    }
                });
            }
        }

        @Override
        public void onSelectSuccess(List<LocalMedia> medias) {

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 100 is the request code PermissionUtils.checkSDCardPermission asks with
        if (requestCode == 100) {
            // Only the first grant result is checked; an empty result array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pictureChoose();
            } else {
                showToast("您没有授权存储或相机权限，请在手机设置中授权！");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Trims the label before matching; any unknown label becomes "C". The code is also kept in
     * upSex.
     */
    private String getSex(String sex) {
        switch (sex.trim()) {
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
}
