/*
 * Installs itself for both http and https, so every query URL that xUtils builds passes through
 * redirect before it is sent. redirect replaces the part before the path with the server named by
 * the ApiConstants.SERVER_PROPERTY system property, but only for hosts listed in
 * ApiConstants.API_HOSTS.
 */
package dahe.cn.dahelive.tools;

import org.xutils.http.RequestParams;
import org.xutils.http.request.HttpRequest;
import org.xutils.http.request.UriRequestFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;

import dahe.cn.dahelive.constants.ApiConstants;

/**
 * xUtils 的 http(s) 请求：代码中写死的接口域名（ApiConstants.API_HOSTS）改发到设置
 * dahelive.api.server 指定的服务器，与 RetrofitManager 的做法相同
 */
public class ApiHostHttpRequest extends HttpRequest {

    public ApiHostHttpRequest(RequestParams params, Type loadType) throws Throwable {
        super(params, loadType);
    }

    /**
     * 在 Application.onCreate 中 x.Ext.init 之后调用
     */
    public static void register() {
        // Both schemes are registered, so API hosts are redirected whether they are reached over
        // http or https.
        UriRequestFactory.registerRequestClass("http", ApiHostHttpRequest.class);
        UriRequestFactory.registerRequestClass("https", ApiHostHttpRequest.class);
    }

    @Override
    protected String buildQueryUrl(RequestParams params) throws IOException {
        return redirect(super.buildQueryUrl(params));
    }

    static String redirect(String url) {
        String server = System.getProperty(ApiConstants.SERVER_PROPERTY);
        int schemeEnd = url.indexOf("://");
        // Without the property, or for a URL with no scheme separator, the URL is returned
        // unchanged.
        if (server == null || schemeEnd < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', schemeEnd + 3);
        // The authority runs from after :// to the first slash, or to the end when there is no
        // path. Any port after a colon is dropped before the host is matched.
        String authority = pathStart < 0 ? url.substring(schemeEnd + 3) : url.substring(schemeEnd + 3, pathStart);
        int colon = authority.indexOf(':');
        String host = colon < 0 ? authority : authority.substring(0, colon);
        if (!Arrays.asList(ApiConstants.API_HOSTS).contains(host)) {
            return url;
        }
        // Scheme, host, port and any base path all come from the server value, minus one trailing
        // slash, e.g. server S/ and a URL with path /live/list?x=1 give S/live/list?x=1.
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return pathStart < 0 ? base : base + url.substring(pathStart);
    }
}
