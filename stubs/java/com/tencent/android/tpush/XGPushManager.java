// Stand-in for the Tencent push SDK (XG/TPNS, not served by the registry): only the members this app calls.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Push-service stand-in. This build has no push server to register with, so registration always
 * fails, reported on the calling thread.
 */
public final class XGPushManager {

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, -1, "push service not available in this build");
        }
    }
}
