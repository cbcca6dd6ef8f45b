/*
 * Drives the vertical video player against a stub server that each test starts from data.json and
 * stops afterwards. Each test builds VerticalVideoActivity in one of two ways: by tapping the 视频
 * tab's feed, or through player, which fetches the video bean through the app's own Retrofit
 * service and passes it as the "data" extra. writer finds its dialog among the comment sheet's
 * child fragments, so the sheet must first be opened with comments. stored reads back what the
 * server kept, so each UI action is also checked against server state.
 */
package dahe.cn.dahelive.view.fragment;

import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.nextTapAllowed;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.shown;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.NewsTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.activity.video.VerticalVideoActivity;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.video.model.ShortVideoCommentModel;
import stubserver.StubServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Videos: a video from the 视频 tab opens in the vertical player, related videos
 * follow it, its detail follows the author, its comment sheet lists, takes and likes comments, and
 * its 分享 opens the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {
    /**
     * Kept in a field so that a test can stop the server partway through and make the next request
     * fail.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // the player library keeps the playing view in a static field across tests
        Jzvd.CURRENT_JZVD = null;
        // Every title, id and count the tests expect, such as the eleven related videos besides
        // 2001, comes from this data file.
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /**
     * Fetches feed page 0, takes the first section whose getTypesOf() is 103, then takes the item
     * in it with the given short video id. If either lookup is absent, get() throws and the test
     * fails before any player is built; setup() then runs the activity through its start-up with
     * that bean.
     */
    private static VerticalVideoActivity player(String videoId) {
        // the video as the feed's list gives it
        NewRecommendInfo.DataBean video = RetrofitManager.getService().getVideoList("s", "{\"page_index\":0}").blockingFirst().getData()
                .stream().filter(s -> s.getTypesOf() == 103).findFirst().get().getData()
                .stream().filter(v -> videoId.equals(v.getShort_video_id())).findFirst().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerticalVideoActivity.class).putExtra("data", video);
        return Robolectric.buildActivity(VerticalVideoActivity.class, intent).setup().get();
    }

    /**
     * Reads the adapter's data rather than counting child views, because a RecyclerView only holds
     * views for the pages laid out, while the adapter holds every page loaded so far.
     */
    private static int videos(RecyclerView pages) {
        return ((BaseQuickAdapter<?, ?>) pages.getAdapter()).getData().size();
    }

    /**
     * Child 0 is the page on screen; after its comment button is tapped and a short settle, the
     * sheet is looked up as the DialogFragment tagged "comment", and the cast or the getView call
     * fails if it was not added under that tag.
     */
    private static View comments(VerticalVideoActivity player) {
        ((RecyclerView) player.findViewById(R.id.vertical_video_recycler)).getChildAt(0).findViewById(R.id.comment_ll).performClick();
        settle(50);
        return ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag("comment")).getView();
    }

    /** The comment writer that the sheet's input bar opens. */
    private static Dialog writer(VerticalVideoActivity player, View sheet) {
        sheet.findViewById(R.id.edit_ll).performClick();
        settle(50);
        // The first child fragment of the sheet is taken as the writer, and its Dialog is returned
        // rather than a view because the input field and send button are found through that
        // dialog.
        return ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag("comment")
                .getChildFragmentManager().getFragments().get(0)).getDialog();
    }

    /**
     * The request body is built by concatenation, so the ids go into the JSON as given; the tests
     * read index 0 of the returned list as the comment they are checking.
     */
    private static List<ShortVideoCommentModel> stored(String videoId, String userId) {
        return RetrofitManager.getService().getVideoCommentList("s", "{\"short_video_id\":\"" + videoId + "\",\"user_id\":\"" + userId + "\"}")
                .blockingFirst().getData();
    }

    @Test
    public void aVideoFromTheVideoTabPlaysAndTakesAComment() {
        login("1003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(1).performClick();
        // Tab index 1 of bottom_nav is tapped first; get() fails the test if no VideoFragment was
        // added by that tap.
        RecyclerView feed = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VideoFragment)
                .findFirst().get().getView().findViewById(R.id.shortvideo_fragment_recycler);
        assertTrue(shown(feed, "太行山挂壁公路"));
        item(feed, "太行山挂壁公路").performClick();
        // Robolectric only records the started Intent, so the player below is built from that same
        // Intent and receives exactly the extras the feed item put in.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VerticalVideoActivity.class.getName(), next.getComponent().getClassName());

        VerticalVideoActivity player = Robolectric.buildActivity(VerticalVideoActivity.class, next).setup().get();
        RecyclerView pages = player.findViewById(R.id.vertical_video_recycler);
        assertEquals("太行山挂壁公路", ((TextView) pages.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        // the first page's player is started (the host gives it no surface, so it stays preparing)
        Jzvd video = pages.getChildAt(0).findViewById(R.id.videoplayer);
        assertSame(video, Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, video.state);
        View sheet = comments(player);
        Dialog writer = writer(player, sheet);
        ((EditText) writer.findViewById(R.id.video_comment_edit)).setText("山路真险");
        writer.findViewById(R.id.send_btn).performClick();
        // The send counts as done only when the writer has closed and the sheet lists the text,
        // and the server's list for video 2008 as seen by user 1003 must then hold it at index 0.
        assertTrue(waitUntil(() -> !writer.isShowing() && item(sheet, "山路真险") != null, 8000));
        assertEquals("山路真险", stored("2008", "1003").get(0).getComments_details());
    }

    @Test
    public void relatedVideosFollowUntilTheEndTheDetailFollowsTheAuthorAndANewsVideoOpensItsStory() {
        login("1003");
        VerticalVideoActivity player = player("2001");
        RecyclerView pages = player.findViewById(R.id.vertical_video_recycler);
        // The player starts with just the video it was given; the first related page brings 10
        // more, so the adapter reaches 1 + 10 = 11.
        assertTrue(waitUntil(() -> videos(pages) == 1 + 10, 8000));
        // details_ll on this page opens the detail panel inside the same activity
        // (vertical_video_detail_fl) rather than starting a new one.
        pages.getChildAt(0).findViewById(R.id.details_ll).performClick();
        View detail = player.findViewById(R.id.vertical_video_detail_fl);
        assertTrue(waitUntil(() -> texts(detail).containsAll(List.of("豫视频", "记者：张三", "编辑：李四", "关注")), 8000));
        withText(detail, "关注").performClick();
        assertTrue(waitUntil(() -> withText(detail, "已关注") != null, 8000));
        // The follow is checked at the server too: the video's detail for user 1003 must now
        // report getIsfollow() as 1.
        assertEquals(1, RetrofitManager.getService().getShortVideoDetail("s", "{\"short_video_id\":\"2001\",\"user_id\":\"1003\"}")
                .blockingFirst().getData().getIsfollow());
        // With the panel open, a back press closes the panel and not the player, so the panel must
        // be GONE afterwards.
        player.onBackPressed();
        assertEquals(View.GONE, detail.getVisibility());
        // the related videos are the eleven others, two pages; then the end
        assertTrue(shown(pages, "安阳殷墟新馆开放"));
        // Reaching 安阳殷墟新馆开放 brings the second page of one more video, 10 + 1 = 11 related; the
        // settle gives a further load the chance to happen, and the count must stay at 1 + 11 =
        // 12.
        settle(500);
        assertEquals(1 + 11, videos(pages));

        // For a related item that is a news story, details_ll starts NewsDetailActivity with the
        // story's id 10090 as an int extra, instead of opening the panel.
        item(pages, "安阳殷墟新馆开放").findViewById(R.id.details_ll).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10090, next.getIntExtra("id", 0));
        assertTrue(shown(pages, "郑州夜市烟火气"));
        // An item with no story or detail hides its details_ll.
        assertEquals(View.GONE, item(pages, "郑州夜市烟火气").findViewById(R.id.details_ll).getVisibility());
    }

    @Test
    public void shareOfAVideoOpensTheShareSheetAndCancelClosesIt() {
        VerticalVideoActivity player = player("2001");
        // Runs as a guest: no login is needed to open the share sheet.
        nextTapAllowed();
        ((RecyclerView) player.findViewById(R.id.vertical_video_recycler)).getChildAt(0).findViewById(R.id.share_ll).performClick();
        settle(50);
        // The sheet is the DialogFragment tagged "share"; its Dialog must be showing, and
        // btn_cancel must dismiss it.
        Dialog sheet = ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag("share")).getDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_cancel).performClick();
        assertTrue(waitUntil(() -> !sheet.isShowing(), 8000));
    }

    @Test
    public void aCommentLikeTogglesAndABlankOrFailedCommentIsNotListed() {
        login("1003");
        VerticalVideoActivity player = player("2001");
        View sheet = comments(player);
        assertTrue(waitUntil(() -> item(sheet, "风景真美！") != null, 8000));
        View row = item(sheet, "风景真美！");
        // right_rl is the like control: the first tap raises the shown count from 1 to 2 and the
        // server flag to 1, and the second brings back 1 and 0, so likes toggle rather than add
        // up.
        row.findViewById(R.id.right_rl).performClick();
        assertTrue(waitUntil(() -> texts(item(sheet, "风景真美！")).contains("2"), 8000));
        assertEquals(1, stored("2001", "1003").get(0).getIsthumbupcomment());
        item(sheet, "风景真美！").findViewById(R.id.right_rl).performClick();
        assertTrue(waitUntil(() -> texts(item(sheet, "风景真美！")).contains("1"), 8000));
        assertEquals(0, stored("2001", "1003").get(0).getIsthumbupcomment());

        Dialog writer = writer(player, sheet);
        ((EditText) writer.findViewById(R.id.video_comment_edit)).setText("   ");
        writer.findViewById(R.id.send_btn).performClick();
        assertEquals("请输入内容", lastToast());
        settle(300);
        assertTrue(writer.isShowing());
        assertEquals(2, stored("2001", "1003").size());

        // a failed send keeps the writer open with the typed text, says so and lists nothing
        ((EditText) writer.findViewById(R.id.video_comment_edit)).setText("断网了");
        // Stopping the server makes the send below fail, so the failure path is taken with the
        // text already typed.
        server.stop();
        writer.findViewById(R.id.send_btn).performClick();
        assertTrue(waitUntil(() -> "评论失败，请重试".equals(lastToast()), 8000));
        assertTrue(writer.isShowing());
        assertEquals("断网了", ((EditText) writer.findViewById(R.id.video_comment_edit)).getText().toString());
        // The failed text must not appear in the sheet.
        assertNull(item(sheet, "断网了"));
    }
}
