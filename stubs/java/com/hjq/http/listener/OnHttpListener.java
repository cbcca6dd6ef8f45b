// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http.listener;

import okhttp3.Call;

/** Result of a request; T is the type the response body is parsed into. Called on the main thread. */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
