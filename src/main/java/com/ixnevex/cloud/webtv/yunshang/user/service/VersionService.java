/*
 * Downloads an app update APK in a started service, shows its progress in an ongoing notification,
 * and opens the system installer once the file checks out. onStart reads the URL and version name
 * from the intent and calls startDownload. Its OkHttp file callback drives updateNotification
 * while data arrives. When the download finishes, the callback checks the archive's package name
 * and signing certificates against the installed app before calling installApk. Every path that
 * ends the work sets MyConfig.isLoading to false and stores it through CacheCleaner. The
 * notification uses id 200 for both notify and cancel.
 */
package com.ixnevex.cloud.webtv.yunshang.user.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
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
import android.widget.RemoteViews;

import com.keyvalue.store.CacheCleaner;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

public class VersionService extends Service {

    /**
     * Both come from the start intent; versionName is also built into the saved file name.
     */
    private String downloadUrl, versionName;


    /**
     * The manager, the notification and its RemoteViews are created on the first progress update
     * and then reused, so later updates only change the progress text and bar.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    private RemoteViews notificationView;
    /**
     * Highest whole percent already shown; it is reset to -1 before each download so that a first
     * report of 0% still posts a notification.
     */
    private int lastProgress;


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent or an empty URL ends the service without downloading, and the loading flag
        // is written false both in memory and in storage, so the two copies agree.
        if (intent == null) {
            stopSelf();
            MyConfig.isLoading = false;
            CacheCleaner.put("isLoading", MyConfig.isLoading);
            return;
        }
        downloadUrl = intent.getStringExtra("loadUrl");
        versionName = intent.getStringExtra("versionName");
        if (StringUtils.isEmpty(downloadUrl)) {
            stopSelf();
            MyConfig.isLoading = false;
            CacheCleaner.put("isLoading", MyConfig.isLoading);
            return;
        }
        startDownload(downloadUrl);
    }


    private void startDownload(String url) {

        // The version and time are inserted before the first dot, which sits at index 14: with
        // versionName "3.2" the name becomes "WebTV_YunShang_V3.2", then the current time text,
        // then ".apk".
        StringBuffer stringBuffer = new StringBuffer("WebTV_YunShang.apk");
        int index = stringBuffer.indexOf(".");
        stringBuffer.insert(index, "_V" + versionName +DateUtils.getCurrentTime() );
        String path = Environment.getExternalStorageDirectory().getPath() + "/pengzhou/" + "apk";

        lastProgress = -1;
        // FileCallBack writes the body to the external-storage directory and file name built
        // above, then hands the File to onResponse.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, stringBuffer.toString()) {
            @Override
            public void onResponse(Object response, int id) {
                onDownloaded((File) response, id);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Progress arrives as a fraction, so 0.427 becomes 42; only a strictly higher
                // percent reaches updateNotification, which caps the notify calls at about 101
                // instead of one per chunk.
                int p = (int) (progress * 100);
                if (p > lastProgress) {
                    lastProgress = p;
                    updateNotification(lastProgress);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                MyConfig.isLoading = false;
                CacheCleaner.put("isLoading", MyConfig.isLoading);
                // The manager is still null when the download fails before any progress was
                // reported, so there is no notification to cancel.
                if (notificationManager != null) {
                    notificationManager.cancel(200);
                }
                Toasty.a(VersionService.this, "下载失败...", 0).show();
                stopSelf();
            }


            public void onDownloaded(File file, int id) {
                stopSelf();
                MyConfig.isLoading = false;
                CacheCleaner.put("isLoading", MyConfig.isLoading);
                if (notificationManager != null) {
                    notificationManager.cancel(200);
                }
                // A file that is missing, unreadable as a package, or signed differently is
                // deleted and reported with the same failure toast as a network error; only a
                // matching archive is installed.
                if (!isSignedAsInstalledApp(file)) {
                    if (file != null) {
                        file.delete();
                    }
                    Toasty.a(VersionService.this, "下载失败...", 0).show();
                    return;
                }
                installApk(file);
            }
        });
    }

    /**
     * Accepts the file only if it parses as a package archive, has at least one signature,
     * declares this app's package name, and its signature array equals the installed app's array
     * element by element, in order. Any failure, including the installed package not being found,
     * yields false.
     */
    private boolean isSignedAsInstalledApp(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Builds a view intent for the downloaded APK; on API 24 and later the intent is rebuilt from
     * scratch, so the default category added first applies only to older versions.
     */
    private void installApk(File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        if (Build.VERSION.SDK_INT >= 24) {

            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // On API 24 and later a content Uri from FileProvider replaces the file Uri. The
            // authority is the package name plus ".provider", which must match the app's declared
            // provider. The read grant lets the installer open the file.
            Uri apkUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, getContentResolver().getType(apkUri));
        } else {

            Uri uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Older versions take a plain file Uri with the APK MIME type given explicitly,
            // instead of the type the content resolver reports on newer ones.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

        }

        // FLAG_ACTIVITY_NEW_TASK was set on both paths because the activity is started from a
        // service context, not from an activity.
        startActivity(intent);
    }

    /**
     * Posts or refreshes the progress notification. The first call builds the RemoteViews with app
     * name, launcher icon and progress. On Android O and later it also creates a quiet
     * low-importance channel "update" before building, and the notification opens HomeActivity
     * when tapped. Every call re-notifies under id 200.
     */
    private void updateNotification(int progress) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        if (notificationView == null) {
            notificationView = new RemoteViews(getPackageName(), R.layout.notification_version);
            String appName = (String) AppContext.getInstance().getConfigValue("appName");
            notificationView.setTextViewText(R.id.title, appName);
            notificationView.setImageViewResource(R.id.logo, R.mipmap.ic_launcher);
            notificationView.setProgressBar(R.id.progress_bar, 100, progress, false);
            notificationView.setTextViewText(R.id.progress_txt, progress + "%");
        } else {
            notificationView.setTextViewText(R.id.progress_txt, progress + "%");
            notificationView.setProgressBar(R.id.progress_bar, 100, progress, false);
        }
        if (notification == null) {
            Intent intent = new Intent(this, HomeActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = "update";
                String name = "updateApk";
                NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
                Notification.Builder mBuilder = new Notification.Builder(this, id);
                channel.setSound(null, null);
                channel.enableLights(true);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                // The channel must exist before a notification using its id is posted; the manager
                // was fetched at the top of this method, so it is not null here.
                notificationManager.createNotificationChannel(channel);
                mBuilder.setCustomContentView(notificationView)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(contentIntent)
                        .setTicker("正在下载")
                        .setWhen(System.currentTimeMillis());
                notification = mBuilder.build();
            } else {
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
                mBuilder.b(notificationView).a(R.mipmap.ic_launcher).a(contentIntent).e("正在下载").a(System.currentTimeMillis());
                notification = mBuilder.c();
            }
            // FLAG_NO_CLEAR keeps the user from dismissing it; it goes away only through
            // cancel(200) on error or completion.
            notification.flags = Notification.FLAG_NO_CLEAR;
        }
        notificationManager.notify(200, notification);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only started with an intent, never bound, so no binder is offered.
        return null;
    }
}
