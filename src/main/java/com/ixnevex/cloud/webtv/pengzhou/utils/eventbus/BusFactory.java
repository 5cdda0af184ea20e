/*
 * Gives back EventBus's process-wide default instance, so posters and subscribers share one bus.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus.
 */
public class BusFactory {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
