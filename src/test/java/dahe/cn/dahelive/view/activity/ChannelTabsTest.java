/*
 * Tests the older main screen MainActivity1 and the older HomeFragment3 against a stub server
 * whose channel list is 要闻, 直播, 活动. The showNotificationDialog preference is set to false before
 * each test. Each test waits on the magic_indicator tab texts to see the channel request complete.
 * The 直播 channel's list is then checked for the booked coming lives and the live rooms, and a room
 * click must start the player with that room's studio_id.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.NewsTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;

import java.time.Duration;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.ui.LiveVideoPlayerActivity;
import dahe.cn.dahelive.view.fragment.HomeFragment3;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older screens: MainActivity1's 频道 tab shows the server's channels, its live
 * channel lists the coming lives and the live rooms and a room opens; the older home
 * (HomeFragment3) builds its tabs from the channel list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTabsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    @Test
    public void channelTabListsTheLiveRoomsAndOpensOne() {
        // User 1003 is logged in before the screen is built, because the coming lives in the list
        // are the ones this user booked.
        login("1003");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Child 1 of the tab bar is the 频道 tab, and the pager must follow to page 1.
        tabs.getChildAt(1).performClick();
        // the channel request starts 50 ms after the tab is first shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pages = main.findViewById(R.id.mViewPager);
        assertEquals(1, pages.getCurrentItem());

        View channel = main.findViewById(R.id.total_layout);
        // Three texts in the indicator mean the channel list has arrived, with one tab per
        // channel.
        assertTrue(waitUntil(() -> texts(channel.findViewById(R.id.magic_indicator)).size() == 3, 8000));
        assertEquals("[要闻, 直播, 活动]", texts(channel.findViewById(R.id.magic_indicator)).toString());
        // Choosing 直播 loads that channel's coming lives and rooms.
        withText(channel.findViewById(R.id.magic_indicator), "直播").performClick();
        assertTrue(waitUntil(() -> item(channel, "郑州东区夜景直播") != null, 8000));
        // the coming lives the user booked head the list
        assertTrue(waitUntil(() -> texts(channel).contains("开播时间:2030-07-01 09:00:00"), 8000));
        assertTrue(texts(channel).contains("黄河文化月开幕式"));
        item(channel, "郑州东区夜景直播").performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVideoPlayerActivity.class.getName(), room.getComponent().getClassName());
        // The player gets the room's studio_id as a string extra.
        assertEquals("2001", room.getStringExtra("studio_id"));
    }

    @Test
    public void channelTabOffersARetryWhenTheServerIsDown() {
        // The server is stopped before the screen is built, so the very first channel request
        // fails.
        server.stop();
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(1).performClick();
        // The 100 ms idle again lets the delayed request start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View error = main.findViewById(R.id.ll_netError);
        // A failed request shows the ll_netError view, which offers the retry.
        assertTrue(waitUntil(() -> error.getVisibility() == View.VISIBLE, 8000));
    }

    @Test
    public void olderHomeBuildsItsTabsFromTheChannelList() {
        // A plain FragmentActivity hosts the fragment, so only HomeFragment3's own code builds the
        // tabs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment3 home = HomeFragment3.newInstance();
        // commitNow attaches the fragment at once, so getView below returns its view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View root = home.getView();
        assertTrue(waitUntil(() -> texts(root.findViewById(R.id.magic_indicator)).size() == 3, 8000));
        // The tabs follow the server's channel order.
        assertEquals("[要闻, 直播, 活动]", texts(root.findViewById(R.id.magic_indicator)).toString());
    }
}
