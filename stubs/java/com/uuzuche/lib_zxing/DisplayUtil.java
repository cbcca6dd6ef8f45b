// Stand-in for android-zxingLibrary (not served by the registry): only the members this app calls.
package com.uuzuche.lib_zxing;

import android.content.Context;

/** Pixel / density-independent pixel conversion. */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** Pixels to dp, rounded. */
    public static int px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }
}
