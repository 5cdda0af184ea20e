package com.ixnevex.cloud.webtv.yunshang.utils;

import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The program's event bus (BusFactory) under the other version's names; the collector registers screens on it.
 */
public class EventBusHelper {

    private static final EventBusHelper COLLECTOR = new EventBusHelper();

    public static EventBus getInstance() {
        return BusFactory.getBus();
    }

    public static EventBusHelper getCollector() {
        return COLLECTOR;
    }

    public void addActivity(Object subscriber) {
        getInstance().register(subscriber);
    }

    public void removeActivity(Object subscriber) {
        getInstance().unregister(subscriber);
    }

    public void post(Object event) {
        getInstance().post(event);
    }
}
