/*
 * Exercises SearchActivity against a stub server started from data.json, with each test creating
 * screens through a controller kept in a field. The hot-word test runs one keyword through the
 * news tab and the video tab and checks the Intent each result starts. The history test types
 * keywords, destroys the screen and opens a new one, so what it checks is the stored history. The
 * last test checks that a search with no match and a search with the server down both leave the
 * news tab on its empty list.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.NewsTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.activity.video.VerticalVideoActivity;
import stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Search. The search screen shows the hot words; a hot word searches news (tab 新闻) and
 * videos (tab 视频), whose results open their pages; typed keywords are kept as history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private StubServer server;
    /**
     * Kept so tearDown can destroy whichever screen the test opened last.
     */
    private ActivityController<SearchActivity> controller;

    @Before
    public void setUp() {
        // the keyword travels as a sticky event on the process-wide bus
        EventBus.getDefault().removeAllStickyEvents();
        server = TestServer.start("data.json");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The open screen is taken to the end of its lifecycle before the server stops, so it
            // does not outlive the test.
            controller.pause().stop().destroy();
        }
        TestServer.stop(server);
    }

    private SearchActivity open() {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        return controller.get();
    }

    /** The result list of tab 新闻 (0) or 视频 (1); the pager makes its pages once it is shown. */
    private static View tab(SearchActivity search, int index) {
        // Idling the main looper runs pending work so the pager creates its fragments before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The index relies on the fragment manager listing the news page before the video page.
        Fragment page = search.getSupportFragmentManager().getFragments().get(index);
        // Both result pages use the same list id.
        return page.getView().findViewById(R.id.reporter_my_recycleview);
    }

    private static void type(SearchActivity search, String keyword) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void hotWordSearchesNewsAndVideosAndResultsOpen() {
        SearchActivity search = open();
        View hot = search.findViewById(R.id.resou_gridview);
        // hot words come ranked by the server's score
        assertTrue(waitUntil(() -> texts(hot).contains("郑州地铁"), 8000));
        // The first text is the rank label of the first hot-word cell, followed by its word.
        assertEquals("1", texts(hot).get(0));
        assertEquals("郑州地铁", texts(hot).get(1));

        item(hot, "郑州地铁").performClick();
        // A hot word switches the screen from the hot-word layout to the results layout.
        assertEquals(View.VISIBLE, search.findViewById(R.id.content_ll).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_resou_layout).getVisibility());
        View news = tab(search, 0);
        assertTrue(waitUntil(() -> texts(news).contains("郑州地铁客流创新高"), 8000));
        assertTrue(texts(news).contains("郑州地铁新线今日开通运营"));
        assertFalse(texts(news).contains("河南高考报名人数公布"));
        item(news, "郑州地铁客流创新高").performClick();
        Intent story = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), story.getComponent().getClassName());
        // The news result passes its story id as an int extra.
        assertEquals(20002, story.getIntExtra("id", 0));

        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(1);
        View videos = tab(search, 1);
        assertTrue(waitUntil(() -> item(videos, "郑州地铁新线试乘体验") != null, 8000));
        item(videos, "郑州地铁新线试乘体验").performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerticalVideoActivity.class.getName(), video.getComponent().getClassName());
    }

    @Test
    public void historyKeepsTheSevenNewestKeywordsOnceEachAndClears() {
        SearchActivity search = open();
        // Blank input is refused and is not saved, since it never shows up in the history.
        type(search, "  ");
        assertEquals("请输入关键字", lastToast());
        // Nine searches with 三 repeated give eight distinct words; as the expected list shows, the
        // repeat keeps its first position and the oldest word, 一, drops out.
        for (String k : new String[]{"一", "二", "三", "四", "五", "六", "七", "三", "八"}) {
            type(search, k);
        }
        search.finish();
        // The screen is destroyed so that the next one reads the history from storage, not from
        // this screen's memory.
        controller.pause().stop().destroy();

        // a new search screen shows the saved history: newest first, no repeats, at most seven
        SearchActivity again = open();
        View history = again.findViewById(R.id.record_recyclerView);
        assertEquals("[八, 七, 六, 五, 四, 三, 二]", texts(history).toString());
        // a history word searches without reordering the history
        withText(history, "五").performClick();
        assertEquals("五", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
        assertEquals("[八, 七, 六, 五, 四, 三, 二]", texts(history).toString());

        again.findViewById(R.id.tv_clear).performClick();
        // Clearing hides the history block at once.
        assertEquals(View.GONE, again.findViewById(R.id.ll_record_layout).getVisibility());
        controller.pause().stop().destroy();
        // Reassigned so tearDown destroys this screen too; its hidden block shows the clear
        // reached storage.
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        assertEquals(View.GONE, controller.get().findViewById(R.id.ll_record_layout).getVisibility());
    }

    @Test
    public void noMatchOrServerDownShowsTheEmptyList() {
        SearchActivity search = open();
        type(search, "没有这个词");
        // An unmatched keyword gives the news tab its empty-data row.
        assertTrue(waitUntil(() -> texts(tab(search, 0)).contains("暂无数据"), 8000));

        // With the server down the next search fails outright.
        server.stop();
        type(search, "郑州地铁");
        View news = tab(search, 0);
        assertTrue(waitUntil(() -> texts(news).contains("暂无数据"), 8000));
        // The failed search shows the empty list, not results from any earlier request.
        assertFalse(texts(news).contains("郑州地铁客流创新高"));
    }
}
