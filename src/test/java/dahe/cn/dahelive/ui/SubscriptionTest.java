/*
 * Covers the subscription accounts reached from the 直播厅 tab, with user 10002 logged in against a
 * stub server. The server's JSON keeps each account's followers under live_subscriptions and
 * applications under old_sub_applies. categories() builds a main screen, opens 更多 and waits until
 * the account list shows 财经频道, so every test starts from the same listed category. followers()
 * reads the server's follower list for an account id, so a test can confirm what the app sent.
 * Following, unfollowing, searching and applying are each checked on the screen and in the server
 * state.
 */
package dahe.cn.dahelive.ui;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.text;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.NewsTestSupport.withText;
import static dahe.cn.dahelive.OldScreens.answer;
import static dahe.cn.dahelive.OldScreens.chooseItem;
import static dahe.cn.dahelive.OldScreens.loggedIn;
import static dahe.cn.dahelive.OldScreens.open;
import static dahe.cn.dahelive.OldScreens.picture;
import static dahe.cn.dahelive.OldScreens.tap;
import static dahe.cn.dahelive.OldScreens.tapIn;
import static dahe.cn.dahelive.OldScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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

/**
 * The 直播厅 tab's 更多 opens the subscription accounts by category, where a user follows
 * one (kept by the server and shown on the account's page) or finds one by name, and applies for an
 * account of their own; a visitor cannot follow.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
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

    /**
     * Scans live_subscriptions for the entry whose subscribe_id matches and returns its followers
     * array; an unknown id fails the test with an AssertionError instead of returning null.
     */
    private JsonArray followers(int subscribeId) {
        for (JsonElement e : state(server).getAsJsonArray("live_subscriptions")) {
            if (e.getAsJsonObject().get("subscribe_id").getAsInt() == subscribeId) {
                return e.getAsJsonObject().getAsJsonArray("followers");
            }
        }
        throw new AssertionError("no account " + subscribeId);
    }

    /** 直播厅 → 更多 → the categories, with the first category's accounts listed. */
    private static ChooseSubscribeActivity categories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_rbtn_livehall));
        View tab = main.findViewById(R.id.main_framelayout);
        // 更多 appears only once the tab's data has loaded, hence the wait; the click is then sent
        // to the label's parent view, not to the text view itself.
        assertTrue(waitUntil(() -> withText(tab, "更多") != null, 8000));
        ((View) withText(tab, "更多").getParent()).performClick();
        ChooseSubscribeActivity choose = open(next(main), ChooseSubscribeActivity.class);
        // 财经频道 showing in the list means the first category's accounts have arrived.
        assertTrue(waitUntil(() -> item(choose.findViewById(R.id.elect_subscribetype_recycler), "财经频道") != null, 8000));
        return choose;
    }

    @Test
    public void userFollowsAnAccountOfACategoryAndSeesItOnItsPage() {
        ChooseSubscribeActivity choose = categories();
        RecyclerView accounts = choose.findViewById(R.id.elect_subscribetype_recycler);
        // The categories are listed in the radio group, with 文旅 among them.
        assertTrue(withText(choose.findViewById(R.id.choose_subscribe_radiogroup), "文旅") != null);
        View row = item(accounts, "财经频道");
        // tapIn clicks a view inside a RecyclerView row; here it is the row's follow checkbox.
        tapIn(accounts, row.findViewById(R.id.item_checkbox_follow_state));
        // This tap is expected to add 10002 to followers(183), which ties account 183 to 财经频道 for
        // the checks below.
        assertTrue(waitUntil(() -> followers(183).contains(new JsonPrimitive("10002")), 8000));

        // Tapping the account's name, rather than its checkbox, opens the account's page.
        tapIn(accounts, item(accounts, "财经频道").findViewById(R.id.item_choose_subscribe_txt_name));
        SubscribeActivity page = open(next(choose), SubscribeActivity.class);
        assertTrue(waitUntil(() -> "财经频道".equals(text(page, R.id.subscribe_txt_name)), 8000));
        // "1订阅" counts the follow just made, and 已订阅 shows the page knows this user follows.
        assertEquals("1订阅", text(page, R.id.subscribe_txt_subnum));
        assertEquals("已订阅", text(page, R.id.subscribe_txt_substate));
        tap(page.findViewById(R.id.subscribe_txt_substate));
        // Tapping the state again unfollows: the label goes back to 订阅 and the server's list for
        // 183 is empty.
        assertTrue(waitUntil(() -> "订阅".equals(text(page, R.id.subscribe_txt_substate)), 8000));
        assertEquals(0, followers(183).size());
    }

    @Test
    public void searchFindsAccountsByNameAndAVisitorCannotFollow() {
        ChooseSubscribeActivity choose = categories();
        EditText search = choose.findViewById(R.id.choosesubscribe_edt_searchcontent);
        search.setText("文旅");
        // Releasing Enter in the search field opens SearchSubscribeActivity with the typed text.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        SearchSubscribeActivity found = open(next(choose), SearchSubscribeActivity.class);
        RecyclerView list = found.findViewById(R.id.search_recycler_subscribelist);
        assertTrue(waitUntil(() -> item(list, "河南文旅") != null, 8000));
        // An account whose name lacks 文旅 must not be listed, so the search filters rather than
        // listing everything.
        assertEquals(null, item(list, "财经频道"));

        // Writing 97451 to landingstate before reopening turns the same user into a visitor for
        // the rest of the test.
        user().edit().putInt("landingstate", 97451).commit();
        ChooseSubscribeActivity visitor = categories();
        RecyclerView accounts = visitor.findViewById(R.id.elect_subscribetype_recycler);
        tapIn(accounts, item(accounts, "财经频道").findViewById(R.id.item_checkbox_follow_state));
        // The visitor's tap is refused at once with a toast, with no wait, and the server's
        // follower list stays empty.
        assertEquals("您未登录，请先登录再订阅", lastToast());
        assertEquals(0, followers(183).size());
    }

    @Test
    public void userAppliesForAnAccountWithHeadAndProof() {
        ChooseSubscribeActivity choose = categories();
        View enter = choose.findViewById(R.id.choosesubscribe_txt_enter);
        // The entry is visible while this user has no application; the last check shows it hidden
        // after one.
        assertEquals(View.VISIBLE, enter.getVisibility());
        tap(enter);
        InSubscriptionActivity in = open(next(choose), InSubscriptionActivity.class);
        tap(in.findViewById(R.id.insubscription_img_individuals_in));
        ApplySubscription apply = open(next(in), ApplySubscription.class);
        tap(apply.findViewById(R.id.applysubscription_txt_next));
        // Pressing next with nothing filled in is stopped first on the missing category.
        assertEquals("请选择分类", lastToast());

        tap(apply.findViewById(R.id.applysubscription_edt_channelid));
        // The intent is kept so the chooser's result can be delivered back to the apply screen by
        // hand below.
        Intent typeIntent = next(apply);
        ChooseLiveTypeActivity type = open(typeIntent, ChooseLiveTypeActivity.class);
        RecyclerView types = type.findViewById(R.id.choosetype_recycler_type);
        assertTrue(waitUntil(() -> item(types, "生活") != null, 8000));
        tapIn(types, item(types, "生活"));
        // Robolectric does not pass a finished activity's result to its caller by itself, so the
        // chooser's result code and intent are handed to apply through receiveResult.
        shadowOf(apply).receiveResult(typeIntent, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        ((EditText) apply.findViewById(R.id.applysubscription_edt_name)).setText("二七美食");
        ((EditText) apply.findViewById(R.id.applysubscription_edt_introduction)).setText("二七区的小吃和老字号");
        ((EditText) apply.findViewById(R.id.applysubscription_edt_identityname)).setText("李明");
        ((EditText) apply.findViewById(R.id.applysubscription_edt_identityaddress)).setText("郑州市二七区");
        ((EditText) apply.findViewById(R.id.applysubscription_edt_identitynumber)).setText("410100199001011234");
        tap(apply.findViewById(R.id.applysubscription_txt_next));
        // With the category and text fields filled in, the next missing item is the head picture.
        assertEquals("请上传订阅号头像", lastToast());

        // head: gallery, then the system's crop screen hands back the cropped picture
        tap(apply.findViewById(R.id.applysubsecription_img_choosehead));
        // Item 1 of the picture-source dialog is the gallery choice.
        chooseItem(1);
        // The first answer is the gallery result with a picture Uri; the second is the crop
        // result, which carries a 150×150 bitmap under the "data" extra.
        answer(apply, null, Activity.RESULT_OK, new Intent().setData(picture("subhead.png")));
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
        answer(apply, null, Activity.RESULT_OK, cropped);
        // With the head set, next opens the proof upload screen.
        tap(apply.findViewById(R.id.applysubscription_txt_next));
        UploadSubsctiptionIdentityActivity proof = open(next(apply), UploadSubsctiptionIdentityActivity.class);
        tap(proof.findViewById(R.id.uploadidentity_txt_submit));
        // Submitting before a proof picture is picked is refused with this toast.
        assertEquals("请上传证明照片", lastToast());
        tap(proof.findViewById(R.id.uploadidentity_img_identity));
        answer(proof, null, Activity.RESULT_OK, new Intent().setData(picture("proof.png")));
        tap(proof.findViewById(R.id.uploadidentity_txt_submit));
        assertTrue(waitUntil(() -> "提交成功，请等待审核".equals(lastToast()), 8000));

        // Reading get(0) as this test's application means the list starts empty in data.json.
        JsonObject stored = state(server).getAsJsonArray("old_sub_applies").get(0).getAsJsonObject();
        assertEquals("二七美食", stored.get("subscribe_name").getAsString());
        assertEquals("10002", stored.get("user_id").getAsString());
        // 3 is the channel id the 生活 row handed back through the chooser's result.
        assertEquals(3, stored.get("sub_channelid").getAsInt());
        // Two files were sent: the cropped head and the proof picture.
        assertEquals(2, stored.getAsJsonArray("files").size());
        assertTrue(proof.isFinishing());
        // the server takes one application a user
        assertFalse(categories().findViewById(R.id.choosesubscribe_txt_enter).getVisibility() == View.VISIBLE);
    }
}
