// Stand-in for the QQ Open SDK (not served by the registry): only the members this app calls.
package com.tencent.open.utils;

import android.content.Context;

/** Gives the application context. */
public final class Global {

    private static Context sContext;

    private Global() {
    }

    /** The app's Application, taken from the running process the first time it is asked for. */
    public static synchronized Context getContext() {
        if (sContext == null) {
            try {
                Object application = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (application instanceof Context) {
                    sContext = (Context) application;
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return sContext;
    }
}
