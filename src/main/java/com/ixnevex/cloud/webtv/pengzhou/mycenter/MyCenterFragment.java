/*
 * Personal-center tab. When Hawk holds a "login" entry, it shows the user's nickname, masked phone
 * and avatar from MyConfig. A receiver for "login" and "cancellogin" broadcasts keeps that display
 * in step. Menu taps go to the login screen or to feature screens, depending on
 * CompareToken.isTokenValid and the stored login marker. The version check fetches a version list
 * over HTTP and compares its first entry's code with the installed versionCode. It then either
 * offers to install an already downloaded APK whose MD5 matches CacheUitls.apkMD5, or starts
 * UpdateVersionService to download one. versionSuccess sets mBean, file and newVersionName, which
 * isDownLoad and upDateVersion then read.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.UpDateVersionBean;
import com.ixnevex.cloud.webtv.pengzhou.login.LoginActivity;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.CompareToken;
import com.ixnevex.cloud.webtv.pengzhou.mycenter.mycampaign.MyCampaignActivity;
import com.ixnevex.cloud.webtv.pengzhou.mycenter.mycollection.MyCollection;
import com.ixnevex.cloud.webtv.pengzhou.mycenter.myinfo.MyInfo;
import com.ixnevex.cloud.webtv.pengzhou.mycenter.setting.Setting;
import com.ixnevex.cloud.webtv.pengzhou.service.UpdateVersionService;
import com.ixnevex.cloud.webtv.pengzhou.utils.ActivityUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.utils.webview.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.view.CircleImageView;
import com.ixnevex.cloud.webtv.pengzhou.view.dialog.MyDialog;
import com.ixnevex.cloud.webtv.pengzhou.view.dialog.UpDateDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的个人中心
 */
