/*
 * Activity the push SDK opens for a tapped system notification. It converts the notification's
 * extra map into PushParametersBean, starts the matching content screen and closes itself.
 * onSysNoticeOpened round-trips the map through JSON so its entries fill the bean's fields.
 * startTargetActivity then picks the screen by type code with the same mapping as
 * MyMessageReceiver.buildIntent. Unlike the receiver, it stacks no home screen underneath and
 * makes no process check.
 */
package com.ixnevex.cloud.webtv.yunshang.common.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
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

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {
    static final String TAG = "PopupPushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is set; the screen only receives the notification and forwards to another
        // activity.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.d(TAG, "OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary +
                ", extMap: " + extraMap);
        Gson gson = new Gson();
        // The map is turned into JSON and parsed back, so Gson fills the bean by matching keys to
        // field names. A null map serialises to the JSON null and yields a null bean.
        String extraMapText = gson.toJson(extraMap);
        PushParametersBean pushParametersBean = gson.fromJson(extraMapText, PushParametersBean.class);
        startTargetActivity(pushParametersBean, PopupPushActivity.this);
    }


    private void startTargetActivity(PushParametersBean pushParametersBean, Context context) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        // An empty type skips launching, but finish still runs, so the tap only closes this
        // screen.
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
                    // newID must be a decimal integer for room and scoop targets; otherwise
                    // parseInt throws NumberFormatException before finish is reached.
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
                    bundle.putString("newsId", pushParametersBean.getNewID());
                    break;

                default:
                    //其他
                    intent = new Intent(context, HomeActivity.class);
                    break;
            }
            // intent stays null for types 6 and 7, so nothing starts. The launch uses this
            // activity as context, so no NEW_TASK flag is added.
            if (intent != null) {
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
        // Runs whether or not a target started, so this screen does not stay in the back stack.
        finish();
    }
}
