/*
 * Tests publishing posts against a stub server restarted for each test, and reads stored posts
 * through the app's Retrofit service with a blocking call. The editor helper builds
 * DynamicsActivity from an intent and appends the typed text to what the field already holds, so a
 * topic a circle fills in is kept in front. setUp calls nextTapAllowed first, and tearDown settles
 * the looper before stopping the server, so each test starts with clicks enabled. Success shows as
 * the editor finishing with RESULT_OK and a toast. A refused publish leaves the editor open with
 * its text kept.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.nextTapAllowed;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.view.fragment.PostsTest.paikeFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.activity.circlefriend.CircleFriendDetailActivity;
import dahe.cn.dahelive.view.bean.SlideDetailsInfo;
import dahe.cn.dahelive.view.fragment.SlideFragment;
import stubserver.StubServer;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 发帖 on the 拍客 tab opens DynamicsActivity; the post published (text, topic, photo) is
 * stored and tops the 拍客 feed; a circle's 参与讨论 posts into that circle; nothing is published
 * without a user, content or server.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {
    private StubServer server;

    @Before
    public void setUp() {
        nextTapAllowed();
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        // runs ButterKnife's posted re-enable of clicks, which a new test's looper would not
        settle(50);
        TestServer.stop(server);
    }

    /**
     * Appends instead of setting, so a #topic# the intent already put in the field stays at the
     * start.
     */
    private static DynamicsActivity editor(Intent intent, String text) {
        DynamicsActivity editor = Robolectric.buildActivity(DynamicsActivity.class, intent).setup().get();
        EditText field = editor.findViewById(R.id.et_dynamics);
        field.getText().append(text);
        return editor;
    }

    /**
     * Requests page 0 of up to 10 posts for the given circle id and blocks for the first response.
     * The tests expect the post just published at index 0.
     */
    private static List<SlideDetailsInfo> posts(String circleId) {
        return RetrofitManager.getService().listPosts("s", "{\"page_index\":0,\"page_count\":10,\"circleId\":\"" + circleId + "\"}")
                .blockingFirst().getData().getDataList();
    }

    @Test
    public void aPostPublishedFromThePaikeTabTopsItsFeed() {
        login("1003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // paikeFeed, shared from PostsTest, returns the 拍客 feed's list.
        RecyclerView feed = paikeFeed(main);
        // The 发帖 button is txt_right in the SlideFragment's view. The intent it starts is captured
        // and used to build the editor.
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SlideFragment).findFirst().get()
                .getView().findViewById(R.id.txt_right).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicsActivity.class.getName(), next.getComponent().getClassName());

        // The #随手拍郑州# part becomes the post's topic and shows as 话题: 随手拍郑州 in the feed.
        DynamicsActivity editor = editor(next, "#随手拍郑州# 郑东新区的晚霞");
        editor.findViewById(R.id.txt_right).performClick();
        assertTrue(waitUntil(editor::isFinishing, 8000));
        assertEquals("发布成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // After MainActivity receives the editor's OK result, the new post appears in the feed at
        // adapter position 1.
        shadowOf(main).receiveResult(next, Activity.RESULT_OK, null);
        feed.scrollToPosition(0);
        assertTrue(waitUntil(() -> item(feed, "郑东新区的晚霞") != null && feed.getChildAdapterPosition(item(feed, "郑东新区的晚霞")) == 1, 8000));
        assertTrue(texts(item(feed, "郑东新区的晚霞")).containsAll(List.of("郑州网友", "话题: 随手拍郑州")));
    }

    @Test
    public void aPhotoIsUploadedWithThePostAndExcludesAVideo() {
        login("1003");
        DynamicsActivity editor = editor(new Intent(RuntimeEnvironment.getApplication(), DynamicsActivity.class), "二七塔的晚霞");
        editor.findViewById(R.id.ll_to_photo).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        Uri photo = Uri.parse("content://media/external/images/1");
        // Registers three bytes as the content behind the picked image's uri, so the upload has
        // data to read.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The chooser is answered with that uri as the chosen photo.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        RecyclerView photos = editor.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> photos.getAdapter().getItemCount() == 1, 8000));

        // With a photo already chosen, the video button only shows a toast.
        editor.findViewById(R.id.ll_to_video).performClick();
        assertEquals("图片和视频只能选一种", lastToast());
        // settle lets clicks be accepted again before the publish tap.
        settle(50);
        editor.findViewById(R.id.txt_right).performClick();
        assertTrue(waitUntil(editor::isFinishing, 8000));
        SlideDetailsInfo stored = posts("").get(0);
        assertEquals("二七塔的晚霞", stored.getPosts_content());
        // The stored image url lies under the server's upload path, which shows the photo was sent
        // with the post.
        assertTrue(stored.getPosts_img().get(0).getImgUrl().contains("/files/upload/"));
    }

    @Test
    public void aCirclesDiscussionPostGoesIntoThatCircleWithATopic() {
        login("1003");
        // Circle 12, 吃在河南, is opened through its id and title extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleFriendDetailActivity.class).putExtra("id", 12).putExtra("title", "吃在河南");
        CircleFriendDetailActivity circle = Robolectric.buildActivity(CircleFriendDetailActivity.class, intent).setup().get();
        assertTrue(waitUntil(() -> item(circle.findViewById(R.id.recyclerView), "鼓楼夜市的灌汤包，排了半小时队值了") != null, 8000));
        circle.findViewById(R.id.btn_join_discuss).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(DynamicsActivity.class.getName(), next.getComponent().getClassName());

        DynamicsActivity editor = editor(next, "烩面哪家强");
        String text = ((EditText) editor.findViewById(R.id.et_dynamics)).getText().toString();
        // The editor arrives pre-filled with a #topic# in front of the typed text; only that form
        // is checked, not the topic itself.
        assertTrue(text, text.matches("#[^#]+# 烩面哪家强"));
        editor.findViewById(R.id.txt_right).performClick();
        assertTrue(waitUntil(editor::isFinishing, 8000));
        // The whole text, topic included, is stored under circle 12.
        assertEquals(text, posts("12").get(0).getPosts_content());
    }

    @Test
    public void nothingIsPublishedWithoutAUserContentOrServer() {
        // With no login, the editor starts the login screen and finishes itself.
        DynamicsActivity guest = Robolectric.buildActivity(DynamicsActivity.class).setup().get();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guest.isFinishing());

        login("1003");
        // Text made only of spaces counts as no content.
        DynamicsActivity editor = editor(new Intent(RuntimeEnvironment.getApplication(), DynamicsActivity.class), "   ");
        editor.findViewById(R.id.txt_right).performClick();
        assertEquals("请输入内容", lastToast());
        settle(50);
        ((EditText) editor.findViewById(R.id.et_dynamics)).setText("服务器停了也要发");
        // The server is stopped after valid text is set. The awaited toast must differ from the
        // empty-content one, and the editor stays open with its text.
        server.stop();
        editor.findViewById(R.id.txt_right).performClick();
        assertTrue(waitUntil(() -> lastToast() != null && !"请输入内容".equals(lastToast()), 8000));
        assertFalse(editor.isFinishing());
        assertEquals("服务器停了也要发", ((EditText) editor.findViewById(R.id.et_dynamics)).getText().toString());
    }
}
