/*
 * Checks the 首页 tab of MainActivity against a stub server started from data.json, with the static
 * city reset first. The pager's seven tab titles are read in order, and it opens on index 3, 热门. A
 * tap on a story starts NewsDetailActivity with the id and url extras. The hot feed pages until
 * its footer reads 没有更多数据. The floating ad opens NewsWailianDetailActivity, its click is confirmed
 * on the server through the ad-click call, and the close button hides it. With the server stopped,
 * the feed shows 暂无数据 and no ad appears.
 */
package dahe.cn.dahelive.view.fragment;

import static dahe.cn.dahelive.NewsTestSupport.hotFeed;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.constants.Constants;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.activity.news.NewsWailianDetailActivity;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 首页 tab. Its pager opens on 热门 with the channel's news from the server; an item
 * opens its story; the list pages to the end; the floating ad opens its link and is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Stub backend for each test. The last test stops it early to check how the screen behaves
     * offline.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The static city is reset so every test here starts from the same city value, whatever
        // ran before.
        Constants.GLOABLE_LOCATION_CITY = "";
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    @Test
    public void homeTabOpensOnTheHotFeedAndAStoryOpensFromIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("[关注, 郑州, 首页, 热门, 数创大赛, 身边, 兴趣小组]", texts(main.findViewById(R.id.magic_indicator)).toString());
        // Index 3 of the seven titles above is 热门, the default page.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        RecyclerView list = hotFeed(main);
        assertTrue(waitUntil(() -> item(list, "郑州地铁12号线一期开通初期运营") != null, 8000));
        item(list, "郑州地铁12号线一期开通初期运营").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The story's id and url reach the next screen as extras. The url is served by the local
        // stub host.
        assertEquals(30002, next.getIntExtra("id", 0));
        assertEquals("http://127.0.0.1/news/30002.html", next.getStringExtra("url"));
    }

    @Test
    public void hotFeedPagesUntilTheServerHasNoMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = hotFeed(main);
        // the channel has 12 news: banner header + 10 + footer, then 2 more, then the end
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 12, 8000));
        // Each poll scrolls to the last row so the list asks for the next page. It stops once the
        // footer text 没有更多数据 is on screen.
        assertTrue(waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(list).contains("没有更多数据");
        }, 8000));
        // The final count, 14, is 1 + 12 + 1. It shows that the last page was added once and no
        // rows were duplicated.
        assertEquals(1 + 12 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void floatingAdOpensItsLinkAndTheClickIsCounted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ad = main.findViewById(R.id.ad_rl);
        // The ad is hidden until its data arrives from the server, so its visibility is polled.
        assertTrue(waitUntil(() -> ad.getVisibility() == View.VISIBLE, 8000));

        main.findViewById(R.id.ad_f_img).performClick();
        // The link is started from the application context, so the next started activity is read
        // from the application's shadow, not from the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsWailianDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/duanwu.html", next.getStringExtra("url"));
        // the statistics endpoint answers with the ad's clicks so far, each probe adding one
        int[] probes = {0};
        // Each probe adds one to the count, so after n probes the server returns the app's clicks
        // plus n. For example, if the app's one click has landed, the first probe returns 2, and 2
        // - 1 = 1 passes. If the click has not landed yet, the first probe returns 1, 1 - 1 = 0,
        // and the test polls again.
        assertTrue(waitUntil(() -> clicksOfAd(8) - ++probes[0] == 1, 5000));

        main.findViewById(R.id.close_f_img).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    /**
     * Calls the ad-click endpoint synchronously with blockingFirst, passing tableId inside the
     * JSON parameter. getData is returned as a plain Object, so Gson turns it into a tree to read
     * clickNum.
     */
    private static int clicksOfAd(int tableId) {
        Object data = RetrofitManager.getService().getADClick("s", "{\"type\":1,\"position\":2,\"tableId\":" + tableId + "}", "").blockingFirst().getData();
        return new Gson().toJsonTree(data).getAsJsonObject().get("clickNum").getAsInt();
    }

    @Test
    public void withTheServerDownTheFeedIsEmptyAndNoAdShows() {
        // The server is stopped before the activity is built, so the requests made at startup go
        // to a stopped server.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = hotFeed(main);
        assertTrue(waitUntil(() -> texts(list).contains("暂无数据"), 8000));
        // The ad view may be GONE or INVISIBLE, so the test only checks that it is not VISIBLE.
        assertFalse(main.findViewById(R.id.ad_rl).getVisibility() == View.VISIBLE);
    }
}
