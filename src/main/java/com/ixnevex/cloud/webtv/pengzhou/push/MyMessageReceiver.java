/*
 * Handles push events from the Alibaba push SDK. Incoming notifications and messages are logged,
 * and notifications that carry extras raise a shared counter used for the launcher badge. When a
 * notification is opened, its JSON extras are parsed into a PushParametersBean. If the app process
 * is running, skip picks a detail screen by type, the home screen is started beneath it, and the
 * badge count drops by one. If the process is not running, nothing is started.
 */
package com.ixnevex.cloud.webtv.pengzhou.push;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.Test;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.PushParametersBean;
import com.ixnevex.cloud.webtv.pengzhou.home.HomeActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyMessageReceiver extends MessageReceiver {

    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";
    /**
     * Static, so the count is shared by every receiver instance in the process. It rises once for
     * each notification with extras and falls once for each opened notification.
     */
    public static int messageNum = 0;
    /**
     * Set by skip to the detail screen to open, or null when none applies; bundle holds that
     * intent's extras.
     */
    private Intent intent;
    private Bundle bundle;

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Only notifications with extras are counted; a null map is just logged.
        if (extraMap != null) {
            messageNum++;
            // 取得JSON解析后的额外参数部分
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.e(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.e(REC_TAG, "@收到通知 && 自定义消息为空");
        }
        Log.e(REC_TAG, "收到一条推送通知 ： " + title);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.e(REC_TAG, "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        try {
            Log.e(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle());
        } catch (Exception e) {
            Log.e("receiver",e.toString());
        }
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraJson) {
        Log.e("onNotificationOpened", "*********");
        Gson gson=new Gson();
        // Gson maps the extras JSON onto the bean, and its type field picks the target screen in
        // skip.
        PushParametersBean pushData=gson.fromJson(extraJson,PushParametersBean.class);
        if (isAppAlive(context,"com.ixnevex.cloud.webtv.pengzhou")) {
            Log.e("NotificationReceiver", "the app process is alive");
            // skip sets the intent field; on an empty or unknown type it leaves it null, and only
            // the home screen opens.
            skip(pushData, context);
            Intent mainIntent = new Intent(context, HomeActivity.class);
            if (intent != null) intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            //消息处理打开后，将角标去除。
            messageNum--;
            if (messageNum<=0) {
                ShortcutBadger.removeCount(context);
            }else {
                ShortcutBadger.applyCount(context, messageNum);//每次消息递减
            }

            Intent pIntent=new Intent("android.intent.action.MAIN");
            pIntent.addCategory("android.intent.category.LAUNCHER");
            pIntent.setComponent(new ComponentName(context.getPackageName(), Test.class.getCanonicalName()));
            pIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivities stacks the intents in order, so the detail screen opens on top of
            // HomeActivity and going back returns to the home screen.
            Intent[] intents = intent == null ? new Intent[] { mainIntent } : new Intent[] { mainIntent, intent };
            context.startActivities(intents);
        } else {
            Log.e("NotificationReceiver", "the app process is dead");
        }

    }
    /**
     * Walks the running processes reported by ActivityManager and returns true as soon as one has
     * exactly the given name; an app's main process is named after its package by default.
     */
    public boolean isAppAlive(Context context, String packageName){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos
                = activityManager.getRunningAppProcesses();
        for(int i = 0; i < processInfos.size(); i++){
            if(processInfos.get(i).processName.equals(packageName)){
                Log.i("NotificationLaunch",
                        String.format("the %s is running, isAppAlive return true", packageName));
                return true;
            }
        }
        Log.i("NotificationLaunch",
                String.format("the %s is not running, isAppAlive return false", packageName));
        return false;
    }
    /**
     * Type "1" opens a general news item, "2" a picture gallery, "3" a live stream and "5" a video
     * news item. Types 1 and 5 also store the section id in the global MyConfig.CatalogId, type 2
     * passes it as an extra, and type 3 passes the whole bean.
     */
    private void skip(PushParametersBean pushData, Context context){
        bundle = new Bundle();
        intent = null;
        if (pushData != null && StringUtils.isNotEmpty(pushData.getType())) {
            switch (pushData.getType()) {
                case "1":
                    //普通新闻
                    MyConfig.CatalogId = pushData.getSectionID();
                    intent = new Intent(context, GeneralNewsActivity.class);
                    bundle.putString("general", pushData.getNewID());
                    break;
                case "2":
                    //图片新闻
                    intent = new Intent(context, NewsPhotoActivity.class);
                    bundle.putString("picture",pushData.getNewID());
                    bundle.putString("catalogId",pushData.getSectionID());
                    break;
                case "3":
                    //直播
                    intent = new Intent(context, OtherLiveActivity.class);
                    bundle.putSerializable("pOtherlive",pushData);
                    break;
                case "5":
                    //视频新闻
                    intent = new Intent(context, VideoNewsActivity.class);
                    MyConfig.CatalogId = pushData.getSectionID();
                    bundle.putString("video", pushData.getNewID());
                    break;
                default:
                    // Returns before putExtras, since no intent was created for this type.
                    return;
            }
            intent.putExtras(bundle);
        }
    }
}
