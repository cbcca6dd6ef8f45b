// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): only the members this app calls.
// An analytics service: these calls record nothing and send nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
    }


}
