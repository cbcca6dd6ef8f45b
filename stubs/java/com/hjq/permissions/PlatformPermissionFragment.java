// Stand-in for XXPermissions (not served by the registry): only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import java.util.List;

/**
 * Headless framework fragment that asks for permissions on behalf of the Activity,
 * receives the answer, hands it to the callback and removes itself.
 */
@SuppressWarnings("deprecation")
public final class PlatformPermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5B;

    private String[] mAsked;
    private List<String> mRequested;
    private OnPermissionCallback mCallback;

    static void start(Activity activity, String[] asked, List<String> requested,
                      OnPermissionCallback callback) {
        PlatformPermissionFragment fragment = new PlatformPermissionFragment();
        fragment.mAsked = asked;
        fragment.mRequested = requested;
        fragment.mCallback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAsked == null) {
            removeSelf();
            return;
        }
        requestPermissions(mAsked, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        OnPermissionCallback callback = mCallback;
        mCallback = null;
        XXPermissions.deliver(getActivity(), mRequested, permissions, grantResults, callback);
        removeSelf();
    }

    private void removeSelf() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
