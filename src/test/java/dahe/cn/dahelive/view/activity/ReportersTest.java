/*
 * Walks the reporter screens against a stub server that each test starts from data.json. The first
 * test follows one path from the hot feed's reporter cell to ReporterListActivity, through a name
 * search, to ReporterDetailsActivity and on to a news story, checking each Intent and its extras
 * on the way. The second test opens the list on its own and checks the empty result and the full
 * list after the search is cleared. Each screen is built from the Intent the previous one started,
 * read from the application's start queue.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.NewsTestSupport.hotFeed;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.constants.Constants;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reporters. The feed's reporter cell leads to the reporter list (更多), which searches
 * by name; a reporter opens the reporter's page with the profile from the server and the
 * reporter's articles.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportersTest {
    private StubServer server;

    @Before
    public void setUp() {
        // This process-wide static is reset before each test so every test starts from the same
        // value.
        Constants.GLOABLE_LOCATION_CITY = "";
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    private static Intent nextStarted() {
        // Reading the queue on the application catches starts made from any context, including
        // adapter clicks.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void search(ReporterListActivity list, String keyword) {
        EditText field = list.findViewById(R.id.et_search);
        field.setText(keyword);
        // Sends the keyboard's search action, the same path as pressing search on the keyboard.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void feedCellOpensTheListAndAReportersPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = hotFeed(main);
        assertTrue(waitUntil(() -> {
            // The feed binds only rows near the screen, so each poll scrolls to position 8 to get
            // the reporter cell laid out.
            feed.scrollToPosition(8);
            return item(feed, "记者在现场") != null;
        }, 8000));
        item(feed, "记者在现场").findViewById(R.id.ll_more_reporter).performClick();
        Intent open = nextStarted();
        assertEquals(ReporterListActivity.class.getName(), open.getComponent().getClassName());

        ReporterListActivity list = Robolectric.buildActivity(ReporterListActivity.class, open).setup().get();
        View rows = list.findViewById(R.id.reporterlist_recycleview);
        // Waits for the unfiltered list before searching.
        assertTrue(waitUntil(() -> texts(rows).contains("刘记者"), 8000));
        search(list, "刘");
        // Waits for the filtered list itself: one row must leave and another must appear, so the
        // old list cannot pass.
        assertTrue(waitUntil(() -> !texts(rows).contains("王记者") && texts(rows).contains("刘洋"), 8000));
        assertTrue(texts(rows).contains("刘记者"));
        item(rows, "刘记者").performClick();
        Intent page = nextStarted();
        assertEquals(ReporterDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The reporter page receives the reporter's id as a String extra.
        assertEquals("R002", page.getStringExtra("id"));

        ReporterDetailsActivity reporter = Robolectric.buildActivity(ReporterDetailsActivity.class, page).setup().get();
        TextView name = reporter.findViewById(R.id.reporter_name);
        // The name is filled in only after the profile request returns.
        assertTrue(waitUntil(() -> "刘记者".contentEquals(name.getText()), 8000));
        assertEquals("教育部记者", ((TextView) reporter.findViewById(R.id.reporter_position)).getText().toString());
        TextView about = reporter.findViewById(R.id.reporterDescribe);
        assertTrue(waitUntil(() -> "报道河南教育与考试。".contentEquals(about.getText()), 8000));

        ((ViewPager) reporter.findViewById(R.id.view_pager)).setCurrentItem(1);
        View articles = reporter.findViewById(R.id.article_recycleview);
        assertTrue(waitUntil(() -> texts(articles).contains("黄河滩区居民迁建完成"), 8000));
        assertTrue(texts(articles).contains("河南高考报名人数公布"));
        // An article that is not this reporter's does not appear.
        assertTrue(!texts(articles).contains("郑州地铁客流创新高"));
        item(articles, "少林寺景区推出预约入园").performClick();
        Intent story = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), story.getComponent().getClassName());
        // The story id travels as an int extra, with 0 as the fallback when it is missing.
        assertEquals(20007, story.getIntExtra("id", 0));
    }

    @Test
    public void noMatchShowsTheEmptyListAndClearingTheSearchListsAllAgain() {
        // Opened without an Intent, the list loads every reporter.
        ReporterListActivity list = Robolectric.buildActivity(ReporterListActivity.class).setup().get();
        View rows = list.findViewById(R.id.reporterlist_recycleview);
        assertTrue(waitUntil(() -> texts(rows).contains("王记者"), 8000));
        search(list, "没有此人");
        // A search with no match shows the empty-data row.
        assertTrue(waitUntil(() -> texts(rows).contains("暂无数据"), 8000));
        // emptying the field lists every reporter again
        ((EditText) list.findViewById(R.id.et_search)).setText("");
        assertTrue(waitUntil(() -> texts(rows).contains("王记者"), 8000));
        // After clearing, the adapter again holds all eight reporters, counted in its data rather
        // than in the visible rows.
        assertEquals(8, ((BaseQuickAdapter<?, ?>) ((RecyclerView) rows).getAdapter()).getData().size());
    }
}
