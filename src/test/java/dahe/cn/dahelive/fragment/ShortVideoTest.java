/*
 * Robolectric tests of the 短视频 tab and its player, run against a stub server loaded from
 * data.json, with user 20001 logged in before each test. One test opens video 5001 from the tab,
 * comments and likes, then opens the player a second time to see both come back from the server.
 * Another stops the server to reach the retry overlay. A third rewrites the stored user so the
 * player refuses a comment and a like, and nothing reaches a reopened player. The helpers open a
 * player and wait until it has loaded, submit a comment, and read which drawable the like button
 * shows.
 */
package dahe.cn.dahelive.fragment;

import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.NewsTestSupport.withText;
import static dahe.cn.dahelive.OldScreens.loggedIn;
import static dahe.cn.dahelive.OldScreens.tap;
import static dahe.cn.dahelive.OldScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.ui.MainActivity;
import dahe.cn.dahelive.ui.ShortVideoPlayerActivity;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 短视频 tab lists the videos of each channel; a video opens the player, which shows
 * the video's data and comments; a logged-in user comments and likes, and both are kept by the
 * server; a visitor is told to log in; channels that fail to load offer a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        loggedIn("20001", "河南网友", 2, 0);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** Opens the player and waits for the video's author and the newest comment. */
    private static ShortVideoPlayerActivity player(Intent intent, String newestComment) {
        ShortVideoPlayerActivity player = Robolectric.buildActivity(ShortVideoPlayerActivity.class, intent).setup().get();
        View root = player.findViewById(R.id.svp_recycler);
        // Waits for both the author and the named comment, so the video's data and its comment
        // list have both arrived before the test goes on.
        assertTrue(waitUntil(() -> withText(root, "主播小王") != null && withText(root, newestComment) != null, 8000));
        return player;
    }

    private static void comment(ShortVideoPlayerActivity player, String text) {
        EditText edit = player.findViewById(R.id.svp_edt_comment);
        edit.requestFocus();
        // Robolectric's activity reports the focus a test gives it
        shadowOf(player).setCurrentFocus(edit);
        edit.setText(text);
        // The comment is submitted by an Enter key-down on the field, not by a button; no key-up
        // is sent.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Returns the resource id the like button's drawable was created from, so its state can be
     * compared with R.drawable ids.
     */
    private static int thumbRes(ShortVideoPlayerActivity player) {
        ImageView thumb = player.findViewById(R.id.svp_img_thumbup);
        return shadowOf(thumb.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void channelVideoOpensThePlayerWhereCommentAndLikeAreKept() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = main.findViewById(R.id.main_framelayout);
        assertTrue(waitUntil(() -> item(tab, "郑州夜景短视频 1") != null, 8000));
        // The 新闻 channel title shows that the channel tabs loaded along with the videos.
        assertNotNull(withText(tab, "新闻"));
        // The click goes to the row's picture view rather than to the row itself.
        item(tab, "郑州夜景短视频 1").findViewById(R.id.item_hp_img_livephoto).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShortVideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5001", open.getStringExtra("video_id"));

        ShortVideoPlayerActivity player = player(open, "二七塔的夜景太美了");
        comment(player, "灯光真漂亮");
        View list = player.findViewById(R.id.svp_recycler);
        assertTrue(waitUntil(() -> withText(list, "灯光真漂亮") != null, 8000));
        assertEquals("评论成功", lastToast());
        tap(player.findViewById(R.id.svp_img_thumbup));
        // The like counts as done only when the button shows the thumbup_on drawable.
        assertTrue(waitUntil(() -> thumbRes(player) == R.drawable.live_video_detail_page_thumbup_on, 8000));

        // opened again: the comment and the like come from the server
        ShortVideoPlayerActivity again = player(open, "灯光真漂亮");
        assertEquals(R.drawable.live_video_detail_page_thumbup_on, thumbRes(again));
    }

    @Test
    public void channelsThatFailToLoadOfferARetry() {
        // Stopping the server before MainActivity is built makes its channel request fail from the
        // start.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView overlay = main.findViewById(R.id.tv_loading_failed);
        assertTrue(waitUntil(() -> "加载失败，请点击重试".equals(overlay.getText().toString()), 8000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_load_layout).getVisibility());
    }

    @Test
    public void aVisitorCannotCommentOrLike() {
        // Overwrites the stored user id and landing state; with these values the player answers as
        // if no one were logged in, as the toasts below show.
        user().edit().putString("user_id", "v1").putInt("landingstate", 97451).commit();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShortVideoPlayerActivity.class).putExtra("video_id", "5001");
        ShortVideoPlayerActivity player = player(open, "二七塔的夜景太美了");
        comment(player, "游客评论");
        // Both refusals are read at once, without waitUntil, so they come on the action itself
        // rather than from a server reply.
        assertEquals("您未登录，请先登录再评论", lastToast());
        tap(player.findViewById(R.id.svp_img_thumbup));
        assertEquals("您未登录，请先登录再进行操作", lastToast());
        // Gives pending work time to run, so any comment or like that had been sent would show in
        // the reopened player.
        settle(500);

        ShortVideoPlayerActivity again = player(open, "二七塔的夜景太美了");
        assertNull(withText(again.findViewById(R.id.svp_recycler), "游客评论"));
        // The plain short_video thumbup drawable, not the _on one, shows that the refused like was
        // not kept.
        assertEquals(R.drawable.short_video_detail_page_thumbup, thumbRes(again));
    }
}
