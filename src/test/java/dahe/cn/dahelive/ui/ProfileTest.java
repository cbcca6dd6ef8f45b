/*
 * Robolectric tests cover the author page reached from the short-video list and the profile editor
 * opened from the 我的 head, running as user 10002 (网友甲) against the stub server. authorPage builds
 * a main screen and waits for the first short video. It then taps that video's author avatar and
 * opens the intent that was started. The follow tests call it twice to check that a follow is read
 * back from the server. Results are checked in three places: on screen, in the user preferences,
 * and in the server state read through AccountTestSupport.state.
 */
package dahe.cn.dahelive.ui;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.text;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.OldScreens.loggedIn;
import static dahe.cn.dahelive.OldScreens.myTab;
import static dahe.cn.dahelive.OldScreens.open;
import static dahe.cn.dahelive.OldScreens.tap;
import static dahe.cn.dahelive.OldScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
 * An author's avatar on the 短视频 tab opens the author's page, where a user follows the
 * author (kept by the server) and a visitor is refused; 我的 → head edits the user's nickname and
 * signature on the server, and a new head picture is kept even when its upload ends after the user
 * left the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Stub server for the current test, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        // Each test starts with user 10002, named 网友甲, stored as logged in by OldScreens.loggedIn.
        loggedIn("10002", "网友甲", 2, 0);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** The page of the author of the first short video, opened from its avatar. */
    private static PersonalHomePageActivity authorPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = main.findViewById(R.id.main_framelayout);
        // The list loads from the server, so the test waits for the item 郑州夜景短视频 1 before tapping
        // its avatar.
        assertTrue(waitUntil(() -> item(tab, "郑州夜景短视频 1") != null, 8000));
        tap(item(tab, "郑州夜景短视频 1").findViewById(R.id.item_hp_livehall_img_liveuserheader));
        Intent open = next(main);
        // The avatar of that video carries author 30001 in authoruserid.
        assertEquals("30001", open.getStringExtra("authoruserid"));
        PersonalHomePageActivity page = open(open, PersonalHomePageActivity.class);
        // The page is ready once it shows the author's name 主播小王.
        assertTrue(waitUntil(() -> "主播小王".equals(text(page, R.id.personal_homepage_txt_name)), 8000));
        return page;
    }

    @Test
    public void userFollowsAnAuthorFromItsPage() {
        PersonalHomePageActivity page = authorPage();
        assertEquals("记录郑州的每个夜晚", text(page, R.id.personal_homepage_txt_subcontent));
        // The author starts with 0 fans; following changes the button to 已关注 and the count to 1粉丝.
        assertEquals("0粉丝", text(page, R.id.personal_homepage_txt_subnum));
        tap(page.findViewById(R.id.personal_homepage_txt_substate));
        assertTrue(waitUntil(() -> "已关注".equals(text(page, R.id.personal_homepage_txt_substate)), 8000));
        assertEquals("1粉丝", text(page, R.id.personal_homepage_txt_subnum));
        // The server records the follow as 10002/30001, follower first, in old_author_follows.
        assertTrue(state(server).getAsJsonArray("old_author_follows").contains(new JsonPrimitive("10002/30001")));

        // A new page for the same author must read the follow back from the server, not from the
        // first page.
        PersonalHomePageActivity again = authorPage();
        assertEquals("已关注", text(again, R.id.personal_homepage_txt_substate));
        assertEquals("1粉丝", text(again, R.id.personal_homepage_txt_subnum));
    }

    @Test
    public void aVisitorCannotFollow() {
        // With 97451 stored in landingstate, the follow tap is refused with the not-logged-in
        // toast and old_author_follows stays empty.
        user().edit().putInt("landingstate", 97451).commit();
        PersonalHomePageActivity page = authorPage();
        tap(page.findViewById(R.id.personal_homepage_txt_substate));
        assertEquals("您未登录，请先登录再订阅", lastToast());
        assertEquals(0, state(server).getAsJsonArray("old_author_follows").size());
    }

    @Test
    public void userEditsNicknameAndSignatureFromMyHead() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(myTab(main).getView().findViewById(R.id.fram_my_img_langing_head));
        ReplaceUserDataActivity edit = open(next(main), ReplaceUserDataActivity.class);
        // The editor opens prefilled with the current nickname.
        assertEquals("网友甲", text(edit, R.id.replaceuserdata_edt_nickname));
        ((EditText) edit.findViewById(R.id.replaceuserdata_edt_nickname)).setText("中原网友");
        ((EditText) edit.findViewById(R.id.replaceuserdata_edt_usersignature)).setText("爱看夜景");
        tap(edit.findViewById(R.id.replaceuserdata_txt_savedata));
        assertTrue(waitUntil(edit::isFinishing, 8000));

        // Finds the server's record of user 10002 in live_users; if none exists, stored stays null
        // and the next line throws NullPointerException.
        JsonObject stored = null;
        for (JsonElement e : state(server).getAsJsonArray("live_users")) {
            if ("10002".equals(e.getAsJsonObject().get("user_id").getAsString())) {
                stored = e.getAsJsonObject();
            }
        }
        assertEquals("中原网友", stored.get("user_name").getAsString());
        assertEquals("爱看夜景", stored.get("user_title").getAsString());
        assertEquals("中原网友", user().getString("user_name", null));
        // The stored head must equal the server's user_head and must not start with a brace, so a
        // raw JSON reply can't pass.
        assertEquals(stored.get("user_head").getAsString(), user().getString("user_head", null));
        assertFalse(user().getString("user_head", "").startsWith("{"));
    }

    @Test
    public void aHeadUploadThatEndsAfterTheUserLeftIsStillKept() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // An 8×8 bitmap under the data extra is the cropped head picture handed to the 我的 tab.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Request code 230 is passed to the 我的 fragment as it stands to start the upload, and the
        // whole main screen is destroyed straight after.
        myTab(controller.get()).onActivityResult(230, Activity.RESULT_OK, cropped);
        controller.pause().stop().destroy();

        // The upload result must still be written after the screen is gone; the test waits until
        // user_head is non-empty, then compares it with the server's record.
        assertTrue(waitUntil(() -> !user().getString("user_head", "").isEmpty(), 8000));
        for (JsonElement e : state(server).getAsJsonArray("live_users")) {
            if ("10002".equals(e.getAsJsonObject().get("user_id").getAsString())) {
                assertEquals(e.getAsJsonObject().get("user_head").getAsString(), user().getString("user_head", null));
            }
        }
    }
}
