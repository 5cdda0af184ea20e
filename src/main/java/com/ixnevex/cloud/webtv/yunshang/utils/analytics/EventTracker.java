package com.ixnevex.cloud.webtv.yunshang.utils.analytics;

import com.ixnevex.cloud.webtv.yunshang.utils.AnalyticsManager;

/**
 * The statistics tracker under its other name (AnalyticsManager.EventTracker).
 */
public class EventTracker extends AnalyticsManager.EventTracker {
}
