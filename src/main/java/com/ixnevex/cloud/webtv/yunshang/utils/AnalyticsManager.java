/*
 * Sends page and event statistics to two analytics services through one shared tracker. Page calls
 * reach both services, while events go only to MobclickAgent and use the application context, not
 * the caller's, so they work from code without an Activity. The track and trackEvent methods just
 * forward to onEvent.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Page and event statistics of the other version's screens, sent as the program sends its own
 * (Baidu StatService and Umeng MobclickAgent).
 */
public class AnalyticsManager {

    public static class EventTracker {

        /**
         * Built eagerly at class load; getInstance always returns this one object.
         */
        private static final EventTracker INSTANCE = new EventTracker();

        public static EventTracker getInstance() {
            return INSTANCE;
        }

        public void onPageStart(Context context, String page) {
            StatService.onPageStart(context, page);
            MobclickAgent.onPageStart(page);
        }

        public void onPageEnd(Context context, String page) {
            StatService.onPageEnd(context, page);
            MobclickAgent.onPageEnd(page);
        }

        /**
         * Order: StatService resume, both page starts, then MobclickAgent resume; onPagePause
         * mirrors it so a screen's pause closes what its resume opened.
         */
        public void onPageResume(Context context, String page) {
            StatService.onResume(context);
            onPageStart(context, page);
            MobclickAgent.onResume(context);
        }

        public void onPagePause(Context context, String page) {
            StatService.onPause(context);
            onPageEnd(context, page);
            MobclickAgent.onPause(context);
        }

        public void onEvent(String eventId) {
            MobclickAgent.onEvent(AppContext.getContext(), eventId);
        }

        /** An event with one attribute, e.g. ("flowScene", "home", "collect"). */
        public void onEvent(String eventId, String key, String value) {
            // A fresh one-entry map per event, so no attributes carry over between calls.
            Map<String, String> attributes = new HashMap<>();
            attributes.put(key, value);
            MobclickAgent.onEvent(AppContext.getContext(), eventId, attributes);
        }

        public void track(String eventId) {
            onEvent(eventId);
        }

        public void track(String eventId, String key, String value) {
            onEvent(eventId, key, value);
        }

        public void trackEvent(String eventId) {
            onEvent(eventId);
        }

        public void trackEvent(String eventId, String key, String value) {
            onEvent(eventId, key, value);
        }
    }
}
