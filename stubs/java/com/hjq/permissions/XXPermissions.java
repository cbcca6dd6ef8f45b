// Stand-in for XXPermissions (not served by the registry): only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks the system for the missing ones. The request goes through a
 * headless fragment added to the activity, which is where the system delivers the answer.
 */
public final class XXPermissions {

    private final Activity mActivity;
    private final Fragment mFragment;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
        return this;
    }

    /** True when every given permission is granted to the app. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports at once when everything is granted already; otherwise asks the system for the
     * missing permissions and reports when it answers.
     */
    public void request(OnPermissionCallback callback) {
        Activity activity = mFragment != null ? mFragment.getActivity() : mActivity;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        List<String> all = new ArrayList<>(mPermissions);
        List<String> missing = new ArrayList<>();
        for (String permission : all) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(all, true);
            }
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        PlatformPermissionFragment.start(activity, asked, all, callback);
    }

    /**
     * Splits the requested permissions by the system's answer (permissions/grantResults; the ones
     * not asked were granted already) and calls the callback: onGranted for the granted part,
     * onDenied for the rest. An empty answer means the request was cancelled: all asked are denied.
     */
    static void deliver(Activity activity, List<String> requested, String[] permissions,
                        int[] grantResults, OnPermissionCallback callback) {
        if (callback == null || activity == null) {
            return;
        }
        List<String> answeredGranted = new ArrayList<>();
        List<String> answered = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            answered.add(permissions[i]);
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                answeredGranted.add(permissions[i]);
            }
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            boolean ok = answered.contains(permission)
                    ? answeredGranted.contains(permission)
                    : isGranted(activity, permission);
            if (ok) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        boolean never = false;
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                never = true;
                break;
            }
        }
        callback.onDenied(denied, never);
    }
}
