// Stand-in for FlycoDialog_Lib (not served by the registry): only the members this app calls.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Rounded-rectangle backgrounds. */
public final class CornerUtils {

    private CornerUtils() {
    }

    /** A fill of bgColor with all four corners rounded by radius pixels. */
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
