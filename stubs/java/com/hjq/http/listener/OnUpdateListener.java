// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http.listener;

/** An upload listener: also told the percentage of the request body sent so far. */
public interface OnUpdateListener<T> extends OnHttpListener<T> {
    void onProgress(int progress);
}
