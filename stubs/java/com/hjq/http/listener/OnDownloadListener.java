// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http.listener;

import java.io.File;

/** Progress of a download into a file. Called on the main thread. */
public interface OnDownloadListener {
    void onStart(File file);

    void onProgress(File file, int progress);

    void onComplete(File file);

    void onError(File file, Exception e);

    void onEnd(File file);
}
