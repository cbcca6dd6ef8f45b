// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.BaseRequest;
import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.PostRequest;

/**
 * Entry point: builds requests that run on OkHttp and report to their listener on the main
 * thread. A request is cancelled when its owner is destroyed, and its listener is then not called.
 */
public final class EasyHttp {

    private EasyHttp() {
    }

    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner);
    }

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    /** Cancels every request that is still running. */
    public static void cancel() {
        BaseRequest.cancelAll();
    }
}
