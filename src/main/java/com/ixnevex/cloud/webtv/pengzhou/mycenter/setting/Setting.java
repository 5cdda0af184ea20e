/*
 * Settings screen that toggles no-picture mode, shows and clears the image cache size, logs the
 * user out, submits an invite code and checks for a newer app version. onCreate binds the views
 * and creates a SettingPresenter, whose start() calls back into init(), where every listener is
 * attached. The presenter makes the network requests and reports back through the SetView
 * callbacks. versionSuccess then either offers to install a matching APK already under PATH or
 * opens an update dialog that starts UpdateVersionService. Login state comes from Hawk's "login"
 * key, and shared settings live in static MyConfig fields.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.setting;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpDateVersionBean;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.service.UpdateVersionService;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.GlideCacheUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.SpfManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.webview.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.ixnevex.cloud.webtv.pengzhou.view.dialog.MyDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.dialog.UpDateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Setting extends BaseActivity implements SettingContract.SetView {


    @BindView(R.id.setting_titlebar)
    TitlebarView settingTitlebar;
    @BindView(R.id.setting_nopicture_btn)
    ImageButton settingNopictureBtn;
    @BindView(R.id.setting_nopicture)
    RelativeLayout settingNopicture;
    @BindView(R.id.setting_clear)
    RelativeLayout settingClear;
    @BindView(R.id.setting_tag)
    ImageView settingTag;
    @BindView(R.id.setting_version)
    RelativeLayout settingVersion;
    @BindView(R.id.setting_curversion)
    TextView settingCurversion;
    @BindView(R.id.setting_cancel_login)
    TextView settingCancelLogin;
    @BindView(R.id.setting_invitecode_edit)
    EditText settingInvitecodeEdit;
    @BindView(R.id.setting_invitecode_commit)
    Button settingInvitecodeCommit;
    @BindView(R.id.clearcache_tv)
    TextView clearcacheTv;

    private String versionName; //发布的实际版本信息
    /**
     * Filled from PackageInfo in init(). If the package lookup fails it stays 0, so any positive
     * server versioncode then counts as newer.
     */
    private int versionCode;    //发布的Code

    private SettingPresenter settingPresenter;

    /**
     * Logout confirmation dialog, rebuilt on every tap of the logout text.
     */
    private MyDialog.builder myDialog;

    /**
     * Update prompt built by upDateVersion; its "更新" button starts the download service.
     */
    private UpDateDialog.builder mDialog;

    /**
     * Version data from the latest versionSuccess. upDateVersion and the update button read its
     * url, name and intro fields from here.
     */
    private UpDateVersionBean mBean;

    /**
     * Set by isDownLoad to the first file under PATH whose MD5 equals CacheUitls.apkMD5. The
     * install dialog hands it to buildApk.
     */
    private File apkFile;

    private MyDialog.builder installDialog;

    /**
     * The server's version name. isDownLoad needs it to accept an APK only if the file name
     * contains it.
     */
    private String newVersionName;

    /**
     * Download directory on external storage. versionSuccess creates it when it is missing, and
     * isDownLoad scans it for APKs.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/pengzhou";

    /**
     * Directory handle for PATH, assigned in versionSuccess; isDownLoad reads it, so it must not
     * run before this is set.
     */
    private File file;

    /**
     * APK candidates that isDownLoad collects from PATH before comparing their MD5s.
     */
    private List<File> fileList = new ArrayList<>();

    /**
     * Clear-cache confirmation dialog, rebuilt on every tap.
     */
    private MyDialog.builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Views must be bound before start(), because start() calls init(), which uses every bound
        // field.
        ButterKnife.bind(this);

        settingPresenter = new SettingPresenter(this);
        settingPresenter.start();
    }

    @Override
    public void init() {

        // Hides the title bar's extra menu; the back button just closes this screen.
        settingTitlebar
                .showMore(false)
                .setTitle("设置")
                .getBackBtn()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        finish();
                    }
                });


            /*
            判断用户是否登录
             */
        if (Hawk.contains("login")) {

            // The logout entry is shown only when Hawk holds a "login" entry.
            settingCancelLogin.setVisibility(View.VISIBLE);
        }

        // GlideCacheUtil reports the size as a string; an empty string hides the label entirely
        // instead of showing a blank size.
        if (StringUtils.isEmpty(GlideCacheUtil.getInstance().getCacheSize(this))) {

            clearcacheTv.setVisibility(View.GONE);
        } else {

            clearcacheTv.setText("缓存大小：" + GlideCacheUtil.getInstance()
                    .getCacheSize(this)
            );
        }


        /*
        取消注销
         */
        settingCancelLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myDialog = new MyDialog.builder(Setting.this);

                myDialog.setTitle("提示")
                        .setMessage("确定要退出该账号！");

                myDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Logout removes the stored login and token, blanks the in-memory user
                        // fields, and broadcasts "cancellogin" so receivers for that action can
                        // react. It then closes the screen.
                        Hawk.delete("login");

                        Hawk.delete("token");

                        MyConfig.nickName = "";

                        MyConfig.loginToken = "";

                        MyConfig.userName = "";

                        Intent intent = new Intent();

                        intent.setAction("cancellogin");

                        sendBroadcast(intent);

                        finish();
                    }
                });

                myDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                myDialog.create().show();
            }
        });


    /*
    获取版本号信息
     */
        try {
            // Reads the installed version for display and for the update comparison. On
            // NameNotFoundException, versionName stays null and versionCode stays 0.
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);

            versionName = info.versionName;
            versionCode = info.versionCode;
            settingCurversion.setText("当前版本" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The icon shows the current mode: when no-picture mode is on, the "off" switch image is
        // shown, and when it is off, the "on" image is shown.
        if (MyConfig.isNoPicture) {

            settingNopictureBtn.setImageResource(R.drawable.pop_switch_off);
        } else {

            settingNopictureBtn.setImageResource(R.drawable.pop_switch_on);
        }


        settingNopictureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon is chosen from the old value before the flag is flipped. The new value
                // is then saved under "picture" so it survives restarts.
                if (MyConfig.isNoPicture) {

                    settingNopictureBtn.setImageResource(R.drawable.pop_switch_on);

                } else {

                    settingNopictureBtn.setImageResource(R.drawable.pop_switch_off);
                }

                MyConfig.isNoPicture = !MyConfig.isNoPicture;

                SpfManager.getInstance(Setting.this)
                        .putBoolean("picture", MyConfig.isNoPicture);
            }
        });

        /*
        edittext 是否不可点击
         */

        settingInvitecodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The commit button is enabled and styled as active only while the field holds
                // text; an empty field greys it out.
                if (StringUtils.isEmpty(editable.toString())) {

                    settingInvitecodeCommit.setEnabled(false);
                    settingInvitecodeCommit.setBackgroundResource(R.drawable.btn_bg_gray);
                } else {

                    settingInvitecodeCommit.setEnabled(true);
                    settingInvitecodeCommit.setBackgroundResource(R.drawable.login_yzm_oval_shape);
                }
            }
        });

        /*
        验证邀请码信息
         */
        settingInvitecodeCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submitting needs a logged-in user, because the presenter sends MyConfig.userName
                // with the code. A guest instead has the field cleared and is sent to
                // LoginActivity.
                if (Hawk.contains("login")) {

                    String code = settingInvitecodeEdit.getText()
                            .toString();

                    settingPresenter.sendCode(code, MyConfig.userName);
                } else {

                    settingInvitecodeEdit.setText("");
                    openActivity(LoginActivity.class, PendingUtils.PendingType.MOVE);

                }
            }
        });

          /*
    检测app版本状态
     */

        settingVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While MyConfig.isdowning is set, a new check is refused so that a second
                // download does not start.
                if (MyConfig.isdowning) {

                    showToast("正在下载中...");
                } else {

                    // Write access to external storage is needed because the APK is saved under
                    // PATH. Without it, the permission is requested and onRequestPermissionsResult
                    // resumes the check once it is granted.
                    if (ActivityCompat.checkSelfPermission(Setting.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        PermissionUtils.checkSDCardPermission(Setting.this);
                    } else {

                        settingPresenter.checkVersion();
                    }
                }
            }
        });



        /*
        清除缓存
         */
        settingClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                builder = new MyDialog.builder(Setting.this);

                builder.setMessage("是否要清除缓存，可能造成首次加载偏慢哟！")
                        .setTitle("提示");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // After clearing, the size is read again; an empty result is shown as "0"
                        // rather than hiding the label as init() does.
                        GlideCacheUtil.getInstance()
                                .clearImageAllCache(Setting.this);

                        if (StringUtils.isEmpty(GlideCacheUtil.getInstance()
                                .getCacheSize(Setting.this))) {

                            clearcacheTv.setText("缓存大小：0");
                        } else {

                            clearcacheTv.setText("缓存大小：" + GlideCacheUtil.getInstance()
                                    .getCacheSize(Setting.this));
                        }

                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

                builder.create().show();

            }
        });


    }


    @Override
    public void sendError() {

        showToast("验证失败，请稍后再试！");

        // The field is cleared on failure as well as on success, so the user must type the code
        // again.
        settingInvitecodeEdit.setText("");
    }

    @Override
    public void sendSuccess() {

        settingInvitecodeEdit.setText("");

        showToast("邀请码验证成功！");
    }

    @Override
    public void versionError() {

        showToast("获取版本信息失败，请稍后重试！");
    }

    @Override
    public void versionSuccess(UpDateVersionBean bean) {

        mBean = bean;

        newVersionName = mBean.getVersionname();

        // The directory is created before isDownLoad runs, so that it has a directory to list.
        file = new File(PATH);

        if (!file.exists()) {

            file.mkdirs();
        }


        // Compares integers: with installed code 5, a server code of "6" takes the update path,
        // while "5" or "4" shows the up-to-date toast. A non-numeric versioncode throws
        // NumberFormatException here.
        if (versionCode < Integer.parseInt(bean.getVersioncode())) {

            // A verified APK for this version is offered for direct install; otherwise the
            // download prompt is shown.
            if (isDownLoad()) {

        //点击之前是否下载，如果下载了直接安装秘不用下载了(文件对比下，防止被其它应用删除)
                installDialog = new MyDialog.builder(this);

                installDialog.setTitle("安装提示")
                        .setMessage("安装包已经下载，是否立即安装！");

                installDialog.setPositiveButton("安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {

                            // Existence is checked again at click time, because the file can be
                            // deleted between the dialog opening and the tap. Any exception from
                            // buildApk becomes a toast.
                            if (apkFile.exists()) {

                                buildApk(apkFile);
                            } else {

                                showToast("安装包失效或已删除！");
                            }
                        } catch (Exception e) {

                            showToast("解析包出错！");
                        }


                    }
                });

                installDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                installDialog.create()
                        .show();


            } else {

                upDateVersion();
            }
        } else {

            showToast("当前已经是最新的版本了！");
        }

    }

    @Override
    public void showMessage(String msg) {

        showToast(msg);
    }

    /*
   下载更新最新版本
    */
    private void upDateVersion() {

        // Builds the update prompt: the server's bug notes use "@" as a line break, so "修复@优化"
        // shows on two lines. Empty notes fall back to a fixed question.
        String msg = mBean.getBugintro();

        String mMsg;

        mDialog = new UpDateDialog.builder(Setting.this);

        if (StringUtils.isEmpty(msg)) {

            mMsg = "检测到最新的版本，是否要立即进行更新？";
        } else {

            if (msg.indexOf("@") != -1) {

                mMsg = msg.replaceAll("@", "\n");
            } else {

                mMsg = msg;
            }
        }
        // The extra download intro appears only when the server sends one.
        if (StringUtils.isEmpty(mBean.getDownloadintro())) {

            mDialog.showIntro(false);
        } else {

            mDialog.setIntro(mBean.getDownloadintro())
                    .showIntro(true);
        }

        mDialog.setTitle("更新提示").setMessage(mMsg);

        mDialog.setPositiveButton("更新",

                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // CacheUitls.flag is reset to 0 before the service starts. The service
                        // gets the download URL and the new version name as the extras "loadUrl"
                        // and "versionName".
                        CacheUitls.flag = 0;

                        Intent intent = new Intent(Setting.this, UpdateVersionService.class);
                        intent.putExtra("loadUrl", mBean.getUrl());
                        intent.putExtra("versionName", mBean.getVersionname());
                        startService(intent);


                    }
                });

        mDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        mDialog.create()
                .show();

    }

    /**
     * Left empty because onCreate builds the presenter directly and keeps it in settingPresenter.
     */
    @Override
    public void setPresenter(SettingContract.SetPresenter presenter) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // 100 is the request code PermissionUtils.checkSDCardPermission asks with
        if (requestCode == 100) {

            // A grant restarts the version check that was interrupted for permission; an empty or
            // denied result only shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                settingPresenter.checkVersion();
            } else {

                showToast("您没有授权文件读取权限，请在手机设置中授权！");
            }
        }

        // The base class still receives the result for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*
    判断是否下载好了
     */
    private boolean isDownLoad() {

        // Returns true only when PATH holds an APK whose MD5 equals CacheUitls.apkMD5 and whose
        // name contains newVersionName, for example "app_2.1.0.apk" when newVersionName is
        // "2.1.0". listFiles() returns null when the directory cannot be read, and that counts as
        // not downloaded.
        if (file.isDirectory()) {

            /*
            列出目录下的所有文件
             */

            File[] fList = file.listFiles();

            if (fList == null) {

                return false;
            }

            for (int i = 0; i < fList.length; i++) {

                File f = fList[i];

                // Matches ".apk" anywhere in the name, not only as the suffix.
                if (f.getName()
                        .indexOf(".apk") != -1) {

                    fileList.add(f);
                }
            }
            if (fileList.size() == 0) {

                return false;
            }

            for (int i = 0; i < fileList.size(); i++) {

                // A hashing pass over each candidate; the first file that matches both the hash
                // and the name wins.
                if (Md5Builder.getFileMD5(fileList.get(i)).equals(CacheUitls.apkMD5)) {

                    apkFile = fileList.get(i);

                    if (apkFile.getName()
                            .indexOf(newVersionName) != -1) {
                        return true;
                    }
                }
            }
        }

        return false;

    }

    /**
     * Opens the system installer for the given APK. The URI form and the MIME type depend on the
     * Android version.
     */
    private void buildApk(File aFile) {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.addCategory(Intent.CATEGORY_DEFAULT);

        String type = "application/vnd.android.package-archive";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本是否在7.0以上

            // Replaces the intent built above, so the DEFAULT category is not added on this path.
            intent = new Intent();

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setAction(Intent.ACTION_VIEW);

            // The authority is the package name plus ".provider"; FileProvider throws
            // IllegalArgumentException if no configured path covers the file.
            Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", aFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The MIME type is asked from the content resolver rather than taken from the type
            // constant used on older versions.
            intent.setDataAndType(uriForFile, getContentResolver().getType(uriForFile));
        } else {

            // Before 7.0, a plain file URI with the package-archive MIME type is enough for the
            // installer.
            Uri uri = Uri.fromFile(aFile);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setDataAndType(uri, type);

        }

        startActivity(intent);
    }
}
