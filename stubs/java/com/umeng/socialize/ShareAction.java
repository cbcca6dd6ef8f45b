// Stand-in for Umeng U-Share (not served by the registry): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares one web card or image to one platform through the {@link UMShareAPI} stand-in. The last
 * shared media and platform are kept for tests ({@link #lastShared()}, {@link #lastPlatform()}).
 */
public class ShareAction {

    private static Object sLastShared;
    private static SHARE_MEDIA sLastPlatform;

    private Object mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    /** The activity is where a real platform would be opened; none is here. */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        synchronized (ShareAction.class) {
            sLastShared = mMedia;
            sLastPlatform = mPlatform;
        }
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        if (UMShareAPI.succeeds() && mMedia != null) {
            mListener.onResult(mPlatform);
        } else {
            mListener.onError(mPlatform, new Throwable("share service not available"));
        }
    }

    /** The UMWeb or UMImage of the last share(), or null. */
    public static synchronized Object lastShared() {
        return sLastShared;
    }

    /** The platform of the last share(), or null. */
    public static synchronized SHARE_MEDIA lastPlatform() {
        return sLastPlatform;
    }
}