public class MyCenterFragment extends BaseFragment {
    View view;
    @BindView(R.id.user_avatar)
    CircleImageView mUserAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_phone)
    TextView mUserPhone;

    private Intent intent;
    /**
     * Kept as a field so the same instance can be unregistered on a repeat onActivityCreated and
     * in onDestroy.
     */
    private MyBraodcastReciver myBraodcastReciver;
    private IntentFilter intentFilter;
    private ActivityUtils activityUtils;

    @BindView(R.id.version_name)
    TextView versionNameTv;

    private UpDateDialog.builder mDialog;
    private UpDateVersionBean mBean;
    private MyDialog.builder installDialog;
    private File apkFile;
    private String newVersionName;
    private int versionCode;
    private String versionName;

    /**
     * Downloaded APKs are looked up in this folder on external storage, which is why the update
     * check first requires write-storage permission.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/pengzhou";
    private File file;
    private List<File> fileList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_center, null);
        ButterKnife.bind(this, view);


        return view;
    }


    public static MyCenterFragment newInstance() {
        return new MyCenterFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityUtils = new ActivityUtils(MyCenterFragment.this);

        intentFilter = new IntentFilter();
        // A receiver left from an earlier onActivityCreated on this instance is unregistered
        // before being replaced, so it is never registered twice.
        if (myBraodcastReciver != null) {
            getActivity().unregisterReceiver(myBraodcastReciver);
        }
        myBraodcastReciver = new MyBraodcastReciver();
        intentFilter.addAction("login");
        intentFilter.addAction("cancellogin");
        // Passing a broadcast permission means only senders holding LOGIN_STATE can deliver these
        // actions to the receiver.
        getActivity().registerReceiver(myBraodcastReciver, intentFilter, com.ixnevex.cloud.webtv.pengzhou.Manifest.permission.LOGIN_STATE, null);
        // The "login" key in Hawk is the logged-in marker; the display fields themselves are read
        // from MyConfig, which must already be filled.
        if (Hawk.contains("login")) {
            mUserName.setText(StringUtils.encodePhoneNum(MyConfig.nickName));
            String phoneNum = MyConfig.userName;
            String phone = maskPhone(phoneNum);
            mUserPhone.setText(phone);
            Glide.with(getActivity())
                    .load(MyConfig.headicon)
                    .error(R.drawable.mycenter_head_default)
                    .into(mUserAvatar);
        } else {
            Glide.with(getActivity())
                    .load(R.drawable.mycenter_head_default)
                    .into(mUserAvatar);
        }


        // The installed versionCode read here is the number versionSuccess compares against the
        // server's versioncode.
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = null;
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
            versionNameTv.setText("当前版本" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({2131821310, 2131821314, 2131821315, 2131821316, 2131821317, 2131821321, 2131821318})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_center:
                // An invalid token clears the stored login and token, empties the MyConfig user
                // fields and resets the header to the logged-out text and default avatar before
                // opening login. A valid token opens the profile screen instead.
                if (!CompareToken.isTokenValid(getActivity())) {
                    if (Hawk.contains("login")) {
                        Hawk.delete("login");
                    }
                    if (Hawk.contains("token")) {
                        Hawk.delete("token");
                    }
                    MyConfig.nickName = "";
                    MyConfig.loginToken = "";
                    MyConfig.userName = "";
                    mUserName.setText("登录/注册");
                    mUserPhone.setText("尚未登录，点击登录");
                    Glide.with(getActivity())
                            .load(R.drawable.mycenter_head_default)
                            .into(mUserAvatar);
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MyInfo.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.user_collection:

                // Only an invalid token combined with a stored "login" marker redirects to login.
                // When the marker is absent the code falls through and opens the collection screen
                // anyway.
                if (!CompareToken.isTokenValid(getActivity())) {
                    if (Hawk.contains("login")) {
                        Toast.makeText(getContext(), "尚未登录或登录已失效，请重新登录！", Toast.LENGTH_SHORT).show();
                        intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        return;
                    }
                }
                intent = new Intent(getActivity(), MyCollection.class);
                startActivity(intent);
                break;

            case R.id.user_activity:
                // Unlike the collection entry, campaigns need both a valid token and the login
                // marker; either one failing sends the user to login.
                if (CompareToken.isTokenValid(getActivity()) && Hawk.contains("login")) {
                    intent = new Intent(getActivity(), MyCampaignActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "尚未登录或登录已失效，请重新登录！", Toast.LENGTH_SHORT).show();
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }

                break;
            case R.id.check_version:
                // A download already in progress blocks a second check.
                if (MyConfig.isdowning) {
                    activityUtils.showToast("正在下载中...");
                    return;
                }
                // Without storage permission it only asks for it and does not check, so the user
                // has to tap again after granting.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.checkSDCardPermission(getActivity());
                } else {
                    checkVersion();
                }
                break;
            case R.id.setting:
                intent = new Intent(getActivity(), Setting.class);
                getActivity().startActivity(intent);
                break;
        }
    }


    class MyBraodcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The intent filter admits only these two actions, so action is one of them here and
            // never null.
            if (action.equals("cancellogin")) {
                if (Hawk.contains("login")) {
                    Hawk.delete("login");
                }
                if (Hawk.contains("token")) {
                    Hawk.delete("token");
                }
                MyConfig.nickName = "";
                MyConfig.loginToken = "";
                MyConfig.userName = "";
                mUserName.setText("登录/注册");
                mUserPhone.setText("尚未登录，点击登录");
                Glide.with(getActivity())
                        .load(R.drawable.mycenter_head_default)
                        .into(mUserAvatar);
            }
            if (action.equals("login")) {
                // Relies on the sender having set MyConfig nickname, userName and headicon before
                // broadcasting "login".
                mUserName.setText(StringUtils.encodePhoneNum(MyConfig.nickName));
                String phoneNum = MyConfig.userName;
                String phone = maskPhone(phoneNum);
                mUserPhone.setText(phone);
                Glide.with(getActivity())
                        .load(MyConfig.headicon)
                        .error(R.drawable.mycenter_head_default)
                        .into(mUserAvatar);
            }
        }
    }

    /**
     * Keeps the first three and everything from the eighth character on, e.g. "13812345678"
     * becomes "138****5678". Null or anything shorter than 7 characters is returned unchanged, and
     * exactly 7 characters gives "xxx****".
     */
    private String maskPhone(String phoneNum) {
        if (phoneNum == null || phoneNum.length() < 7) {
            return phoneNum;
        }
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        getActivity().unregisterReceiver(myBraodcastReciver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void checkVersion() {
        // GET to MyConfig.HttpCodeUrl with method and siteId parameters. The body is turned into a
        // list of UpDateVersionBean by VersionCallBack.parseNetworkResponse before onResponse
        // runs.
        OkHttpUtils.get()//
                .url(MyConfig.HttpCodeUrl)//
                .addParams("method", "versionUpdate")
                .addParams("siteId", String.valueOf(164))
                .build()//
                .execute(new VersionCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@@检测版本错误信息", e.getMessage() == null ? "空" : e.getMessage());
                        activityUtils.showToast("获取版本信息失败，请稍后重试！");
                    }

                    @Override
                    public void onResponse(List<UpDateVersionBean> response, int id) {
                        // A null list is reported as a failure. An empty list or a null first
                        // entry means no update, and otherwise only the first entry is used.
                        if (response == null) {
                            activityUtils.showToast("获取版本信息失败，请稍后重试！");
                        } else if (response.size() == 0 || response.get(0) == null) {
                            activityUtils.showToast("已经是最新版本了");
                        } else {
                            UpDateVersionBean bean = response.get(0);
                            versionSuccess(bean);
                        }

                    }
                });
    }

    private void versionSuccess(UpDateVersionBean bean) {
        mBean = bean;
        newVersionName = mBean.getVersionname();//新版本名称
        // The download folder is created on demand, so isDownLoad can list it even on the first
        // check.
        file = new File(PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        // versioncode arrives as a string, and a non-numeric value makes parseInt throw
        // NumberFormatException. For example, installed code 5 and server "6" gives 5 < 6, so an
        // update exists.
        if (versionCode < Integer.parseInt(bean.getVersioncode())) {
            //有新版本
            if (isDownLoad()) {
                //文件已经存在
                installDialog = new MyDialog.builder(getContext());
                installDialog.setTitle("安装提示")
                        .setMessage("安装包已经下载，是否立即安装！");
                installDialog.setPositiveButton("安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // Existence is checked again at tap time because the file can be
                            // removed while the dialog is open.
                            if (apkFile.exists()) {
                                buildApk(apkFile);
                            } else {
                                activityUtils.showToast("安装包失效或已删除！");
                            }
                        } catch (Exception e) {
                            activityUtils.showToast("解析包出错！");
                        }
                    }
                });
                installDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                installDialog.create().show();
            } else {
                upDateVersion();
            }
        } else {
            activityUtils.showToast("当前已经是最新的版本了！");
        }
    }

    /**
     * @Desc:判断安装包是否存在，是否是最新的版本
     */
    private boolean isDownLoad() {
        // Returns true only if some .apk in the folder has an MD5 equal to CacheUitls.apkMD5 and a
        // name containing newVersionName. For example, "pz_2.1.0.apk" with a matching hash and
        // newVersionName "2.1.0" passes. apkFile is set on every hash match, even if the name test
        // then fails.
        if (file.isDirectory()) {//判断是否是目录
            File[] fList = file.listFiles();//获取目录下的所有文件
            // listFiles returns null when the folder cannot be read.
            if (fList == null) return false;
            for (int i = 0; i < fList.length; i++) {
                File f = fList[i];
                // Any name containing ".apk" anywhere qualifies, not only names ending with it.
                if (f.getName().indexOf(".apk") != -1) {
                    fileList.add(f);
                }
            }
            if (fileList.size() == 0) {
                return false;
            } else {
                for (int i = 0; i < fileList.size(); i++) {
                    String md5 = Md5Builder.getFileMD5(fileList.get(i));
                    if (md5.equals(CacheUitls.apkMD5)) {
                        //说明存在已经下载好的安装包
                        apkFile = fileList.get(i);
                        if (apkFile.getName().indexOf(newVersionName) != -1) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * @Desc:安装应用
     */
    private void buildApk(File aFile) {
        String type = "application/vnd.android.package-archive";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", aFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(uri, getContext().getContentResolver().getType(uri));
        } else {
            Uri uri = Uri.fromFile(aFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, type);
        }
        // Started from the fragment, so it fails if the fragment is no longer attached when the
        // install button is tapped.
        startActivity(intent);
    }

    /**
     * @Desc:有升级
     */
    private void upDateVersion() {
        // bugintro uses "@" as a line separator, so "fix A@fix B" shows as two lines. An empty
        // intro falls back to a default update prompt.
        String msg = mBean.getBugintro();
        mDialog = new UpDateDialog.builder(getActivity());
        String mMsg;
        if (StringUtils.isEmpty(msg)) {
            mMsg = "检测到最新的版本，是否要立即进行更新？";
        } else if (msg.indexOf("@") != -1) {
            mMsg = msg.replaceAll("@", "\n");
        } else {
            mMsg = msg;
        }

        // The download note is shown only when the server supplied one.
        if (StringUtils.isEmpty(mBean.getDownloadintro())) {
            mDialog.showIntro(false);
        } else {
            mDialog.setIntro(mBean.getDownloadintro())
                    .showIntro(true);
        }

        mDialog.setTitle("更新提示")
                .setMessage(mMsg);

        mDialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //开启service去下载文件
                CacheUitls.flag = 0;
                Intent intent = new Intent(getActivity(), UpdateVersionService.class);
                intent.putExtra("loadUrl", mBean.getUrl());
                intent.putExtra("versionName", mBean.getVersionname());
                getActivity().startService(intent);

            }
        });
        mDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        mDialog.create()
                .show();
    }

    /**
     * 版本信息解析
     */
    abstract class VersionCallBack extends Callback<List<UpDateVersionBean>> {

        @Override
        public List<UpDateVersionBean> parseNetworkResponse(Response response, int id) throws Exception {
            // The whole body is read as a string once. A TypeToken gives Gson the generic
            // ArrayList<UpDateVersionBean> type, which a plain class literal could not express.
            String result = response.body().string();
            com.umeng.socialize.utils.Log.i("@@@@版本信息", result);
            Type type = new TypeToken<ArrayList<UpDateVersionBean>>() {
            }.getType();

            List<UpDateVersionBean> beanList = new Gson().fromJson(result, type);
            return beanList;
        }
    }

}
