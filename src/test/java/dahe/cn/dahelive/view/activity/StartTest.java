/*
 * Runs the launch path under Robolectric: IndexActivity with its privacy dialogs and start page,
 * then MainActivity with its tabs and popup ad. Each test picks the server's data file or takes
 * the server down. Results arrive over time, so the tests poll in real time, idling the main
 * looper in a loop until a view, fragment or started intent appears or a deadline passes.
 * waitForNext is that loop for started activities. The server field stays null until a test starts
 * one, which tearDown checks.
 */
package dahe.cn.dahelive.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start. Consent in the privacy dialog (declining it twice closes the start), the start
 * page from the server with its countdown, then the main screen with its four tabs and the
 * popup ad; with the server down, or nothing to serve, the main screen opens at once.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @After
    public void tearDown() {
        // server is still null if a test failed before starting it, so stopping is skipped then.
        if (server != null) {
            TestServer.stop(server);
        }
    }

    private static void grantStorage() {
        // Granted on the application's shadow before IndexActivity is built, so it holds for the
        // activities the test builds afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /** Idles the main looper until the activity starts another one, or fails after the timeout. */
    private static Intent waitForNext(Activity activity, long timeoutMs) {
        // A wall-clock deadline is used because idle() only runs what is already queued on the
        // main looper; work done elsewhere needs real time to pass before its result is posted.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the shadow's queue, so a given start is
            // returned once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                // A short sleep between rounds keeps the loop from spinning; an interrupt is
                // flagged again rather than lost, and the loop runs on until the deadline.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // null means nothing was started in time; the callers assert non-null after consent and
        // null after refusal.
        return null;
    }

    @Test
    public void consentThenStartPageCountdownThenMainScreen() {
        server = TestServer.start("data.json");
        grantStorage();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Idling lets the privacy dialog fragment be committed before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment privacy = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        assertNotNull(privacy);
        // right_tv accepts: the argee flag must be stored as true and Umeng must be initialised as
        // a result.
        privacy.getView().findViewById(R.id.right_tv).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("argee", false));
        assertTrue(UMConfigure.isInit());

        // show_time 3: the countdown shows 3秒 first, then opens MainActivity
        TextView time = index.findViewById(R.id.index_txt_time);
        // First wait up to five seconds for the countdown text to turn visible, then up to eight
        // more for MainActivity to be started.
        long end = System.currentTimeMillis() + 5000;
        while (time.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, time.getVisibility());
        Intent next = waitForNext(index, 8000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The start screen finishes itself when it hands over to the main screen.
        assertTrue(index.isFinishing());
    }

    @Test
    public void decliningTwiceClosesTheStartWithoutConsent() {
        server = TestServer.start("data.json");
        grantStorage();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment privacy = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        // Declining on the first dialog brings up a second one tagged AgreePrivacyDialog;
        // declining there too must finish the start without storing consent.
        privacy.getView().findViewById(R.id.left_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment refuse = (DialogFragment) index.getSupportFragmentManager().findFragmentByTag("AgreePrivacyDialog");
        refuse.getView().findViewById(R.id.left_tv).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("argee", false));
        assertTrue(index.isFinishing());
        // A one-second wait that must end with no activity started.
        assertNull(waitForNext(index, 1000));
    }

    @Test
    public void mainScreenShowsFourTabsAndThePopupAdOnce() {
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        // The tab pager's adapter must hold exactly four pages.
        assertEquals(4, pager.getAdapter().getCount());
        long end = System.currentTimeMillis() + 8000;
        // The ad fragment is looked up in the framework fragment manager under the tag ad, polled
        // for up to eight seconds.
        while (main.getFragmentManager().findFragmentByTag("ad") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(main.getFragmentManager().findFragmentByTag("ad"));
        // Once the ad is shown, ADId must contain its marker; the last part of this test expects
        // no ad on a second MainActivity.
        assertTrue(SPUtils.getInstance().getString("ADId").contains("bpop_7_epop"));

        // the tab bar switches the pages
        android.view.ViewGroup tabs = main.findViewById(R.id.bottom_nav);
        // Child 3 of bottom_nav is the fourth tab and must select page 3.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());

        // the same popup is not shown twice
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There is no event to wait for, so the loop idles for the full two seconds before
        // checking that no ad fragment was added.
        end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(again.getFragmentManager().findFragmentByTag("ad"));
    }

    @Test
    public void withNothingToServeTheStartGoesOnAndTheMainScreenStays() {
        server = TestServer.start("data-empty.json");
        grantStorage();
        // Consent is stored beforehand: no dialog is clicked in this test, yet MainActivity must
        // still be started.
        SPUtils.getInstance().put("argee", true);
        SPUtils.getInstance().put("showNotificationDialog", false);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent next = waitForNext(index, 8000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // no start page and no ad: the main screen opens without a popup and without a crash
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(main.getFragmentManager().findFragmentByTag("ad"));
    }

    @Test
    public void serverDownOpensTheMainScreenAtOnce() {
        server = TestServer.start("data.json");
        // Stopped right after starting, so the start's requests cannot reach it; IndexActivity
        // must still start MainActivity within the wait.
        server.stop();
        grantStorage();
        SPUtils.getInstance().put("argee", true);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent next = waitForNext(index, 8000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
