/*
 * Downloads an APK from the URL passed in the start intent into a "pengzhou" folder on external
 * storage, shows progress in a custom notification, then records the file's MD5 and opens the
 * package installer. onStart reads the extras, starts a one-second timer and calls downLoad. The
 * timer only increments the shared CacheUitls.flag counter, and the download's progress callback
 * compares that counter with index, so the notification is redrawn at most about once per tick and
 * again when progress reaches 1. MyConfig.isdowning, CacheUitls.iscompleted and CacheUitls.apkMD5
 * are static flags that report the download state to other code.
 */
package com.ixnevex.cloud.webtv.pengzhou.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.utils.webview.Md5Builder;
import com.ixnevex.cloud.webtv.pengzhou.view.BuildApkActivity;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class UpdateVersionService extends Service {
    /**
     * Download address, taken from the "loadUrl" extra.
     */
    private String apkUrl;
    //Notification
    private Notification note;
    /**
     * Assigned only inside showNotification, so it is still null if the download fails before any
     * progress is reported; onError checks for that.
     */
    private NotificationManager notiManage;
    /**
     * Value of CacheUitls.flag at the last throttled notification; a new one is posted only after
     * the timer has moved the counter on.
     */
    private int index;
    private Notification.Builder mBuilder;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Taken from the "versionName" extra and inserted into the saved file's name.
     */
    private String versionName;


    @Override
    public void onCreate() {
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent or an empty URL stops the service without starting a download or the
        // timer.
        if (intent==null){
            stopSelf();
        }else{
            apkUrl = intent.getStringExtra("loadUrl");
            versionName = intent.getStringExtra("versionName");
            if (StringUtils.isEmpty(apkUrl)){
                stopSelf();
            }else {
                // Resetting to 0 means the first progress callback posts a notification unless
                // CacheUitls.flag happens to equal 0 at that moment.
                index = 0;
                timer = new Timer();
                 timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        CacheUitls.flag ++;
                     }
                };
                // First run after 1000 ms and then every 1000 ms, so the counter rises about once
                // per second for as long as the timer lives.
                timer.schedule(timerTask,1000,1000);
                downLoad(apkUrl,versionName);
            }
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }


    private void downLoad(String url, final String versionName) {
        CacheUitls.iscompleted = false;
        final StringBuffer sb = new StringBuffer("pengzhou.apk");
        // The version goes before the first dot, so versionName "2.1" gives "pengzhou2.1.apk"; a
        // null version inserts the text "null".
        sb.insert(sb.indexOf("."), versionName);
        final String path = Environment.getExternalStorageDirectory().getPath() + "/pengzhou";
        File tmpFile = new File(path);
        if (!tmpFile.exists()) {
            tmpFile.mkdirs();
        }
        // Connect, write and read timeouts are each 10 seconds; the result goes to the file path
        // built above.
        OkHttpUtils.get()
                .url(url)
                .build()
                .connTimeOut(10000)
                .writeTimeOut(10000)
                .readTimeOut(10000)
                .execute(new FileCallBack(path, sb.toString()) {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                         MyConfig.isdowning = true;
                        // Progress is a fraction from 0 to 1. Below 1 the notification is posted
                        // only when the counter has changed, so progress ticks within one second
                        // are skipped; at 1 it is always posted so the finished state is shown.
                        if (progress < 1) {
                            if (index != CacheUitls.flag) {
                                index = CacheUitls.flag;
                                showNotification(progress);
                            }
                        }else {
                            showNotification(progress);
                        }
                        super.inProgress(progress, total, id);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyConfig.isdowning = false;
                        Log.i("@@@@下载出错信息",e.getMessage()==null?"空":e.getMessage());
                        Toast.makeText(getApplicationContext(), "下载失败！", Toast.LENGTH_SHORT).show();
                        if (notiManage != null) {
                            notiManage.cancelAll();
                        }
                        if (timer != null) {
                            timer.cancel();
                        }
                        stopSelf();
                    }

                    @Override
                    public void onResponse( File response, int id) {
                        MyConfig.isdowning = false;
                        CacheUitls.iscompleted = true;
                        CacheUitls.apkMD5 = Md5Builder.getFileMD5(response);
                        Hawk.put("apkmd5",CacheUitls.apkMD5);
                        buildApk(response);
                        stopSelf();
                    }
                });

    }

    /**
     * Builds a fresh Notification with the custom activity_notifi layout each call, showing the
     * app name, a percent label and a 0–100 progress bar.
     */
    private void showNotification(float current) {
        mBuilder = new Notification.Builder(this);
        //创建通知的管理对象
        notiManage = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //生成通知对象
        note = new Notification();
        //点击通知后自动取消通知（用户已经看到了）
        note.flags = Notification.FLAG_AUTO_CANCEL;
        //new 出自定义布局，并为通知的内部关键组件赋值
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.activity_notifi);
        // 指定个性化视图中的显示组件
        contentView.setTextViewText(R.id.notificationTitle, MyConfig.appName);
        // The pattern multiplies by 100 and keeps one decimal, e.g. 0.4567 gives "45.7%"; exactly
        // 1 gives "100.0%", which is replaced by the completion text.
        DecimalFormat decimalFormat = new DecimalFormat(".0%");//格式化小数，不足的补0
        String str_progress = decimalFormat.format(current);//返回百分比
        if (str_progress.equals("100.0%")){
            contentView.setTextViewText(R.id.notificationPercent, "下载完成");
        }else {
            contentView.setTextViewText(R.id.notificationPercent, str_progress);
        }
        // The integer percent is the text before the decimal point: 0.4567f * 100 prints as about
        // "45.67", giving 45.
        String index = current * 100 + "";
        int mCurrent = Integer.parseInt(index.substring(0, index.indexOf(".")));
        contentView.setProgressBar(R.id.notificationProgress, 100,
                mCurrent, false);
        //为通知的自定义布局赋值
        note.contentView = contentView;
        note.tickerText = "正在下载";
        note.icon = R.mipmap.ic_launcher;
        // Tapping the notification opens BuildApkActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, BuildApkActivity.class), 0);
        note.contentIntent = pendingIntent;
        //发送一个通知
        notiManage.notify(200, note);
        // At 99% or more the counter stops and notifications are cleared; because the counter no
        // longer changes, later progress below 1 posts nothing, and only the call at 1 shows the
        // notification again before clearing it.
        if (mCurrent>=99){
            timer.cancel();
            notiManage.cancelAll();
        }

    }

    //安装应用
    private void buildApk(File file) {
        // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK, which both branches
        // set.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String type = "application/vnd.android.package-archive";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, getContentResolver().getType(uriForFile));
        } else {
            // Older versions accept a plain file URI with the APK MIME type set explicitly.
            Uri uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, type);
        }
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        // Stops the counter thread whichever way the service ends.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
