package dahe.cn.dahelive;

import java.io.File;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.schedulers.Schedulers;

import dahe.cn.dahelive.constants.ApiConstants;
import stubserver.StubServer;

/**
 * Starts the stub API server on a free loopback port with a data file of stubs/server and points
 * the app's API hosts at it (the dahelive.api.server setting).
 */
public final class TestServer {
    private TestServer() {
    }

    /**
     * Also starts the test logged out with no saved settings (blankj's SPUtils keeps its
     * SharedPreferences across Robolectric's per-test applications) and lets the first tap of the
     * test through the apps' double-tap guards.
     */
    public static StubServer start(String dataFile) {
        SPUtils.getInstance().clear();
        NewsTestSupport.nextTapAllowed();
        StubServer server = StubServer.start(0, new File("stubs/server", dataFile));
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /**
     * Also restarts RxJava's schedulers, so that timers of screens the test left open (a resend
     * countdown) do not post to the next test's main looper.
     */
    public static void stop(StubServer server) {
        server.stop();
        System.clearProperty(ApiConstants.SERVER_PROPERTY);
        Schedulers.shutdown();
        Schedulers.start();
    }
}
