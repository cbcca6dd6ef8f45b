/*
 * Tests the city tab of 首页 with a stub server and the location permission granted. The static
 * Constants.GLOABLE_LOCATION_CITY is reset before and after each test, because it outlives the
 * activity. The first test opens the city tab, checks its news and tab label, and opens
 * LocationActivity through the floating button. It picks 洛阳, passes the picker's result back to
 * MainActivity, and checks the renamed tab and the reloaded news. The second test cancels the
 * picker and checks that the city stays. It then checks that the floating button goes away when
 * another tab is selected.
 */
package dahe.cn.dahelive.view.fragment;

import static dahe.cn.dahelive.NewsTestSupport.home;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.NewsTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.imuxuan.floatingview.FloatingMagnetView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.constants.Constants;
import dahe.cn.dahelive.view.activity.LocationActivity;
import dahe.cn.dahelive.view.activity.MainActivity;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The city tab of 首页 starts on the server's default city; its floating button opens
 * LocationActivity, and the city picked there renames the tab and reloads its news.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeCityTest {
    /**
     * Stub backend, started fresh for each test and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // GLOABLE_LOCATION_CITY is static, so it would carry over from any earlier test. The
        // second test reads it directly.
        Constants.GLOABLE_LOCATION_CITY = "";
        // The permission is granted before any activity starts, so the app sees it already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
        // Resetting again here keeps the city picked in this class from leaking into later test
        // classes.
        Constants.GLOABLE_LOCATION_CITY = "";
    }

    /**
     * Looks only at direct children of the content view. It returns null when no
     * FloatingMagnetView is attached, and the second test relies on that null after leaving the
     * city tab.
     */
    private static FloatingMagnetView floatingButton(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatingMagnetView) {
                return (FloatingMagnetView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pickedCityRenamesTheTabAndReloadsItsNews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(main);
        withText(main.findViewById(R.id.magic_indicator), "郑州").performClick();
        // Fragment 1 of the home pager sits behind the second indicator tab, 郑州. The list is taken
        // once and reused after the city changes.
        RecyclerView list = home.fragments.get(1).getView().findViewById(R.id.wealth_news_recyclerView);
        // no city chosen yet: the server's first Henan city, its AI digest first, then its news
        assertTrue(waitUntil(() -> item(list, "郑州：中原路快速化改造全线通车") != null, 8000));
        // The first row on screen is the AI digest, checked by the start of its first text.
        assertTrue(texts(list.getChildAt(0)).get(0).startsWith("AI速览：今日郑州"));
        assertTrue(texts(main.findViewById(R.id.magic_indicator)).contains("郑州市"));

        floatingButton(main).performClick();
        // The floating button starts LocationActivity for a result. Its intent is reused to build
        // the picker and to route the answer back.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), request.intent.getComponent().getClassName());
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, request.intent).setup().get();
        RecyclerView cities = location.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> item(cities, "洛阳") != null, 8000));
        item(cities, "洛阳").performClick();
        // Picking a city finishes the picker at once, with no server wait before the check.
        assertTrue(location.isFinishing());
        // The picker's own result code and intent are passed to MainActivity unchanged, as the
        // system would pass them.
        shadowOf(main).receiveResult(request.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());

        assertTrue(texts(main.findViewById(R.id.magic_indicator)).contains("洛阳市"));
        assertTrue(waitUntil(() -> item(list, "洛阳：应天门遗址博物馆夜游开放") != null, 8000));
        // The old city's story is gone, so the list was replaced rather than extended.
        assertNull(item(list, "郑州：中原路快速化改造全线通车"));
    }

    @Test
    public void backingOutOfThePickerKeepsTheCityAndTheButtonGoesWithTheCityTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        withText(main.findViewById(R.id.magic_indicator), "郑州").performClick();
        assertNotNull(floatingButton(main));
        // The city global is filled once the tab has resolved a city, which happens
        // asynchronously, so the test polls for it.
        assertTrue(waitUntil(() -> "郑州市".equals(Constants.GLOABLE_LOCATION_CITY), 8000));

        floatingButton(main).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled result carries no data, so the city must be left as it was.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("郑州市", Constants.GLOABLE_LOCATION_CITY);
        assertTrue(texts(main.findViewById(R.id.magic_indicator)).contains("郑州市"));

        withText(main.findViewById(R.id.magic_indicator), "热门").performClick();
        // After switching to 热门, no FloatingMagnetView remains among the content children.
        assertNull(floatingButton(main));
    }
}
