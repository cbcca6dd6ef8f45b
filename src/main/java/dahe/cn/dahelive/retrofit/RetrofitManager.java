/*
 * Builds one shared Retrofit service for RetrofitInterface on the first getService call. It uses
 * an OkHttp client with 15-second connect and read timeouts, SignInterceptor, Gson conversion and
 * RxJava2 call adaptation. The client also sends requests aimed at any host in
 * ApiConstants.API_HOSTS to the server named by the ApiConstants.SERVER_PROPERTY system property,
 * keeping path and query.
 */
package dahe.cn.dahelive.retrofit;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import dahe.cn.dahelive.constants.ApiConstants;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 服务：签名拦截器 + Gson + RxJava2
 */
public class RetrofitManager {
    /**
     * volatile, so the double-checked locking in getService publishes a fully built service to
     * other threads.
     */
    private static volatile RetrofitInterface sService;

    private RetrofitManager() {
    }

    /**
     * Checks once without the lock and again inside it, so concurrent first callers build the
     * service only once.
     */
    public static RetrofitInterface getService() {
        if (sService == null) {
            synchronized (RetrofitManager.class) {
                if (sService == null) {
                    sService = new Retrofit.Builder()
                            .baseUrl(ApiConstants.BASE_URL)
                            .client(getOkHttpClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(RetrofitInterface.class);
                }
            }
        }
        return sService;
    }

    /**
     * Each call builds a new client; the service keeps the client from the call made during its
     * own build.
     */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new SignInterceptor());
        // 写死的接口域名改发到设置 dahelive.api.server 指定的服务器
        builder.addInterceptor(chain -> {
            // Runs after SignInterceptor, which was added first, so signing works on the original
            // URL and this step changes only where the signed request goes.
            Request request = chain.request();
            String server = System.getProperty(ApiConstants.SERVER_PROPERTY);
            // The property is read on every request, so setting or clearing it takes effect
            // without rebuilding the client. Hosts not in API_HOSTS pass through unchanged.
            if (server != null && Arrays.asList(ApiConstants.API_HOSTS).contains(request.url().host())) {
                // Only scheme, host and port come from the property value; any path in it is
                // ignored, and the request keeps its own path and query.
                HttpUrl target = HttpUrl.get(server);
                HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        });
        return builder.build();
    }
}
