// Stand-in for AndroidVideoCache (com.danikula:videocache, not served by the registry): only the members this app calls.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Video cache. getProxyUrl gives the local file once a video has been cached; until then it
 * gives the original address and downloads the video into the cache directory in the
 * background (OkHttp), so the next play of the same address reads the local copy.
 */
public class HttpProxyCacheServer {

    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File file = new File(cacheDir, fileName(url));
        if (file.isFile()) {
            return Uri.fromFile(file).toString();
        }
        download(url, file);
        return url;
    }

    private void download(String url, File file) {
        if (!downloading.add(url)) {
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloading.remove(url);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File part = new File(file.getPath() + ".download");
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
                        try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(part.toPath())) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                        // Only a complete download becomes the cached file.
                        if (!part.renameTo(file)) {
                            part.delete();
                        }
                    }
                } catch (IOException e) {
                    part.delete();
                } finally {
                    downloading.remove(url);
                }
            }
        });
    }

    /** MD5 of the address, keeping the file extension (e.g. ".mp4") when it has one. */
    private static String fileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        String extension = "";
        if (path != null && path.lastIndexOf('.') > 0 && path.length() - path.lastIndexOf('.') <= 5) {
            extension = path.substring(path.lastIndexOf('.'));
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)) + extension;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
