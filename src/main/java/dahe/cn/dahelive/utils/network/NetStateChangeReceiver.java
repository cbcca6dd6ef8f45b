/*
 * One process-wide receiver listens for connectivity broadcasts and forwards each change of
 * network type to the registered observers. registerReceiver and unRegisterReceiver are reference
 * counted: the system receiver is added on the first call and removed when the count returns to
 * zero. Observers are kept in a separate list and are notified only while the receiver is
 * registered. lastType holds the last state seen, and it is seeded at registration so the first
 * broadcast is compared against real state.
 */
package dahe.cn.dahelive.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络变化广播：把断开、连上通知给注册的监听者
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    private final List<NetStateChangeObserver> observers = new ArrayList<>();
    private NetworkType lastType;
    private int registerCount;

    private NetStateChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = getNetworkType(context);
        // Repeated broadcasts for the same type are dropped. For example, a second WIFI broadcast
        // after WIFI notifies no one.
        if (type == lastType) {
            return;
        }
        lastType = type;
        // Iterates over a copy so an observer can unregister itself inside its callback without a
        // ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    public static void registerReceiver(Context context) {
        // Post-increment means only the call that moves the count from 0 to 1 seeds lastType and
        // registers. Registration uses the application context, so the receiver does not hold on
        // to the calling Activity.
        if (INSTANCE.registerCount++ == 0) {
            INSTANCE.lastType = getNetworkType(context);
            context.getApplicationContext().registerReceiver(INSTANCE,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unRegisterReceiver(Context context) {
        // An extra unregister call at count zero is ignored instead of pushing the count negative.
        if (INSTANCE.registerCount > 0 && --INSTANCE.registerCount == 0) {
            context.getApplicationContext().unregisterReceiver(INSTANCE);
        }
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null and duplicate observers are ignored, so each observer is notified at most once per
        // change.
        if (observer != null && !INSTANCE.observers.contains(observer)) {
            INSTANCE.observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        INSTANCE.observers.remove(observer);
    }

    private static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        // Only Wi-Fi and mobile are told apart. Any other connected transport becomes
        // NETWORK_OTHER.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_MOBILE;
        }
        return NetworkType.NETWORK_OTHER;
    }
}
