// Stand-in for Umeng U-Share (not served by the registry): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Share/sign-in service stand-in. No platform app or server is reachable in this build, so by
 * default no platform counts as installed, shares fail and sign-in fails; signing out succeeds
 * (there is nothing to revoke). A test can make shares and sign-in succeed with
 * {@link #setTestOutcome}. Results are reported on the calling thread.
 */
public final class UMShareAPI {

    static final int ACTION_DELETE = 1;
    static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private static boolean sSucceed;
    private static Map<String, String> sAuthData;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Test hook. succeed = true: platforms count as installed, shares report onResult and
     * getPlatformInfo reports onComplete with authData. succeed = false restores the default.
     */
    public static synchronized void setTestOutcome(boolean succeed, Map<String, String> authData) {
        sSucceed = succeed;
        sAuthData = authData == null ? null : new HashMap<>(authData);
    }

    static synchronized boolean succeeds() {
        return sSucceed;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return succeeds();
    }

    /** Fetches the signed-in user's profile from the platform. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        Map<String, String> data;
        synchronized (UMShareAPI.class) {
            data = sSucceed ? new HashMap<>(sAuthData != null ? sAuthData : new HashMap<>()) : null;
        }
        if (data != null) {
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        } else {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable("sign-in service not available"));
        }
    }

    /** Forgets the platform authorisation. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
    }

    /** No platform activity is ever started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        synchronized (UMShareAPI.class) {
            sInstance = null;
        }
    }
}
