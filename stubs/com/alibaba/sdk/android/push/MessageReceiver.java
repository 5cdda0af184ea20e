/* Stand-in for the Aliyun push SDK (not served): a BroadcastReceiver that turns push broadcasts into the callbacks a
   subclass overrides. Intent format (the subclass is declared in the manifest with these actions):
     action "com.alibaba.sdk.android.push.NOTIFICATION"        -> onNotification(title, summary, extraMap)
     action "com.alibaba.sdk.android.push.NOTIFICATION_IN_APP" -> onNotificationReceivedInApp(title, summary, extraMap,
                                                                  openType, openActivity, openUrl)
     action "com.alibaba.sdk.android.push.MESSAGE"             -> onMessage(CPushMessage(title))
     action "com.alibaba.sdk.android.push.NOTIFICATION_OPENED" -> onNotificationOpened(title, summary, extraJson)
   String extras "title", "summary", "openActivity", "openUrl", int extra "openType", and "extraJson": a JSON object
   string; extraMap is that object with its values as strings, or null when "extraJson" is absent or not an object. */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraJson = intent.getStringExtra("extraJson");
        if ("com.alibaba.sdk.android.push.NOTIFICATION".equals(action)) {
            onNotification(context, title, summary, toMap(extraJson));
        } else if ("com.alibaba.sdk.android.push.NOTIFICATION_IN_APP".equals(action)) {
            onNotificationReceivedInApp(context, title, summary, toMap(extraJson), intent.getIntExtra("openType", 0),
                    intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
        } else if ("com.alibaba.sdk.android.push.MESSAGE".equals(action)) {
            onMessage(context, new CPushMessage(title));
        } else if ("com.alibaba.sdk.android.push.NOTIFICATION_OPENED".equals(action)) {
            onNotificationOpened(context, title, summary, extraJson);
        }
    }

    static Map<String, String> toMap(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraJson);
}
