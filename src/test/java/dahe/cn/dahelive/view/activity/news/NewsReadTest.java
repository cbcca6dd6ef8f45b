/*
 * Exercises how feed items are opened and read, against the stub server from data.json. jump
 * passes a bean built by bean to NewsJumpUtil.newsJump with the application as context and returns
 * the intent it started, which the tests then build into the target activity. They follow a topic
 * item into SpecialActivity and then a story, check the target picked for each item type, and like
 * and collect a story, reading the server's stored state back through record. Another test opens
 * HomeH5Activity from the publish sheet. record calls the app's Retrofit service directly and
 * blocks for the reply.
 */
package dahe.cn.dahelive.view.activity.news;

import static dahe.cn.dahelive.NewsTestSupport.home;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.nextTapAllowed;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;

import java.util.Arrays;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.dialog.HomeAddDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.activity.SpecialActivity;
import dahe.cn.dahelive.view.bean.CommonInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;
import dahe.cn.dahelive.view.fragment.home.IndexCommunityFragment;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A feed item opens its story through NewsJumpUtil (news, external link, vote, 专题); the
 * story page loads the article and shows its comment and like counts from the server; the publish
 * sheet's H5 entries open their page with the user.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsReadTest {
    private StubServer server;
    /**
     * Context for newsJump; its shadow records the activities started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    private Intent jump(WealthInfo.DataListBean bean) {
        NewsJumpUtil.newsJump(bean, app);
        // Takes the started intent off the shadow's queue, so each jump returns only its own
        // target, or null if newsJump started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * typesOf picks the target in newsJump as these tests use it: 1 external link, 2 story, 3
     * vote, 4 an intent with type 4, 11 topic. The title is fixed so pages that show it can be
     * checked.
     */
    private static WealthInfo.DataListBean bean(int typesOf, int newsId, String url) {
        WealthInfo.DataListBean bean = new WealthInfo.DataListBean();
        bean.setTypesOf(typesOf);
        bean.setNewsId(newsId);
        bean.setNewsUrl(url);
        bean.setNewsTitle("标题");
        return bean;
    }

    private static NewsDetailActivity openStory(Intent intent) {
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void topicItemOpensItsStoryWithTheServersCounts() {
        // Type 11 with subject 5 leads to SpecialActivity, so id and link are left empty.
        WealthInfo.DataListBean topic = bean(11, 0, "");
        topic.setSubjectId(5);
        Intent toTopic = jump(topic);
        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, toTopic).setup().get();
        View list = special.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> item(list, "郑州地铁新线今日开通运营") != null, 8000));
        // a group of more than five shows five until 展开更多 is tapped
        assertTrue(texts(list).containsAll(Arrays.asList("权威发布", "展开更多")));
        // A story past the first five of its group must stay out of the list until ll_show is
        // tapped.
        assertNull(item(list, "地铁沿线公交调整"));
        special.findViewById(R.id.ll_show).performClick();
        assertTrue(waitUntil(() -> item(list, "地铁沿线公交调整") != null, 2000));

        item(list, "郑州地铁新线今日开通运营").performClick();
        Intent toStory = shadowOf(special).getNextStartedActivity();
        NewsDetailActivity story = openStory(toStory);
        // The story page loads the article link straight away, while the counts come later from
        // the server, so the comment count is awaited until it turns visible.
        assertEquals("http://127.0.0.1/news/10086.html", shadowOf((WebView) story.findViewById(R.id.webview)).getLastLoadedUrl());
        TextView comments = story.findViewById(R.id.tv_comment_num);
        assertTrue(waitUntil(() -> comments.getVisibility() == View.VISIBLE, 8000));
        assertEquals("2", comments.getText().toString());
        assertEquals("12", ((TextView) story.findViewById(R.id.zan_num)).getText().toString());
    }

    @Test
    public void topicOpenedFromTheCampaignPageShowsItsGroups() {
        SPUtils.getInstance().put("showNotificationDialog", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The campaign page is the IndexCommunityFragment child of the home tab; findFirst().get()
        // fails the test if it is absent.
        IndexCommunityFragment campaign = (IndexCommunityFragment) home(main).getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof IndexCommunityFragment).findFirst().get();
        // what the page's script calls through the dhzw_android bridge for a 专题 link
        campaign.newsaction(10, "", "5");
        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(waitUntil(() -> item(special.findViewById(R.id.recyclerView), "郑州地铁新线今日开通运营") != null, 8000));
    }

    @Test
    public void jumpsFollowTheItemType() {
        login("1003");
        // external links of the app's own sites carry the user; other sites get the link as is
        assertEquals("https://news.example/h5/a.html?x=1&userId=1003",
                jump(bean(1, 0, "https://news.example/h5/a.html?x=1")).getStringExtra("url"));
        // A link on another host opens NewsWailianDetailActivity with the URL unchanged, and that
        // page shows the bean's title and loads the URL.
        Intent other = jump(bean(1, 0, "http://127.0.0.1/h5/a.html"));
        assertEquals(NewsWailianDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/a.html", other.getStringExtra("url"));
        NewsWailianDetailActivity page = Robolectric.buildActivity(NewsWailianDetailActivity.class, other).setup().get();
        assertEquals("标题", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("http://127.0.0.1/h5/a.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // a vote opens the vote page, without the comment bar
        Intent vote = jump(bean(3, 77, ""));
        // The vote page link carries the news id, here 77, as vote_activity_id.
        assertEquals("https://news.portal.example/site/static/vote/vote.html?vote_activity_id=77", vote.getStringExtra("url"));
        NewsDetailActivity votePage = openStory(vote);
        assertEquals("投票", ((TextView) votePage.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.GONE, votePage.findViewById(R.id.ll_bottom).getVisibility());
        // Type 4 passes its type on as an int extra; 0 is the fallback if the extra were missing.
        assertEquals(4, jump(bean(4, 78, "")).getIntExtra("type", 0));
    }

    private static CommonInfo record(String userId, int newsId) {
        // The request body is JSON built by hand, userId quoted and newsId a bare number; getData
        // of the first reply holds the like count and the user's like and collect states.
        return RetrofitManager.getService().newsThumbrecord("s", "{\"userId\":\"" + userId + "\",\"newsId\":" + newsId + "}")
                .blockingFirst().getData();
    }

    @Test
    public void likingNeedsALoginAndIsStoredAndUndone() {
        // As a guest the like count still loads, but tapping like starts LoginNewActivity and
        // leaves the server's count at 3.
        NewsDetailActivity guest = openStory(jump(bean(2, 10087, "http://127.0.0.1/news/10087.html")));
        TextView likes = guest.findViewById(R.id.zan_num);
        assertTrue(waitUntil(() -> "3".contentEquals(likes.getText()), 8000));
        guest.findViewById(R.id.ll_zan).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, record("", 10087).getNewsThumbsUp());

        // Logged in, the same story loads with 3 likes; the first tap must raise it to 4 with like
        // state 1, the second bring it back to 3 with state 0.
        login("1003");
        NewsDetailActivity story = openStory(jump(bean(2, 10087, "http://127.0.0.1/news/10087.html")));
        TextView count = story.findViewById(R.id.zan_num);
        assertTrue(waitUntil(() -> "3".contentEquals(count.getText()), 8000));
        story.findViewById(R.id.ll_zan).performClick();
        assertTrue(waitUntil(() -> "4".contentEquals(count.getText()), 8000));
        assertEquals(1, record("1003", 10087).getThumb_up_state());
        story.findViewById(R.id.ll_zan).performClick();
        assertTrue(waitUntil(() -> "3".contentEquals(count.getText()), 8000));
        assertEquals(0, record("1003", 10087).getThumb_up_state());
    }

    @Test
    public void collectingFromTheShareSheetIsStoredAndUndone() {
        login("1003");
        NewsDetailActivity story = openStory(jump(bean(2, 10087, "http://127.0.0.1/news/10087.html")));
        assertTrue(waitUntil(() -> "3".contentEquals(((TextView) story.findViewById(R.id.zan_num)).getText()), 8000));
        // The same entry is tapped in two rounds: the first must collect, the second uncollect,
        // checked by the toast and by collect_state 1, then 0.
        for (String expected : new String[]{"收藏成功", "已取消收藏"}) {
            // Called before each share tap, since the loop taps the same button twice in quick
            // succession.
            nextTapAllowed();
            story.findViewById(R.id.ll_share).performClick();
            // A short settle lets the share sheet fragment be added before it is looked up by its
            // tag.
            settle(50);
            ((DialogFragment) story.getSupportFragmentManager().findFragmentByTag("share")).getDialog().findViewById(R.id.ll_love).performClick();
            assertTrue(waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 8000));
            assertEquals(expected.equals("收藏成功") ? 1 : 0, record("1003", 10087).getCollect_state());
        }
    }

    @Test
    public void publishSheetOpensItsH5PageWithTheUser() {
        login("1003");
        // nothing in the program shows the sheet (HomeAddDialog); it is shown here over a plain screen
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeAddDialog sheet = HomeAddDialog.newInstance();
        sheet.show(host.getSupportFragmentManager(), "add");
        settle(50);
        // Tapping img_lmt must dismiss the sheet and start HomeH5Activity, whose loaded URL ends
        // with the logged-in user as uid.
        sheet.getView().findViewById(R.id.img_lmt).performClick();
        settle(50);
        assertFalse(sheet.isAdded());
        Intent toPage = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeH5Activity.class.getName(), toPage.getComponent().getClassName());
        HomeH5Activity page = Robolectric.buildActivity(HomeH5Activity.class, toPage).setup().get();
        assertEquals("https://news.host.example/lmt/index.html?uid=1003",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
