/*
 * Robolectric tests cover SearchVideoActivity, opened from the 短视频 tab's search icon as user 10002
 * against the stub server. searchPage builds the page from the intent the main screen started and
 * waits until the hot word 美食 has loaded. typeAndEnter types a keyword and sends Enter to run the
 * search. The first test runs two searches and checks the results and the players they open. It
 * then destroys the page and opens a new one to check the history. The second test covers an empty
 * keyword and a keyword with no match.
 */
package dahe.cn.dahelive.ui;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.NewsTestSupport.withText;
import static dahe.cn.dahelive.OldScreens.loggedIn;
import static dahe.cn.dahelive.OldScreens.tap;
import static dahe.cn.dahelive.OldScreens.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The search icon of the 短视频 tab opens the search page with the server's hot words; a
 * hot word or a typed keyword lists the matching live rooms and short videos, each opening its
 * player; searched words are kept as history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVideoTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        loggedIn("10002", "网友甲", 2, 0);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    private static ActivityController<SearchVideoActivity> searchPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.homepage_searchvideo));
        Intent intent = next(main);
        assertEquals(SearchVideoActivity.class.getName(), intent.getComponent().getClassName());
        // The page is built from the intent the main screen started, so it gets the same extras.
        ActivityController<SearchVideoActivity> page = Robolectric.buildActivity(SearchVideoActivity.class, intent).setup();
        SearchVideoActivity search = page.get();
        // Hot words come from the server, so the page counts as ready only once 美食 is listed.
        assertTrue(waitUntil(() -> item(search.findViewById(R.id.searchhotwords_recycler), "美食") != null, 8000));
        return page;
    }

    private static void typeAndEnter(SearchVideoActivity search, String keyword) {
        EditText edit = search.findViewById(R.id.search_searchvideo);
        edit.requestFocus();
        // The activity's current focus is also set to the field before the Enter key-down is sent
        // to it.
        shadowOf(search).setCurrentFocus(edit);
        edit.setText(keyword);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void hotWordAndTypedKeywordListRoomsAndVideosThatOpenTheirPlayers() {
        ActivityController<SearchVideoActivity> page = searchPage();
        SearchVideoActivity search = page.get();
        RecyclerView hot = search.findViewById(R.id.searchhotwords_recycler);
        tapIn(hot, item(hot, "美食"));
        RecyclerView results = search.findViewById(R.id.searchvideo_recycler);
        // The hot word 美食 lists 河南美食探店 3 but not 郑州夜景短视频 1.
        assertTrue(waitUntil(() -> item(results, "河南美食探店 3") != null, 8000));
        assertNull(item(results, "郑州夜景短视频 1"));
        tapIn(results, item(results, "河南美食探店 3"));
        Intent video = next(search);
        assertEquals(ShortVideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        // A short-video result opens ShortVideoPlayerActivity with its id 5003.
        assertEquals("5003", video.getStringExtra("video_id"));

        // The typed keyword 东区 lists the live room 郑州东区夜景直播, which opens LiveVideoPlayerActivity
        // for studio 2001.
        typeAndEnter(search, "东区");
        assertTrue(waitUntil(() -> item(results, "郑州东区夜景直播") != null, 8000));
        tapIn(results, item(results, "郑州东区夜景直播"));
        Intent live = next(search);
        assertEquals(LiveVideoPlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("2001", live.getStringExtra("studio_id"));

        // the words searched are the history the next search page shows
        page.pause().stop().destroy();
        SearchVideoActivity again = searchPage().get();
        View history = again.findViewById(R.id.searchhistory_recycler);
        assertNotNull(item(history, "东区"));
        assertNotNull(item(history, "美食"));
        tap(again.findViewById(R.id.search_txt_historyclear));
        // Clearing the history hides the history list.
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchShowsNoData() {
        SearchVideoActivity search = searchPage().get();
        typeAndEnter(search, "");
        // An empty keyword is refused at once with a toast, with no wait.
        assertEquals("请输入搜索内容", lastToast());
        typeAndEnter(search, "没有这个词");
        View results = search.findViewById(R.id.searchvideo_recycler);
        // A keyword with no match shows 暂无数据 in the results list.
        assertTrue(waitUntil(() -> withText(results, "暂无数据") != null, 8000));
    }
}
