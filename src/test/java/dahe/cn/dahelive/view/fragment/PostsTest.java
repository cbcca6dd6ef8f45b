/*
 * Tests the 拍客 tab and the post details screen against a stub server reset from data.json for each
 * test, logging in as different users through login. paikeFeed opens the tab from the bottom bar
 * and waits for the newest-first order. post builds SlideDetailsActivity straight from a postsId.
 * editor finds the comment dialog tagged "comment". stored reads a post back from the server for a
 * given user, to confirm likes and comment counts. Between them the tests cover liking and
 * unliking a post or a reply, sending a comment or reply, a guest being sent to LoginNewActivity,
 * and a blank comment or a failed send.
 */
package dahe.cn.dahelive.view.fragment;

import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.shown;
import static dahe.cn.dahelive.NewsTestSupport.text;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.activity.CommentGroupActivity;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 拍客 tab lists posts newest first; a post opens with its comments; a comment, a
 * reply (shown in its thread page) and likes reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {
    /**
     * Post text found by item in both the feed and the details, used to tap its row.
     */
    private static final String NIGHT = "二七塔夜景，灯光一开整条街都亮了";
    /**
     * Stub backend. One test stops it midway so that a comment send fails.
     */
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

    /** The 拍客 tab's list once its first page has arrived. */
    public static RecyclerView paikeFeed(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(2).performClick();
        SlideFragment tab = (SlideFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SlideFragment).findFirst().get();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // newest first
        assertTrue(waitUntil(() -> item(list, "如意湖的清晨") != null && list.getChildAdapterPosition(item(list, "如意湖的清晨")) == 1, 8000));
        assertTrue(shown(list, NIGHT));
        return list;
    }

    /**
     * Builds the details screen directly from a postsId extra instead of going through the feed,
     * then checks that the given comment is shown.
     */
    private static SlideDetailsActivity post(String postsId, String firstComment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideDetailsActivity.class).putExtra("postsId", postsId);
        SlideDetailsActivity post = Robolectric.buildActivity(SlideDetailsActivity.class, intent).setup().get();
        assertTrue(shown(post.findViewById(R.id.comment_recycleView), firstComment));
        return post;
    }

    /** The 赞 of the bottom bar (the comment rows have their own ll_zan). */
    private static void likePost(SlideDetailsActivity post) {
        ((View) post.findViewById(R.id.zan_num).getParent()).performClick();
    }

    /**
     * settle(50) lets the fragment tagged "comment" attach before it is looked up. Without that
     * pause the lookup could return null and throw.
     */
    private static Dialog editor(SlideDetailsActivity post) {
        settle(50);
        return ((DialogFragment) post.getSupportFragmentManager().findFragmentByTag("comment")).getDialog();
    }

    /**
     * Reads the post back synchronously with blockingFirst. The user id is part of the request, so
     * thumb_up_state reflects that user.
     */
    private static SlideDetailsInfo stored(int postsId, String userId) {
        return RetrofitManager.getService().getPostsDetails("s", "{\"posts_id\":" + postsId + ",\"user_id\":\"" + userId + "\"}")
                .blockingFirst().getData();
    }

    @Test
    public void aPostOpensFromTheFeedAndItsCommentAndLikeAreStored() {
        login("1003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = paikeFeed(main);
        item(feed, NIGHT).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SlideDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The feed passes postsId as the string "1", while stored takes the same post as the int
        // 1.
        assertEquals("1", next.getStringExtra("postsId"));

        SlideDetailsActivity post = Robolectric.buildActivity(SlideDetailsActivity.class, next).setup().get();
        RecyclerView comments = post.findViewById(R.id.comment_recycleView);
        assertTrue(waitUntil(() -> texts(comments).contains("话题: 随手拍郑州"), 8000));
        assertTrue(shown(comments, "拍得真好！"));
        // The post has 2 comments before this test adds one.
        assertEquals("2", text(post, R.id.tv_comment_num));

        likePost(post);
        // The like raises the bottom-bar count from 3 to 4, and the server confirms it below.
        assertTrue(waitUntil(() -> "4".equals(text(post, R.id.zan_num)), 8000));
        post.findViewById(R.id.ll_edit).performClick();
        Dialog editor = editor(post);
        ((EditText) editor.findViewById(R.id.et_comment)).setText("夜景太美了");
        editor.findViewById(R.id.tv_send).performClick();
        // Once the send succeeds the editor closes, so its closing is the signal to check the list
        // and the count.
        assertTrue(waitUntil(() -> !editor.isShowing(), 8000));
        assertTrue(shown(comments, "夜景太美了"));
        assertEquals("3", text(post, R.id.tv_comment_num));

        // The server now holds all three changes: 4 likes, liked for user 1003, and 3 comments.
        SlideDetailsInfo stored = stored(1, "1003");
        assertEquals(4, stored.getPosts_thumb_up_num());
        assertEquals(1, stored.getThumb_up_state());
        assertEquals(3, stored.getPosts_comment_num());
    }

    @Test
    public void aReplyGoesIntoTheCommentsThreadAndItsPage() {
        login("1003");
        SlideDetailsActivity post = post("2", "已联系交警部门，正在处理");
        RecyclerView comments = post.findViewById(R.id.comment_recycleView);
        item(comments, "已联系交警部门，正在处理").findViewById(R.id.iv_comment).performClick();
        Dialog editor = editor(post);
        EditText field = editor.findViewById(R.id.et_comment);
        // Replying sets the hint to 回复 plus the author of the comment being answered, so the reply
        // is tied to that comment.
        assertEquals("回复 记者张敏：", field.getHint().toString());
        field.setText("辛苦了，已经修好");
        editor.findViewById(R.id.tv_send).performClick();
        // The thread summary under the comment counts the new reply.
        assertTrue(waitUntil(() -> texts(comments).contains("共1条回复"), 8000));

        item(comments, "已联系交警部门，正在处理").findViewById(R.id.ll_more_replay).performClick();
        Intent next = shadowOf(post).getNextStartedActivity();
        assertEquals(CommentGroupActivity.class.getName(), next.getComponent().getClassName());
        CommentGroupActivity thread = Robolectric.buildActivity(CommentGroupActivity.class, next).setup().get();
        // The thread page title counts the replies, here 1.
        assertEquals("1条回复", text(thread, R.id.txt_title));
        View replies = thread.findViewById(R.id.comment_recycleView);
        assertTrue(waitUntil(() -> item(replies, "辛苦了，已经修好") != null, 8000));
        // 赞 on the reply, then a second tap takes it back
        item(replies, "辛苦了，已经修好").findViewById(R.id.ll_zan).performClick();
        // After one tap the reply's like area shows the count 1. After the second tap it shows the
        // 赞 label again.
        assertTrue(waitUntil(() -> texts(item(replies, "辛苦了，已经修好")).contains("1"), 8000));
        item(replies, "辛苦了，已经修好").findViewById(R.id.ll_zan).performClick();
        assertTrue(waitUntil(() -> texts(item(replies, "辛苦了，已经修好")).contains("赞"), 8000));
    }

    @Test
    public void aSecondTapTakesALikeBackAndAGuestIsSentToLogin() {
        login("2002");
        SlideDetailsActivity post = post("1", "拍得真好！");
        // User 2002 already likes post 1, so the count starts at 3 and the tap takes it back to 2.
        assertTrue(waitUntil(() -> "3".equals(text(post, R.id.zan_num)), 8000));
        likePost(post);
        assertTrue(waitUntil(() -> "2".equals(text(post, R.id.zan_num)), 8000));
        assertEquals(0, stored(1, "2002").getThumb_up_state());

        // Clearing the preferences logs the user out. It also drops the notification flag, so the
        // flag is set again before MainActivity is built.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("showNotificationDialog", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = paikeFeed(main);
        item(feed, NIGHT).findViewById(R.id.ll_praise).performClick();
        // A guest's like in the feed starts LoginNewActivity from the application context.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        SlideDetailsActivity guestPost = post("1", "拍得真好！");
        guestPost.findViewById(R.id.ll_edit).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(guestPost).getNextStartedActivity().getComponent().getClassName());
        // For a guest, no comment dialog is added, only the login screen is started.
        assertNull(guestPost.getSupportFragmentManager().findFragmentByTag("comment"));
        // The stored like count is still 2, so the guest's taps changed nothing on the server.
        assertEquals(2, stored(1, "").getPosts_thumb_up_num());
    }

    @Test
    public void aBlankCommentIsNotSentAndAFailedOneStaysAsADraft() {
        login("1003");
        SlideDetailsActivity post = post("1", "拍得真好！");
        post.findViewById(R.id.ll_edit).performClick();
        Dialog editor = editor(post);
        ((EditText) editor.findViewById(R.id.et_comment)).setText("  ");
        editor.findViewById(R.id.tv_send).performClick();
        // A comment of only spaces counts as empty and is refused with a toast, before the server
        // is involved.
        assertEquals("请输入评论内容", lastToast());

        ((EditText) editor.findViewById(R.id.et_comment)).setText("稍后再发");
        // Stopping the server makes the next send fail.
        server.stop();
        editor.findViewById(R.id.tv_send).performClick();
        assertTrue(waitUntil(() -> "评论失败".equals(lastToast()), 8000));
        // After the failure the editor stays open with the text.
        assertTrue(editor.isShowing());
        editor.dismiss();
        // settle lets the dismissal finish before the editor is opened again.
        settle(50);
        post.findViewById(R.id.ll_edit).performClick();
        // The reopened editor still holds the failed text as a draft.
        assertEquals("稍后再发", ((EditText) editor(post).findViewById(R.id.et_comment)).getText().toString());
        // The failed send left the comment count at 2.
        assertEquals("2", text(post, R.id.tv_comment_num));
    }
}
