/*
 * Opens LiveVideoPlayerActivityNew directly with a studio_id extra, against a stub server
 * restarted for each test and with user 1003 logged in from setUp. room builds the activity.
 * discussion waits for the pager's adapter, switches to the last page and finds the
 * ChatVPUserPlayerFragment once its first comment shows. comment then opens that page's
 * LiveCommentDialog, types and sends. Results are checked in the UI, in the last toast and in the
 * server's live_comments array, read through state(server).
 */
package dahe.cn.dahelive.view.video.ui;

import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.AccountTestSupport.tap;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.view.video.fragment.ChatVPUserPlayerFragment;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The newer live room (LiveVideoPlayerActivityNew; nothing in the app starts it, the
 * host does with a studio_id): the room from the server with its player playing, the anchor's
 * posts and the audience's comments, and a comment written in the 讨论区 stored and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * Read after each send through state(server), to see what the server stored.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
        // Logged in before every test, so stored comments carry user 1003 and that account's name.
        login("1003");
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    private static LiveVideoPlayerActivityNew room(String studioId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveVideoPlayerActivityNew.class).putExtra("studio_id", studioId);
        return Robolectric.buildActivity(LiveVideoPlayerActivityNew.class, open).setup().get();
    }

    /** Shows the 讨论区 tab and returns its page once its first comments are listed. */
    private static ChatVPUserPlayerFragment discussion(LiveVideoPlayerActivityNew room) {
        ViewPager pages = room.findViewById(R.id.liveplayer_viewpager);
        // The adapter may not be set when the activity is built, so it is awaited before its page
        // count is read.
        assertTrue(waitUntil(() -> pages.getAdapter() != null, 8000));
        // The discussion is the last page, count - 1; with the three tabs 直播厅, 节目单 and 讨论区, that
        // is index 2.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        // get() fails the test if switching pages added no ChatVPUserPlayerFragment.
        ChatVPUserPlayerFragment page = (ChatVPUserPlayerFragment) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatVPUserPlayerFragment).findFirst().get();
        assertTrue(waitUntil(() -> texts(page.getView()).contains("夜景真美"), 8000));
        return page;
    }

    /** Taps the comment bar, types the text and taps 发送; returns the comment dialog. */
    private static Dialog comment(ChatVPUserPlayerFragment page, String text) {
        tap(page.getView().findViewById(R.id.edit_ll));
        // The dialog is a child of the discussion page under the tag "LiveCommentDialog". Its
        // Dialog is returned so callers can check whether it closed or stayed open.
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("LiveCommentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.video_comment_edit)).setText(text);
        tap(dialog.getDialog().findViewById(R.id.send_btn));
        return dialog.getDialog();
    }

    @Test
    public void roomShowsItsStreamPostsAndCommentsAndTakesAComment() {
        LiveVideoPlayerActivityNew room = room("2001");
        TextView title = room.findViewById(R.id.liveplayer_txt_title);
        assertTrue(waitUntil(() -> "郑州东区夜景直播".equals(title.getText().toString()), 8000));
        assertEquals("[直播厅, 节目单, 讨论区]", texts(room.findViewById(R.id.liveplayer_mTabLayout)).toString());
        assertEquals("1280人参与", ((TextView) room.findViewById(R.id.vtoolbar_watchnum)).getText().toString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.progressbar).getVisibility());
        View hall = room.findViewById(R.id.liveplayer_viewpager);
        // Waits for 现场图片 to appear in the pager, which shows the anchor's posts were loaded.
        assertTrue(waitUntil(() -> texts(hall).contains("现场图片"), 8000));

        ChatVPUserPlayerFragment page = discussion(room);
        Dialog dialog = comment(page, "灯光秀几点开始？");
        assertTrue(waitUntil(() -> texts(page.getView()).contains("灯光秀几点开始？"), 8000));
        assertEquals("评论成功", lastToast());
        assertTrue(!dialog.isShowing());
        // The newest comment is the last element of live_comments. Its text, its user id 1003 and
        // its name 郑州网友 must match the logged-in account.
        JsonArray comments = state(server).getAsJsonArray("live_comments");
        JsonObject stored = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("灯光秀几点开始？", stored.get("comments_details").getAsString());
        assertEquals("1003", stored.get("user_id").getAsString());
        assertEquals("郑州网友", stored.get("user_name").getAsString());
    }

    @Test
    public void anUnknownRoomSaysSoAndDoesNotPlayAndAnEmptyCommentIsNotSent() {
        LiveVideoPlayerActivityNew unknown = room("9999");
        // Studio 9999 is not in the data, so the room only reports the failure by toast.
        assertTrue(waitUntil(() -> "直播间信息获取失败".equals(lastToast()), 8000));
        // with no room info the play button has nothing to play and must not crash the room
        tap(unknown.findViewById(R.id.video_live_play_btn));
        assertTrue(!unknown.isFinishing());

        // A second, known room is opened in the same test so the blank-comment check has a
        // discussion page.
        ChatVPUserPlayerFragment page = discussion(room("2001"));
        // The count is taken before sending, so the check is unaffected by comments already in the
        // data.
        int before = state(server).getAsJsonArray("live_comments").size();
        Dialog dialog = comment(page, "   ");
        assertEquals("请输入内容", lastToast());
        settle(500);
        assertTrue(dialog.isShowing());
        // A comment of only spaces is refused with a toast, the dialog stays open and the server's
        // count is unchanged.
        assertEquals(before, state(server).getAsJsonArray("live_comments").size());
    }
}
