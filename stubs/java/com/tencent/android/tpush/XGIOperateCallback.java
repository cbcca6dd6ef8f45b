// Stand-in for the Tencent push SDK (XG/TPNS, not served by the registry): only the members this app calls.
package com.tencent.android.tpush;

/** Outcome of a push-service operation. */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
