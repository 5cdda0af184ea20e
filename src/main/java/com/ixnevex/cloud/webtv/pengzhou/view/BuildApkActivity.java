/*
 * Shows a dialog-style screen that offers to install a downloaded update. When the shared
 * CacheUitls.iscompleted flag is set, it scans the pengzhou folder on external storage for an .apk
 * whose package name and signatures match the running app. The confirm button then sends that file
 * to the system installer through an ACTION_VIEW intent. While the download is still running, both
 * buttons only close the screen. isOwnPackage runs once during the scan and again right before the
 * intent is sent.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;

import java.io.File;
import java.util.Arrays;

public class BuildApkActivity extends BaseActivity {

    @BindView(R.id.message_dialog_activity)
    TextView messageDialogActivity;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    private File file;
    private File apkFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The flag is read once, in onCreate. If the download finishes while this screen is open,
        // it keeps showing the waiting state until it is reopened.
        boolean iscace = CacheUitls.iscompleted;
        if (iscace) {
            messageDialogActivity.setText("下载完成，是否确认进行安装！");
            String path = Environment.getExternalStorageDirectory().getPath() + "/pengzhou";
            file = new File(path);
            if (file.isDirectory()) {

                File[] fList = file.listFiles();
                if (fList != null) {
                    for (int i = 0; i < fList.length; i++) {
                        File f = fList[i];
                        // indexOf matches ".apk" anywhere in the name, so a name like "x.apk.tmp"
                        // passes this test. Only isOwnPackage decides whether the file is
                        // accepted.
                        int flagIndex = f.getName().indexOf(".apk");
                        if (flagIndex != -1 && isOwnPackage(f)) {//存在
                            // There is no break, so when several files match, the last one in
                            // listFiles order is kept, and that order is not specified.
                            apkFile = f;

                        }
                    }
                }
            } else {
                showToast("未找到安装包下载路径！");
                finish();
            }
            if (apkFile == null) {
                showToast("未找到安装包！");
                finish();
            }
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The file is checked again at tap time, because it may have been deleted or
                    // replaced since the scan.
                    if (apkFile == null || !isOwnPackage(apkFile)) {
                        showToast("未找到安装包！");
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    String type = "application/vnd.android.package-archive";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(BuildApkActivity.this,/*context*/ getApplicationContext().getPackageName() + ".provider",apkFile);
                        intent.setDataAndType(contentUri, type);
                    } else {
                        Uri uri = Uri.fromFile(apkFile);
                        // setFlags replaces all flags, so this branch sets NEW_TASK but grants no
                        // URI read permission.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(uri, type);
                    }
                    startActivity(intent);
                }
            });


        } else {
            messageDialogActivity.setText("正在下载，请稍等！");
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {

                    finish();

                }
            });

        }
    }

    /**
     * Returns true only when three things hold: the archive parses, its package name equals this
     * app's, and its signature array equals the installed app's, compared element by element in
     * order. An unparsable file gives a null archive and returns false. A failed lookup of the
     * installed package also returns false.
     */
    private boolean isOwnPackage(File f) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(f.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
