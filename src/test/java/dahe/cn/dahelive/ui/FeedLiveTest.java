/*
 * Robolectric tests of how the newer home feed reaches the older live room
 * (ui.LiveVideoPlayerActivity), run against a stub server loaded from data.json. One test scrolls
 * the hot feed to the live item, opens studio 2001, and checks the room's data, tabs and the
 * consent dialog shown off Wi-Fi. Another calls NewsJumpUtil.newsJump directly with an item that
 * has no video id. A third sets a Wi-Fi network so the room plays with no dialog.
 */
package dahe.cn.dahelive.ui;

import static dahe.cn.dahelive.NewsTestSupport.hotFeed;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.constants.Constants;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.bean.WealthInfo;
import dahe.cn.dahelive.view.activity.MainActivity;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A live item of the newer home feed opens the older live room
 * (ui.LiveVideoPlayerActivity) on its studio, which shows the room from the server and, on
 * mobile data, plays only after the user agrees.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedLiveTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Resets the shared static city before each test, because static fields are not cleared
        // between tests.
        Constants.GLOABLE_LOCATION_CITY = "";
        server = TestServer.start("data.json");
        // Stored before MainActivity is built, so the flag is already set when the screens read
        // it.
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /**
     * Reads a TextView's text under the given root by id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void liveItemOfTheFeedOpensItsRoomWhichPlaysAfterConsent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = hotFeed(main);
        assertTrue(waitUntil(() -> {
            // Scrolls on every poll, because the feed may not yet have six rows when an earlier
            // scroll ran.
            feed.scrollToPosition(6);
            return item(feed, "直播：郑州东区夜景") != null;
        }, 8000));
        item(feed, "直播：郑州东区夜景").performClick();
        // Read from the application's shadow, not the main activity's.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveVideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2001", open.getStringExtra("studio_id"));

        LiveVideoPlayerActivity room = Robolectric.buildActivity(LiveVideoPlayerActivity.class, open).setup().get();
        View page = room.getWindow().getDecorView();
        // Waiting for the channel name shows the room's data has come from the server; the counts
        // checked below are read once it has.
        assertTrue(waitUntil(() -> "城市直播".equals(text(page, R.id.liveplayer_txt_type_sub_name)), 8000));
        assertEquals("2订阅", text(page, R.id.liveplayer_txt_type_sub_total_number));
        assertEquals("1280人参与", text(page, R.id.vtoolbar_watchnum));
        assertEquals("[直播厅, 节目单, 讨论组]", texts(room.findViewById(R.id.liveplayer_mTabLayout)).toString());

        // not on Wi-Fi: the stream waits for the user's consent
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("当前非wifi网络，继续观看会消耗手机流量"));
        View loading = room.findViewById(R.id.progressbar);
        // The progress bar stays hidden until consent is given, and showing it is the sign that
        // playback started.
        assertEquals(View.GONE, loading.getVisibility());
        ask.findViewById(R.id.tv_exit).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    @Test
    public void withoutAVideoIdTheRoomIsNamedByTheItemsAction() {
        WealthInfo.DataListBean live = new WealthInfo.DataListBean();
        // No video id is set, so newsJump takes the studio id from the action string "2002".
        live.setTypesOf(7);
        live.setAction("2002");
        NewsJumpUtil.newsJump(live, RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveVideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2002", open.getStringExtra("studio_id"));
    }

    @Test
    public void onWifiTheRoomPlaysAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the default mobile network with a connected Wi-Fi one before the room is built,
        // since the room checks the network as it opens.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveVideoPlayerActivity.class).putExtra("studio_id", "2001");
        LiveVideoPlayerActivity room = Robolectric.buildActivity(LiveVideoPlayerActivity.class, open).setup().get();
        View loading = room.findViewById(R.id.progressbar);
        assertTrue(waitUntil(() -> loading.getVisibility() == View.VISIBLE, 8000));
        // No dialog of any kind was shown, so playback started without asking.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
