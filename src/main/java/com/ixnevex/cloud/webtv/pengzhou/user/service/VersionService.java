/*
 * Downloads an update package from a URL passed in the start intent, shows its progress in an
 * ongoing notification, and opens the system installer only when the downloaded package has this
 * app's package name and signing certificates. onStart reads the extras and passes the URL to
 * startDownLoad. The download callback calls setNotification on each progress report; when the
 * download ends it clears the notification, then either deletes the file or calls installApk.
 * MyConfig.isLoading, copied into Hawk under "isLoading", is reset to false on every exit: missing
 * intent, empty URL, download error or finished download.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

public class VersionService extends Service {

    /**
     * Taken from the "loadUrl" extra; versionName comes from the "versionName" extra and only goes
     * into the saved file name.
     */
    private String apkUrl;
    private String versionName;
    /**
     * Fetched on the first progress report, so it stays null if the download ends before any
     * progress arrives; the callbacks check for null before cancelling notification 200.
     */
    private NotificationManager manager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding yields no interface.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // With no intent there is nothing to download, so the loading flag is cleared in memory
        // and in Hawk, and the app does not treat a download as still running.
        if (intent == null) {
            stopSelf();
            MyConfig.isLoading = false;
            Hawk.put("isLoading", MyConfig.isLoading);
            return;
        }
        apkUrl = intent.getStringExtra("loadUrl");
        versionName = intent.getStringExtra("versionName");
        if (StringUtils.isEmpty(apkUrl)) {
            stopSelf();
            MyConfig.isLoading = false;
            Hawk.put("isLoading", MyConfig.isLoading);
            return;
        }

        startDownLoad(apkUrl);
    }


    private void startDownLoad(String url) {
        // The version and date are inserted before the first dot. For example, versionName "2.1"
        // gives "WebTV_pengzhou_V2.1" + DateUtils.getDate() + ".apk", and a null versionName is
        // inserted as the text "null".
        StringBuffer sb = new StringBuffer("WebTV_pengzhou.apk");
        sb.insert(sb.indexOf("."), "_V" + versionName + DateUtils.getDate());
        // The file is saved under the external storage root in pengzhou/apk, and the directory is
        // created first if it is missing.
        String path = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/apk";
        File tmpFile = new File(path);
        if (!tmpFile.exists()) {
            tmpFile.mkdirs();
        }
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, sb.toString()) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is multiplied by 100 and truncated, so 0.473 becomes 47.
                        int mPer = (int) (progress * 100);
                        if (mPer % 1 == 0) {
                            // Each call rebuilds the notification and posts it under id 200,
                            // replacing the previous one.
                            setNotification((int) (progress * 100));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyConfig.isLoading = false;
                        Hawk.put("isLoading", MyConfig.isLoading);
                        // the notification manager only exists once progress has been reported
                        if (manager != null) {
                            manager.cancel(200);
                        }
                        // String.valueOf turns a null exception message into the text "null".
                        Log.e("error_download", String.valueOf(e.getMessage()));
                        stopSelf();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The flag and the notification are reset before verification, so both the
                        // install path and the reject path leave the state cleared.
                        MyConfig.isLoading = false;
                        Hawk.put("isLoading", MyConfig.isLoading);
                        if (manager != null) {
                            manager.cancel(200);
                        }
                        stopSelf();
                        // A package that fails the name or signature check is deleted instead of
                        // being offered for installation.
                        if (!isSignedAsInstalledApp(response)) {
                            Log.e("error_download", "downloaded package does not match the installed application");
                            if (response != null) {
                                response.delete();
                            }
                            return;
                        }
                        installApk(response);
                    }
                });

    }

    /**
     * Returns true only when the file exists, parses as a package declaring this app's package
     * name, and its set of signing certificates equals the installed app's set. Comparing HashSets
     * ignores order and duplicates. An unparseable archive, an empty signature array or a failed
     * lookup all return false.
     */
    private boolean isSignedAsInstalledApp(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the system installer for the file. From Android N a raw file URI cannot be shared
     * with another app, so a FileProvider content URI with the authority packageName + ".provider"
     * and a read grant is used; this needs a provider with that authority declared in the
     * manifest. Older versions get a plain file URI with the package-archive MIME type.
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String type = "application/vnd.android.package-archive";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A fresh intent is built here, so the CATEGORY_DEFAULT added above applies only to
            // the older-version branch.
            intent = new Intent();
            //由于没有在Activity环境下启动Activity,设置下面的标签
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // On this branch the MIME type is the one the content resolver reports for the
            // provider URI.
            intent.setDataAndType(uriForFile, this.getContentResolver().getType(uriForFile));
        } else {
            Uri uri = Uri.fromFile(file);
            //由于没有在Activity环境下启动Activity,设置下面的标签
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, type);
        }

        // Started from a service context, which is why both branches set FLAG_ACTIVITY_NEW_TASK.
        startActivity(intent);
    }

    /**
     * show notification
     */
    private void setNotification(int progress) {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_version);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        remoteViews.setTextViewText(R.id.title, MyConfig.appName);
        remoteViews.setImageViewResource(R.id.logo, R.mipmap.ic_launcher);
        remoteViews.setProgressBar(R.id.progress_bar, 100, progress, false);
        remoteViews.setTextViewText(R.id.progress_txt, progress + "%");
        // Tapping the notification opens HomeActivity; request code 0 and flags 0.
        PendingIntent p = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), 0);
        mBuilder.setContent(remoteViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(p)
                .setTicker("正在下载")
                .setWhen(System.currentTimeMillis());
        Notification notification = mBuilder.build();
        // This assignment replaces every other notification flag with ONGOING, so the user cannot
        // swipe the notification away; it goes away only through cancel(200) in the callbacks.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        manager.notify(200, notification);
    }
}
