/*
 * Checks the personal-record screens under 我的 against a stub server that each test starts from
 * data.json. MineTestSupport.mineTab logs in and shows the tab, and openRow taps a row and builds
 * the screen it starts. The history test runs from listing to long-press deletion, then stops the
 * server and removes the network to check the failure paths on the same screen. The second test
 * writes posts and a comment into the server state before the tab is built, so each list loads
 * them on its first request.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.AccountTestSupport.pass;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.AccountTestSupport.tap;
import static dahe.cn.dahelive.MineTestSupport.mineTab;
import static dahe.cn.dahelive.MineTestSupport.openRow;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.view.fragment.turn.TrunFragment;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Personal records from 我的. 历史 lists the stories read, newest first, and a long press
 * deletes one; a failed reload leaves the empty page, an offline one stops its spinner.
 * 推送新闻 lists the pushed stories, 消息 (with its unread dot) the comments on my posts, 我的动态
 * my posts, 转给我的 the posts handed to my reporter.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Both titles are expected in user 1001's history, with NEWEST listed above OLDER.
     */
    private static final String OLDER = "郑州地铁客流创新高";
    private static final String NEWEST = "黄河文化月启幕：沿黄九省区共办百场活动";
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

    /**
     * Matches a substring anywhere in the texts under root, whereas item locates a whole row.
     */
    private static boolean shows(View root, String part) {
        return texts(root).stream().anyMatch(t -> t.contains(part));
    }

    /** The list of the first post tab (TrunFragment) of a screen, once it shows this text. */
    private static void assertFirstTabShows(FragmentActivity screen, String part) {
        // Takes the first TrunFragment in fragment-manager order; get() throws if none is
        // attached.
        View tab = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrunFragment).findFirst().get().getView();
        // The text doubles as the failure message.
        assertTrue(part, waitUntil(() -> shows(tab.findViewById(R.id.recyclerView), part), 8000));
    }

    @Test
    public void historyListsWhatWasReadAndALongPressDeletesIt() {
        HistoryActivity history = openRow(mineTab("1001"), R.id.ll_history, HistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recycleview);
        // Waits for the list to load before reading its order.
        assertTrue(waitUntil(() -> item(rows, OLDER) != null, 8000));
        List<String> shown = texts(rows);
        // Newest first means NEWEST comes at a lower index than OLDER.
        assertTrue(shown.indexOf(NEWEST) < shown.indexOf(OLDER));

        // a finger held on the row, then lifted: the menu, and the story does not open
        View row = item(rows, OLDER);
        // DOWN and UP share one down time, so the view treats them as a single gesture.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing past the long-press timeout plus the tap timeout, with a margin, fires the
        // view's pending long-press before the finger lifts.
        pass(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        pass(100);
        // No activity was started, so the press was taken as a long press, not a click.
        assertNull(shadowOf(history).getNextStartedActivity());
        // The menu is the latest dialog, and 删除 is searched for in its decor view.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(waitUntil(() -> item(menu, "删除") != null, 2000));
        tap(item(menu, "删除"));
        assertTrue(waitUntil(() -> item(rows, OLDER) == null, 8000));
        assertNotNull(item(rows, NEWEST));
        // The deletion must also reach the server state, not just the list.
        for (JsonElement h : state(server).getAsJsonArray("history")) {
            assertTrue(!OLDER.equals(h.getAsJsonObject().get("newsTitle").getAsString()));
        }

        // With the server down, the refresh below fails.
        server.stop();
        history.onRefresh();
        // A failed reload clears the rows, leaving the empty page.
        assertTrue(waitUntil(() -> item(rows, NEWEST) == null, 8000));

        // offline, a pull to refresh stops its spinner
        ConnectivityManager connectivity = (ConnectivityManager) history.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SwipeRefreshLayout refresh = history.findViewById(R.id.refresh);
        // The spinner is switched on by hand and checked without waiting, so the offline path must
        // stop it synchronously.
        refresh.setRefreshing(true);
        history.onRefresh();
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void pushedNewsCommentsOnMyPostsMyPostsAndPostsHandedToMe() {
        // a post of mine with a comment, and a post handed to my reporter (501)
        state(server).getAsJsonArray("slide_posts").add(JsonParser.parseString("{\"posts_id\":90,\"user_id\":\"1001\","
                + "\"user_name\":\"河南小记者\",\"audit_state\":\"2\",\"posts_content\":\"郑东新区的晚霞\","
                + "\"posts_publish_time\":\"2024-06-05 19:00:00\",\"posts_img\":[],\"typesOf\":0}"));
        // Post 91 is by another user and names reporter 501 in reporterIds.
        state(server).getAsJsonArray("slide_posts").add(JsonParser.parseString("{\"posts_id\":91,\"user_id\":\"2002\","
                + "\"user_name\":\"郑州老李\",\"audit_state\":\"2\",\"posts_content\":\"桥下涵洞积水请记者关注\","
                + "\"posts_publish_time\":\"2024-06-05 20:00:00\",\"posts_img\":[],\"typesOf\":0,\"reporterIds\":\"501\"}"));
        // A comment by another user on post 90 supplies the 消息 list and its unread dot.
        state(server).getAsJsonArray("slide_comments").add(JsonParser.parseString("{\"posts_comment_id\":90,\"posts_id\":90,"
                + "\"send_user_id\":\"2002\",\"send_user_name\":\"郑州老李\",\"comment_content\":\"真漂亮\","
                + "\"comment_publish_time\":\"2024-06-05 19:30:00\"}"));
        MainActivity main = mineTab("1001");
        // The unread dot is shown once the comment has loaded.
        assertTrue(waitUntil(() -> main.findViewById(R.id.iv_msg_state).isShown(), 8000));

        PushMsgActivity pushed = openRow(main, R.id.wr_push_msg, PushMsgActivity.class);
        assertTrue(waitUntil(() -> item(pushed.findViewById(R.id.side_recycleview), NEWEST) != null, 8000));
        MessageActivity messages = openRow(main, R.id.ll_message, MessageActivity.class);
        assertTrue(waitUntil(() -> item(messages.findViewById(R.id.side_recycleview), "真漂亮") != null, 8000));
        // 我的动态 must list post 90 in its first tab.
        assertFirstTabShows(openRow(main, R.id.wr_my_slide, MyDynamicActivity.class), "郑东新区的晚霞");
        // 转给我的 must list post 91 in its first tab.
        assertFirstTabShows(openRow(main, R.id.wr_my_toslide, TurnToMeActivity.class), "桥下涵洞积水请记者关注");
    }
}
