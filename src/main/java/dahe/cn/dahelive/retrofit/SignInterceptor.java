/*
 * Signs outgoing form POSTs: it reads the "data" form field and computes a sign from it and a
 * timestamp through SignUtil. It then adds "sign" and "time" query parameters plus "headdata" and
 * "clientinfo" headers before passing the request on.
 */
package dahe.cn.dahelive.retrofit;

import cn.cyvotor.library.utils.log.XDLogUtils;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {

    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    private static final String HEADER_KEY_USER_AGENT = "User-Agent";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        // One timestamp feeds both the signature and the time parameter, so the two always match.
        int timeinteger = SignUtil.getTimeStamp();
        String timestr = String.valueOf(timeinteger);
        String request_data = "";
        // GET, multipart and body-less requests skip this block and go out unchanged.
        if (!METHOD_GET.equals(request.method()) && METHOD_POST.equals(request.method()) && request.body() instanceof FormBody) {
            FormBody formBody_1 = (FormBody) request.body();
            for(int i = 0;i < formBody_1.size();i++){
                // If several fields are named data, the last one wins. If none is, the sign covers
                // an empty string.
                if(formBody_1.name(i).equals("data")){
                    request_data = formBody_1.value(i);
                }
            }

            //签名部分
            httpUrlBuilder.addEncodedQueryParameter("sign", SignUtil.createMd5Sign(request_data, timestr));
            //时间戳
            httpUrlBuilder.addEncodedQueryParameter("time", timestr);
            XDLogUtils.dTag("SignInterceptor",request_data);
            //通用头部
            requestBuilder.addHeader("headdata", URLEncoder.encode(request_data,"UTF-8")).addHeader("clientinfo", "{\"devid\":\"YOUR_DEVICE_ID\",\"token\":\"\"}").build();

            //最后将构造的request返回
            request = requestBuilder.url(httpUrlBuilder.build()).post(formBody_1).build();
        }

        return  chain.proceed(request);

    }
}
