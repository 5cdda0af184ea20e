/* Stand-in for the Aliyun push SDK (not served): the activity a vendor system notification opens. On creation it
   hands the notification to onSysNoticeOpened: String extras "title", "summary" and "extraJson" (a JSON object,
   given as a map of strings as MessageReceiver does). */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"),
                MessageReceiver.toMap(getIntent().getStringExtra("extraJson")));
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
