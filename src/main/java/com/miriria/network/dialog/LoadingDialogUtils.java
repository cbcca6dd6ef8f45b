/*
 * Forwards to XDLoadingDialog to build a loading dialog for an Activity, optionally with a
 * message, or to look up an existing dialog by tag.
 */
package com.miriria.network.dialog;

import android.app.Activity;

import cn.cyvotor.library.dialog.XDLoadingDialog;

/**
 * 请求时的加载框，按tag查找后关闭
 */
public class LoadingDialogUtils {

    private LoadingDialogUtils() {
    }

    public static XDLoadingDialog.Imp build(Activity activity) {
        return XDLoadingDialog.build(activity);
    }

    public static XDLoadingDialog.Imp build(Activity activity, String msg) {
        return XDLoadingDialog.build(activity, msg);
    }

    public static XDLoadingDialog.Imp get(String tag) {
        return XDLoadingDialog.get(tag);
    }
}
