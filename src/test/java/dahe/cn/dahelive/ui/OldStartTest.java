/*
 * Robolectric tests cover the splash screen IndexActivity and the first MainActivity start against
 * the stub server from data.json. The splash tests check the countdown, the ad that opens a live
 * room, and the move to the main screen when the server is down. The main-screen test checks that
 * one visitor is registered, logged in to IM, and reused on the next start. Each test starts its
 * own server, and tearDown stops it only when the field is non-null.
 */
package dahe.cn.dahelive.ui;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.OldScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.fragment.ShortVideoFragment;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The older start. ui.IndexActivity shows the start page from getstartpage.do with its
 * countdown (its ad opens the live room it names), then ui.MainActivity registers a visitor once,
 * logs it in to IM and shows the 短视频 tab; 我的 asks a visitor to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class OldStartTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Starting with IM logged out means each wait on getLoginUser reflects a login made by the
        // test.
        TIMManager.getInstance().logout(null);
    }

    @After
    public void tearDown() {
        if (server != null) {
            TestServer.stop(server);
        }
    }

    @Test
    public void splashShowsTheStartPageAndItsAdOpensTheLiveRoom() {
        server = TestServer.start("data.json");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TextView time = index.findViewById(R.id.index_txt_time);
        // The countdown text becomes visible once the start page has loaded, and it begins at 3 秒.
        assertTrue(waitUntil(() -> time.getVisibility() == View.VISIBLE, 8000));
        assertEquals("3 秒", time.getText().toString());

        View ad = index.findViewById(R.id.index_img_page);
        // A positive height shows that the ad image was laid out with a size before it is clicked.
        assertTrue(ad.getHeight() > 0);
        ad.performClick();
        // The ad click starts LiveVideoPlayerActivity for studio 2001 and user 30001, and the
        // splash finishes.
        Intent live = next(index);
        assertEquals(LiveVideoPlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("2001", live.getStringExtra("studio_id"));
        assertEquals("30001", live.getStringExtra("user_id"));
        assertTrue(index.isFinishing());
    }

    @Test
    public void countdownEndsOnTheMainScreenEvenWithTheServerDown() {
        server = TestServer.start("data.json");
        // The server is stopped right after starting, so the start page can't load and only the
        // countdown can move the splash on.
        server.stop();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        long end = System.currentTimeMillis() + 8000;
        Intent main = null;
        // Advances the main looper one second at a time, for up to 8000 ms of real time, and
        // checks for a started activity after each step, so the countdown's delayed work runs
        // without real waiting.
        while (main == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            main = shadowOf(index).getNextStartedActivity();
        }
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void mainScreenRegistersOneVisitorAndLogsItInToIm() {
        server = TestServer.start("data.json");
        // With the preferences cleared, there is no stored visitor, so this start must register
        // one.
        user().edit().clear().commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The registered visitor is v1 with sig sig-v1; the main screen stores both, together with
        // visitor_landing 8794, and logs v1 in to IM.
        assertTrue(waitUntil(() -> "v1".equals(TIMManager.getInstance().getLoginUser()), 8000));
        assertEquals("v1", user().getString("user_id", null));
        assertEquals("sig-v1", user().getString("user_sig", null));
        assertEquals(8794, user().getInt("visitor_landing", 0));
        // The first tab shown is ShortVideoFragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_framelayout) instanceof ShortVideoFragment);

        // a visitor must log in before 我的
        main.findViewById(R.id.main_rbtn_my).performClick();
        // A visitor tapping 我的 is sent to LandingActivity instead.
        Intent landing = shadowOf(main).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());

        // the next start keeps the stored visitor: no new registration, IM login with its sig
        TIMManager.getInstance().logout(null);
        // After an IM logout, a new main screen must log in as the stored v1 again, and user_id
        // stays v1.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitUntil(() -> "v1".equals(TIMManager.getInstance().getLoginUser()), 8000));
        assertEquals("v1", user().getString("user_id", null));
    }
}
