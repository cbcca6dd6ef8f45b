// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * POSTs the fields of an {@link IRequestApi} to the configured server + its path, as a form body
 * (multipart when a field is a File), and parses the response with Gson into the type argument of
 * the listener. An {@link OnUpdateListener} is also told the upload percentage.
 */
public final class PostRequest extends BaseRequest {

    private IRequestApi mApi;

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    public PostRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> httpListener) {
        final OnHttpListener<Object> listener = (OnHttpListener<Object>) httpListener;
        final Type resultType = resultType(httpListener);
        Request request;
        try {
            String server = EasyConfig.getInstance().getServer();
            if (server == null) {
                throw new IllegalStateException("EasyConfig has no server");
            }
            String path = mApi.getApi();
            if (server.endsWith("/") && path.startsWith("/")) {
                path = path.substring(1);
            }
            // The api's IRequestType is never consulted in this stub: the body is always a form,
            // or multipart when a field holds a File. EasyHttp itself takes the body type from
            // getType() and can send JSON.
            RequestBody body = formBody(mApi);
            if (listener instanceof OnUpdateListener) {
                body = new ProgressBody(body, (OnUpdateListener<?>) listener);
            }
            request = new Request.Builder().url(server + path).post(body).build();
        } catch (Exception e) {
            deliver(() -> {
                listener.onFail(e);
                listener.onEnd(null);
            });
            return;
        }
        Call call = EasyConfig.getInstance().getClient().newCall(request);
        track(call);
        deliver(() -> listener.onStart(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                untrack(call);
                deliver(() -> {
                    listener.onFail(e);
                    listener.onEnd(call);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + response.request().url());
                    }
                    String text = body.string();
                    // This stub parses with a plain Gson, and a String result is the raw body
                    // text. EasyHttp itself hands the response to the IRequestHandler set in
                    // EasyConfig to produce the result.
                    Object result = resultType == String.class ? text : new Gson().fromJson(text, resultType);
                    deliver(() -> {
                        listener.onSucceed(result);
                        listener.onEnd(call);
                    });
                } catch (Exception e) {
                    deliver(() -> {
                        listener.onFail(e);
                        listener.onEnd(call);
                    });
                } finally {
                    untrack(call);
                }
            }
        });
    }

    /** The non-static fields of the api object (and its superclasses) as form fields. */
    private static RequestBody formBody(IRequestApi api) throws IllegalAccessException {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        FormBody.Builder form = new FormBody.Builder();
        boolean hasFile = false;
        boolean hasField = false;
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            // Field annotations are not read in this stub. Every non-static, non-transient,
            // non-synthetic field with a non-null value is sent under its own Java name. EasyHttp
            // itself skips fields marked @HttpIgnore and renames those marked @HttpRename.
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(api);
                if (value == null) {
                    continue;
                }
                hasField = true;
                if (value instanceof File) {
                    File file = (File) value;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(field.getName(), file.getName(), RequestBody.create(mediaType, file));
                    hasFile = true;
                } else {
                    multipart.addFormDataPart(field.getName(), String.valueOf(value));
                    form.add(field.getName(), String.valueOf(value));
                }
            }
        }
        if (hasFile) {
            return multipart.build();
        }
        return hasField ? form.build() : RequestBody.create(null, new byte[0]);
    }

    /** The T of the OnHttpListener&lt;T&gt; the listener's class implements; String when unknown. */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType) {
                    ParameterizedType parameterized = (ParameterizedType) type;
                    Type raw = parameterized.getRawType();
                    if (raw instanceof Class && OnHttpListener.class.isAssignableFrom((Class<?>) raw)) {
                        Type argument = parameterized.getActualTypeArguments()[0];
                        if (!(argument instanceof TypeVariable)) {
                            return argument;
                        }
                    }
                }
            }
        }
        return String.class;
    }

    /** Wraps a body and reports the percentage written to the listener. */
    private final class ProgressBody extends RequestBody {

        private final RequestBody mDelegate;
        private final OnUpdateListener<?> mListener;

        ProgressBody(RequestBody delegate, OnUpdateListener<?> listener) {
            mDelegate = delegate;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;
                private int mReported = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    if (total > 0) {
                        int progress = (int) (mWritten * 100 / total);
                        if (progress != mReported) {
                            mReported = progress;
                            deliver(() -> mListener.onProgress(progress));
                        }
                    }
                }
            });
            mDelegate.writeTo(counting);
            counting.flush();
        }
    }
}
