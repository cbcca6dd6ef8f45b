// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a URL into a file, reporting start, percentage, completion or error, and end. */
public final class DownloadRequest extends BaseRequest {

    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner) {
        super(owner);
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        final File file = mFile;
        final OnDownloadListener listener = mListener;
        Request request;
        try {
            if (file == null) {
                throw new IllegalArgumentException("no target file");
            }
            request = new Request.Builder().url(mUrl).method(mMethod.name(), null).build();
        } catch (RuntimeException e) {
            if (listener != null) {
                deliver(() -> {
                    listener.onError(file, e);
                    listener.onEnd(file);
                });
            }
            return;
        }
        Call call = EasyConfig.getInstance().getClient().newCall(request);
        track(call);
        if (listener != null) {
            deliver(() -> listener.onStart(file));
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                untrack(call);
                fail(file, listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + response.request().url());
                    }
                    save(file, body, listener);
                    if (listener != null) {
                        deliver(() -> {
                            listener.onComplete(file);
                            listener.onEnd(file);
                        });
                    }
                } catch (Exception e) {
                    file.delete();
                    fail(file, listener, e);
                } finally {
                    untrack(call);
                }
            }
        });
    }

    private void save(File file, ResponseBody body, OnDownloadListener listener) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = body.contentLength();
        long done = 0;
        int reported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int progress = (int) (done * 100 / total);
                    if (progress != reported) {
                        reported = progress;
                        report(file, listener, progress);
                    }
                }
            }
        }
        if (reported != 100) {
            report(file, listener, 100);
        }
    }

    private void report(File file, OnDownloadListener listener, int progress) {
        if (listener != null) {
            deliver(() -> listener.onProgress(file, progress));
        }
    }

    private void fail(File file, OnDownloadListener listener, Exception e) {
        if (listener != null) {
            deliver(() -> {
                listener.onError(file, e);
                listener.onEnd(file);
            });
        }
    }
}
