// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http;

import okhttp3.OkHttpClient;

/**
 * The client and the server address that requests use. The app's start code sets them with
 * {@code EasyConfig.with(client).setServer("http://host:port").into()}; until then a plain
 * OkHttpClient and no server are used (requests by path then fail).
 */
public final class EasyConfig {

    private static volatile EasyConfig sInstance;

    private final OkHttpClient mClient;
    private String mServer;

    private EasyConfig(OkHttpClient client) {
        mClient = client != null ? client : new OkHttpClient();
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public EasyConfig setServer(String server) {
        mServer = server;
        return this;
    }

    /** Makes this the configuration that requests use. */
    public void into() {
        sInstance = this;
    }

    public static EasyConfig getInstance() {
        EasyConfig config = sInstance;
        if (config == null) {
            synchronized (EasyConfig.class) {
                if (sInstance == null) {
                    sInstance = new EasyConfig(null);
                }
                config = sInstance;
            }
        }
        return config;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public String getServer() {
        return mServer;
    }
}
