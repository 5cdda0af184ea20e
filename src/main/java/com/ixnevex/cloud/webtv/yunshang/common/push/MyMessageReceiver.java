/*
 * Receives cloud push events. Arriving notifications and messages are only logged, while an opened
 * notification becomes activity launches. onNotificationOpened parses the notification's extra
 * JSON into PushParametersBean and checks that the app's process is running. It then starts
 * HomeActivity with the content screen from buildIntent stacked on top, or HomeActivity alone when
 * no target is built. buildIntent maps the bean's type code to a screen and copies the news id and
 * related values into the extras.
 */
package com.ixnevex.cloud.webtv.yunshang.common.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.entity.PushParametersBean;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.interactive.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.normal.LiveNormalActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.TeleTextVideoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.normal.NormalNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.PictureNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.smallvideo.detail.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.video.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.scoop.detail.ScoopDetailActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String TAG = "receiver";

    /**
     * 推送通知的回调方法
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // The extra map is null when the notification carries no custom fields; otherwise each
        // entry is logged.
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.e(TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.e(TAG, "@收到通知 && 自定义消息为空");
        }
        Log.e(TAG, "收到一条推送通知 ： " + title);

    }



    /**
     * 通知打开回调
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extra) {
        Log.e("onNotificationOpened", "" + extra);
        Gson gson = new Gson();
        // Gson returns null for a null or empty extra string, which leads to home alone below;
        // malformed JSON throws JsonSyntaxException.
        PushParametersBean pushParametersBean = gson.fromJson(extra, PushParametersBean.class);

        // Launches only when a process named exactly as the package is running; otherwise nothing
        // opens from here.
        if (isAppProcessAlive(context, context.getPackageName())) {
            Log.e("NotificationReceiver", "the app process is alive");
            Intent fromPush = pushParametersBean != null ? buildIntent(pushParametersBean, context) : null;
            // NEW_TASK is required because a receiver's context is not an activity. With
            // startActivities the first intent starts the task and the target sits above home, so
            // Back from the target returns to home.
            Intent toHome = new Intent(context, HomeActivity.class);
            toHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (fromPush != null) {
                context.startActivities(new Intent[]{toHome, fromPush});
            } else {
                context.startActivity(toHome);
            }
        } else {
            Log.e("NotificationReceiver", "the app process is dead");
        }
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // An exception while reading the title is caught and logged, so a bad message does not
        // escape onMessage.
        try {
            Log.e(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * 应用处于前台时通知到达回调
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {

        // Only logs; openType, openActivity and openUrl are not acted on.
        Log.e(TAG, "onNotificationReceivedInApp \uFF1A  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);

    }


    /**
     * 判断app进程是否存活
     *
     * @param packageName app包名
     */
    public boolean isAppProcessAlive(Context context, String packageName) {
        // Compares whole process names: a process named like package:push does not equal the
        // package name, so it does not count as alive.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList =
                activityManager.getRunningAppProcesses();
        for (int i = 0; i < appProcessList.size(); i++) {
            if (appProcessList.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when type is empty, or for types 6 and 7, which leave intent unset. An unknown
     * type gives HomeActivity with empty extras. Example: type "2" gives PictureNewsActivity with
     * id and section.
     */
    private Intent buildIntent(PushParametersBean pushParametersBean, Context context) {
        Intent intent = null;
        Bundle bundle = new Bundle();

        if (StringUtils.isNotEmpty(pushParametersBean.getType())) {
            switch (pushParametersBean.getType()) {
                case "1":
                    //图文
                    intent = new Intent(context, NormalNewsActivity.class);
                    bundle.putString("id", pushParametersBean.getNewID());
                    break;
                case "2":
                    intent = new Intent(context, PictureNewsActivity.class);
                    bundle.putString("id", pushParametersBean.getNewID());
                    bundle.putString("section", pushParametersBean.getSectionID());
                    break;
                case "3":
                    //直播
                    intent = new Intent(context, LiveNormalActivity.class);
                    bundle.putString("id", pushParametersBean.getNewID());
                    bundle.putString("liveType", pushParametersBean.getLiveType());
                    break;
                case "5":
                    //视频
                    intent = new Intent(context, VideoNewsActivity.class);
                    bundle.putString("id", pushParametersBean.getNewID());
                    break;
                case "6":
                    break;
                case "7":
                    break;
                case "8":
                    intent = new Intent(context, RoomActivity.class);
                    // Room and scoop screens take the id as an int, so newID must be a decimal
                    // integer; otherwise parseInt throws NumberFormatException, which is not
                    // caught here.
                    bundle.putInt("roomId", Integer.parseInt(pushParametersBean.getNewID()));
                    break;
                case "9":
                    intent = new Intent(context, ScoopDetailActivity.class);
                    bundle.putInt("id", Integer.parseInt(pushParametersBean.getNewID()));
                    break;
                case "10":
                    intent = new Intent(context, TeleTextVideoActivity.class);
                    bundle.putString("id", pushParametersBean.getNewID());
                    break;
                case "101":
                    intent = new Intent(context, CatchNewsActivity.class);
                    bundle.putString("id", pushParametersBean.getNewID());
                    break;

                case "102":
                    intent = new Intent(context, SmallVideoDetailActivity.class);
                    // The small-video screen reads its id under the key newsId, not id.
                    bundle.putString("newsId", pushParametersBean.getNewID());
                    break;

                default:
                    //其他
                    intent = new Intent(context, HomeActivity.class);
                    break;
            }
            // Extras are attached only when a target was chosen.
            if (intent != null) {
                intent.putExtras(bundle);
            }
        }

        return intent;
    }
}
