// Stand-in for XXPermissions (not served by the registry): only the members this app calls.
package com.hjq.permissions;

import java.util.List;

/** Receives the outcome of {@link XXPermissions#request}. */
public interface OnPermissionCallback {

    /**
     * Called with the permissions that are granted; all is true when every requested one is.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called with the permissions that were refused; never is true when at least one of them was
     * refused for good (the system will not ask again).
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
