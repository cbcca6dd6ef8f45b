// Stand-in for the Umeng common SDK's UMConfigure (an analytics/push service that is not rebuilt here):
// only the members this app calls. It records that the SDK was initialised and reaches no server.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static volatile boolean sInit;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sInit = context != null && appkey != null;
    }

    public static boolean isInit() {
        return sInit;
    }
}
