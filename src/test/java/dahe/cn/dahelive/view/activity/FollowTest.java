/*
 * Drives the follow features against a stub server started from data.json before each test and
 * stopped after it, building Robolectric activities directly or from intents the app started. The
 * account helper waits for the follower count to load before it returns a page, so header values
 * are read only once they are filled in. A rebuilt page shows what the server now holds rather
 * than what an earlier page kept. Each test sets its own login, and nextTapAllowed precedes each
 * click that must go through. The list test compares item texts in display order and checks which
 * activity and id extra a tapped row starts.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.nextTapAllowed;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.text;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Following. A subscription account's page (订阅号) follows and unfollows it, and the
 * server keeps it; the lists of people I follow, whom a user follows and a user's fans open the
 * person's page (a reporter's for reporters).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    /**
     * Started in setUp and stopped in tearDown; withTheServerDownTheListIsEmpty also stops it
     * mid-test to make the list request fail.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /**
     * Builds a new subscription page for the given id and waits until its follower count is
     * non-empty. Because each call builds a new page, its header comes from a fresh server load
     * and not from state kept in an earlier page.
     */
    private static SubscribeDetailsActivity account(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeDetailsActivity.class).putExtra("id", id);
        SubscribeDetailsActivity page = Robolectric.buildActivity(SubscribeDetailsActivity.class, intent).setup().get();
        TextView count = page.findViewById(R.id.subscribe_follow_num);
        assertTrue(waitUntil(() -> count.getText().length() > 0, 8000));
        return page;
    }

    @Test
    public void followingASubscriptionAccountIsKeptByTheServer() {
        // User 1003 has not subscribed to account 2 yet, so the count starts at 0 and one follow
        // raises it to 1.
        login("1003");
        SubscribeDetailsActivity page = account("2");
        assertEquals("河南教育", text(page, R.id.txt_title));
        assertEquals("0订阅", text(page, R.id.subscribe_follow_num));
        assertEquals("+订阅", text(page, R.id.subscribe_follow_tv));
        // its posts are listed below the header
        View list = page.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> texts(list).contains("河南高考报名人数公布"), 8000));
        assertEquals("3发布", text(page, R.id.subscribe_news_num));

        // Called before each follow tap so that the next click is let through.
        nextTapAllowed();
        page.findViewById(R.id.subscribe_follow_tv).performClick();
        assertTrue(waitUntil(() -> "已订阅".equals(text(page, R.id.subscribe_follow_tv)), 8000));
        assertEquals("1订阅", text(page, R.id.subscribe_follow_num));
        // A second page for the same id shows the follow was kept by the server: it opens as 已订阅
        // with 1订阅.
        SubscribeDetailsActivity again = account("2");
        assertEquals("已订阅", text(again, R.id.subscribe_follow_tv));
        assertEquals("1订阅", text(again, R.id.subscribe_follow_num));

        nextTapAllowed();
        again.findViewById(R.id.subscribe_follow_tv).performClick();
        assertTrue(waitUntil(() -> "+订阅".equals(text(again, R.id.subscribe_follow_tv)), 8000));
        // A third fresh page checks that the unfollow also reached the server, bringing the count
        // back from 1 to 0.
        assertEquals("0订阅", text(account("2"), R.id.subscribe_follow_num));
    }

    @Test
    public void signedOutTheFollowButtonAsksForLogin() {
        // No login in this test, so the tap must open LoginNewActivity instead of following.
        SubscribeDetailsActivity page = account("1");
        assertEquals("+订阅", text(page, R.id.subscribe_follow_tv));
        nextTapAllowed();
        page.findViewById(R.id.subscribe_follow_tv).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        // After settling, the button is unchanged and no second activity was started, so the
        // signed-out tap neither followed nor opened login twice.
        settle(300);
        assertEquals("+订阅", text(page, R.id.subscribe_follow_tv));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void followAndFanListsOpenThePersonOrTheReporter() {
        // User 1001 follows both a reporter and a plain user, and the two kinds of row open
        // different pages.
        login("1001");
        MyFocusListActivity mine = Robolectric.buildActivity(MyFocusListActivity.class).setup().get();
        View list = mine.findViewById(R.id.rcv_focus);
        assertTrue(waitUntil(() -> texts(list).contains("赵晴"), 8000));
        // The reporter row starts ReporterDetailsActivity with id R001, while the user row below
        // starts PersonalHomeActivity with id 1014.
        item(list, "王记者").performClick();
        Intent reporter = shadowOf(mine).getNextStartedActivity();
        assertEquals(ReporterDetailsActivity.class.getName(), reporter.getComponent().getClassName());
        assertEquals("R001", reporter.getStringExtra("id"));
        item(list, "赵晴").performClick();
        Intent person = shadowOf(mine).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("1014", person.getStringExtra("id"));

        // whom user 1014 follows, and user 1001's fans (an empty self-description gets a stand-in line)
        Intent of1014 = new Intent(RuntimeEnvironment.getApplication(), FocusListActivity.class).putExtra("id", "1014");
        View follows = Robolectric.buildActivity(FocusListActivity.class, of1014).setup().get().findViewById(R.id.rcv_focus);
        // The 没有更多数据 footer comes after the last row, so waiting for it means the whole list is
        // loaded before the ordered texts are compared.
        assertTrue(waitUntil(() -> texts(follows).contains("没有更多数据"), 8000));
        assertEquals("[王记者, 时政记者, 没有更多数据]", texts(follows).toString());
        Intent of1001 = new Intent(RuntimeEnvironment.getApplication(), FansListActivity.class).putExtra("id", "1001");
        View fans = Robolectric.buildActivity(FansListActivity.class, of1001).setup().get().findViewById(R.id.rcv_focus);
        assertTrue(waitUntil(() -> texts(fans).contains("没有更多数据"), 8000));
        // Each fan row gives two texts, name then self-description, so four rows plus the footer
        // give five entries.
        assertEquals("[李明, 这个用户很懒，什么都没留下！, 陈晨, 黄河边长大, 没有更多数据]", texts(fans).toString());
    }

    @Test
    public void withTheServerDownTheListIsEmpty() {
        login("1001");
        // The server is stopped before the activity is built, so the list load fails and the
        // empty-state text appears instead of rows.
        server.stop();
        MyFocusListActivity mine = Robolectric.buildActivity(MyFocusListActivity.class).setup().get();
        View list = mine.findViewById(R.id.rcv_focus);
        assertTrue(waitUntil(() -> texts(list).contains("暂无数据"), 8000));
    }
}
