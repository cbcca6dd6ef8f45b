/*
 * Wraps the default EventBus instance. register and unRegister check the current registration
 * first, so repeated calls do nothing.
 */
package cn.cyvotor.library.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus工具类
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice, and this check turns a second
        // call into a no-op.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(MessageEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEvent(MessageEvent event) {
        // Sticky events stay stored and are delivered to subscribers that register later, until
        // removeStickyEvent is called with the same event.
        EventBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
