// Stand-in for Umeng U-Share (not served by the registry): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share: from a URL, a drawable resource or a bitmap. */
public class UMImage {

    private final String mUrl;
    private final int mResId;
    private final Bitmap mBitmap;

    public UMImage(Context context, String url) {
        this(url, 0, null);
    }

    public UMImage(Context context, int resId) {
        this(null, resId, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, 0, bitmap);
    }

    private UMImage(String url, int resId, Bitmap bitmap) {
        mUrl = url;
        mResId = resId;
        mBitmap = bitmap;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getResId() {
        return mResId;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
