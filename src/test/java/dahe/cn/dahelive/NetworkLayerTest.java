/*
 * Checks the app's network layer against a stub server that each test starts from a JSON data file
 * under stubs/server, with the API hosts pointed at it. Some tests call the Retrofit service and
 * block for the first XDResult, then check its state and data. One test sends a raw form post
 * through the app's OkHttp client with an extra network interceptor, to see the URL that actually
 * left. Two tests subscribe a RecordingObserver on the main thread and pump the main looper until
 * its callbacks have been recorded. The server field links each test to tearDown.
 */
package dahe.cn.dahelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.errorhandler.ExceptionHandle;
import com.miriria.network.utils.RxThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import dahe.cn.dahelive.constants.ApiConstants;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.retrofit.SignUtil;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.view.bean.ADInfo;
import dahe.cn.dahelive.view.bean.StartPageReturnModel;
import io.reactivex.disposables.Disposable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer the start and every other job rests on: RetrofitManager and the
 * RetrofitInterface calls, the setting that points the named API hosts at the server, request
 * signing, and XDBaseObserver's handling of states and errors.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private StubServer server;

    @After
    public void tearDown() {
        // Null when a test failed before it assigned a server, so there is nothing to stop.
        if (server != null) {
            // TestServer.stop also clears the API-host property and restarts RxJava's schedulers,
            // so the next test starts clean.
            TestServer.stop(server);
        }
    }

    @Test
    public void startPageAndPopupAdComeFromTheServer() {
        server = TestServer.start("data.json");
        // getStartPage names a full URL on api.app-host.example; getAD a path on the base URL
        XDResult<StartPageReturnModel> start = RetrofitManager.getService().getStartPage("YOUR_API_KEY", "{}").blockingFirst();
        // State 1 is the success case: data.json supplies a start page with type 1 and a show time
        // of 3.
        assertEquals(1, start.getState());
        assertEquals(1, start.getData().getStartpage_type());
        assertEquals(3, start.getData().getShow_time());

        // getAD takes a signature computed over the same "{}" string it sends as data.
        XDResult<ADInfo> ad = RetrofitManager.getService().getAD(CommonUtils.signUtils("{}"), "{}").blockingFirst();
        assertEquals(7, ad.getData().getPopup().getTable_id());
    }

    @Test
    public void nothingToServeGivesStateZero() {
        // With data-empty.json the server answers normally but with state 0 and no data, not with
        // an HTTP error.
        server = TestServer.start("data-empty.json");
        XDResult<StartPageReturnModel> start = RetrofitManager.getService().getStartPage("YOUR_API_KEY", "{}").blockingFirst();
        assertEquals(0, start.getState());
        assertNull(start.getData());
    }

    @Test
    public void formPostsAreSignedOverTheirData() throws Exception {
        server = TestServer.start("data.json");
        // The interceptor lambda needs an effectively final holder; execute() is synchronous, so
        // the value is set before it is read below.
        AtomicReference<HttpUrl> sent = new AtomicReference<>();
        // The body already carries a sign of "s"; the checks below show the signature that goes
        // out is computed again from the data field.
        Request request = new Request.Builder()
                .url(ApiConstants.BASE_URL + "/dahe/appdaheadv/getstartpage?")
                .post(new FormBody.Builder().add("sign", "s").add("data", "{\"id\":1}").build())
                .build();
        // newBuilder keeps the app client's interceptors. A network interceptor added here runs
        // after them, so sent holds the request URL after the app has rewritten its host and added
        // query parameters.
        try (Response response = RetrofitManager.getOkHttpClient().newBuilder()
                .addNetworkInterceptor(chain -> {
                    sent.set(chain.request().url());
                    return chain.proceed(chain.request());
                }).build().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        HttpUrl url = sent.get();
        // The loopback host shows that BASE_URL was redirected to the stub server through the
        // server property.
        assertEquals("127.0.0.1", url.host());
        String time = url.queryParameter("time");
        // The sign parameter must equal the MD5 sign of the data field together with the time
        // parameter of the same request.
        assertEquals(SignUtil.createMd5Sign("{\"id\":1}", time), url.queryParameter("sign"));
        // CommonUtils.signUtils keeps the time it signed with for the timestr field
        String sign = CommonUtils.signUtils("{}");
        // After signUtils runs, ApiConstants.TimeStr holds the time it signed with, so the sign
        // can be recomputed from that value.
        assertEquals(SignUtil.createMd5Sign("{}", ApiConstants.TimeStr), sign);
    }

    @Test
    public void observerToastsStateZeroAndStillDeliversIt() {
        server = TestServer.start("data-empty.json");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // observableToMain moves delivery to the main thread, so the observer's callbacks only run
        // while waitFor idles the main looper.
        RetrofitManager.getService().getStartPage("YOUR_API_KEY", "{}")
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new RecordingObserver(activity, calls));
        waitFor(calls, 2);
        // A state-0 reply still reaches onSuccess, and onFinish follows it.
        assertEquals("success 0", calls.get(0));
        assertEquals("finish", calls.get(1));
        // The observer also shows this toast for state 0, because the reply carries no data.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void observerReportsANetworkErrorWhenTheServerIsDown() {
        server = TestServer.start("data.json");
        // Stopping at once leaves a URL on a closed port. The connection then fails, and the
        // observer reports the failure under the NETWORK_ERROR code.
        server.stop();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        RetrofitManager.getService().getStartPage("YOUR_API_KEY", "{}")
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new RecordingObserver(activity, calls));
        waitFor(calls, 2);
        assertEquals("failure " + ExceptionHandle.NETWORK_ERROR, calls.get(0));
        assertEquals("finish", calls.get(1));
    }

    /**
     * Polls for up to 10 s of wall-clock time, idling the main looper on each pass. On a timeout
     * it fails and lists the calls recorded so far in the message.
     */
    private static void waitFor(List<String> calls, int count) {
        long end = System.currentTimeMillis() + 10000;
        while (calls.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowLooper.idleMainLooper();
        }
        assertTrue("calls: " + calls, calls.size() >= count);
    }

    /**
     * Records each callback as a string in the order it arrives, e.g. "success 0" followed by
     * "finish", so that the tests can check both the outcome and the order.
     */
    private static class RecordingObserver extends XDBaseObserver<StartPageReturnModel> {
        private final List<String> calls;

        RecordingObserver(AppCompatActivity activity, List<String> calls) {
            super(activity, false);
            this.calls = calls;
        }

        @Override
        public void onFailure(int state, String message, Object data) {
            calls.add("failure " + state);
            // A failure must always come with a message.
            assertNotNull(message);
        }

        @Override
        public void onSuccess(XDResult<StartPageReturnModel> result) {
            calls.add("success " + result.getState());
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }

        @Override
        public void onSubscribe(Disposable d) {
        }
    }
}
