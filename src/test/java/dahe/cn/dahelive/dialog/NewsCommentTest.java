/*
 * Covers commenting on a story page: the comment editor, the comment list sheet, a guest who is
 * not logged in, blank input and a failed send. setUp starts the server with data.json before
 * every test, and tearDown stops it. story() opens a story page and waits until the server's
 * counts have arrived; in that data story 10086 starts with 2 comments. The editor and the list
 * are DialogFragments that a tap adds under the tags "comment" and "comments", and each test finds
 * them by tag after a short settle.
 */
package dahe.cn.dahelive.dialog;

import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.story;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;


import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * On a story, 写评论 opens NewsCommentDialog; the comment sent is stored by the server,
 * counted on the page and listed first in the story's comment list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCommentTest {
    /**
     * Stopped directly by one test to make a send fail; tearDown stops it again.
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
     * Taps the 写评论 row, then settles 50 ms so the fragment transaction commits before the lookup.
     * Returns null when no "comment" fragment was added.
     */
    private static Dialog openEditor(NewsDetailActivity story) {
        story.findViewById(R.id.ll_edit).performClick();
        settle(50);
        DialogFragment editor = (DialogFragment) story.getSupportFragmentManager().findFragmentByTag("comment");
        return editor == null ? null : editor.getDialog();
    }

    /**
     * Sets the text directly, with no key events; the send button's enabled state follows this
     * text.
     */
    private static void type(Dialog editor, String text) {
        ((EditText) editor.findViewById(R.id.et_comment)).setText(text);
    }

    @Test
    public void commentIsStoredCountedAndListedFirst() {
        login("1003");
        NewsDetailActivity story = story(10086);
        assertEquals("2", ((TextView) story.findViewById(R.id.tv_comment_num)).getText().toString());
        Dialog editor = openEditor(story);
        type(editor, "早高峰车次还能再加密吗");
        editor.findViewById(R.id.tv_send).performClick();

        // The editor closing is the sign that the server answered the send; the count goes from 2
        // to 3 only after that.
        assertTrue(waitUntil(() -> !editor.isShowing(), 8000));
        assertEquals("3", ((TextView) story.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // The list is a separate sheet that loads the story's comments from the server.
        View list = openList(story).getView().findViewById(R.id.comment_recycleView);
        assertTrue(waitUntil(() -> item(list, "早高峰车次还能再加密吗") != null, 8000));
        // texts() walks the views in layout order, so a lower index means the new comment is shown
        // above the existing one.
        assertTrue(texts(list).indexOf("早高峰车次还能再加密吗") < texts(list).indexOf("希望早晚高峰能多加几趟车。"));
    }

    private static DialogFragment openList(NewsDetailActivity story) {
        story.findViewById(R.id.ll_comment).performClick();
        settle(50);
        return (DialogFragment) story.getSupportFragmentManager().findFragmentByTag("comments");
    }

    /**
     * Story 10087 has its own comments. Here the comment is written from the list sheet's own
     * input rather than from the page's editor.
     */
    @Test
    public void commentWrittenInTheListTopsTheReloadedList() {
        login("1003");
        DialogFragment sheet = openList(story(10087));
        View list = sheet.getView().findViewById(R.id.comment_recycleView);
        assertTrue(waitUntil(() -> item(list, "文旅消费季有哪些优惠？") != null, 8000));
        sheet.getView().findViewById(R.id.edit_ll).performClick();
        settle(50);
        // Takes the first child fragment of the sheet as the writer, assuming the tap added only
        // that one.
        Dialog writer = ((DialogFragment) sheet.getChildFragmentManager().getFragments().get(0)).getDialog();
        ((EditText) writer.findViewById(R.id.video_comment_edit)).setText("求一份优惠清单");
        writer.findViewById(R.id.send_btn).performClick();
        // Waits for both the writer to close and the list to reload with the new comment.
        assertTrue(waitUntil(() -> !writer.isShowing() && item(list, "求一份优惠清单") != null, 8000));
        assertTrue(texts(list).indexOf("求一份优惠清单") < texts(list).indexOf("文旅消费季有哪些优惠？"));
    }

    @Test
    public void aGuestIsSentToLoginAndABlankCommentIsNotSent() {
        // No login has happened yet, so this page belongs to a guest.
        NewsDetailActivity guestStory = story(10086);
        guestStory.findViewById(R.id.ll_edit).performClick();
        // A guest's tap starts the login screen instead of adding the editor.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(guestStory).getNextStartedActivity().getComponent().getClassName());
        assertNull(guestStory.getSupportFragmentManager().findFragmentByTag("comment"));

        login("1003");
        NewsDetailActivity story = story(10086);
        Dialog editor = openEditor(story);
        // With no text, send starts out disabled.
        assertFalse(editor.findViewById(R.id.tv_send).isEnabled());
        // Spaces alone count as blank: the tap shows 请输入内容, nothing is sent, and the count stays
        // at 2.
        type(editor, "   ");
        editor.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Gives any late reply 300 ms to arrive before the test checks that the editor is still
        // open.
        settle(300);
        assertTrue(editor.isShowing());
        assertEquals("2", ((TextView) story.findViewById(R.id.tv_comment_num)).getText().toString());
    }

    @Test
    public void aFailedSendKeepsTheTextAsADraftForTheNextTry() {
        login("1003");
        NewsDetailActivity story = story(10086);
        Dialog editor = openEditor(story);
        type(editor, "这条稍后再发");
        // Stopping the server makes the send fail. The 1500 ms settle leaves time for that failure
        // to come back.
        server.stop();
        editor.findViewById(R.id.tv_send).performClick();
        settle(1500);
        assertTrue(editor.isShowing());
        assertEquals("2", ((TextView) story.findViewById(R.id.tv_comment_num)).getText().toString());

        // Closing the editor and opening it again shows that the unsent text was kept as a draft
        // and that send is enabled again.
        editor.dismiss();
        settle(50);
        Dialog again = openEditor(story);
        assertEquals("这条稍后再发", ((EditText) again.findViewById(R.id.et_comment)).getText().toString());
        assertTrue(again.findViewById(R.id.tv_send).isEnabled());
    }
}
