/*
 * Robolectric tests of the 启动直播 button on the 我的 tab, run against a stub server loaded from
 * data.json. One test takes unverified user 10002 through the apply form, checking each refusal in
 * order until the server holds an application with audit_state 1. The other takes approved anchor
 * 10001 through cover, channel and title to the publisher, then deletes the new room from 我的直播.
 * The helpers pick a gallery photo, choose a channel, and look up rooms and users in the server's
 * state by name or id. Each test leaves IM logged out and restores the default uncaught-exception
 * handler afterwards.
 */
package dahe.cn.dahelive.ui;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.OldScreens.answer;
import static dahe.cn.dahelive.OldScreens.chooseItem;
import static dahe.cn.dahelive.OldScreens.loggedIn;
import static dahe.cn.dahelive.OldScreens.myTab;
import static dahe.cn.dahelive.OldScreens.open;
import static dahe.cn.dahelive.OldScreens.picture;
import static dahe.cn.dahelive.OldScreens.tap;
import static dahe.cn.dahelive.OldScreens.tapIn;
import static dahe.cn.dahelive.OldScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的 → 启动直播. A user not yet verified applies with an SMS code and an ID-card photo
 * and the server holds the application; an approved anchor creates a room (cover, channel, title),
 * goes live on it, and deletes it from 我的直播.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    private StubServer server;
    /**
     * Holds the default uncaught-exception handler as it was before the test, so tearDown can put
     * it back.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        TIMManager.getInstance().logout(null);
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        // LivePublisherActivity installs a handler that ends the process on any uncaught exception
        Thread.setDefaultUncaughtExceptionHandler(handler);
        TestServer.stop(server);
    }

    /** The 启动直播 button of the 我的 tab; returns the main screen. */
    private static MainActivity startLiveButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(myTab(main).getView().findViewById(R.id.tv_my_live));
        return main;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks a photo from the gallery through the screen's 拍照上传/选择图片 dialog. */
    static void pickPhoto(Activity a, int button, String name) {
        tap(a.findViewById(button));
        // Index 1 is the second choice of the dialog, the gallery pick, so the answer below is a
        // picked picture.
        chooseItem(1);
        // Answers the screen's pending request with RESULT_OK and an intent whose data is the
        // named test picture.
        answer(a, null, Activity.RESULT_OK, new Intent().setData(picture(name)));
    }

    /** Chooses a channel of the server's three on the screen that 选择频道 opens, handed back to the start screen. */
    static void chooseChannel(StartLiveActivity start, int index) {
        tap(start.findViewById(R.id.fram_start_txt_choose_type));
        // next() takes the intent the start screen launched, and the same intent is passed to
        // receiveResult below so the result matches that request.
        Intent chooseIntent = next(start);
        ChooseLiveTypeActivity choose = open(chooseIntent, ChooseLiveTypeActivity.class);
        ListView types = choose.findViewById(R.id.choosetype_list_type);
        // Waits until the chooser has its adapter and all three channels, so the index always
        // refers to a loaded row.
        assertTrue(waitUntil(() -> types.getAdapter() != null && types.getCount() == 3, 8000));
        shadowOf(types).performItemClick(index);
        // The chooser and the start screen are built separately, so its result code and intent are
        // handed back to the start screen by hand.
        shadowOf(start).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /**
     * Scans the server's live_studios and returns the first room whose studio_name matches, or
     * null.
     */
    private JsonObject room(String name) {
        for (JsonElement e : state(server).getAsJsonArray("live_studios")) {
            if (name.equals(e.getAsJsonObject().get("studio_name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void unverifiedUserAppliesWithCodeAndIdCard() {
        loggedIn("10002", "网友甲", 2, 0);
        MainActivity main = startLiveButton();
        // Tapping 启动直播 as an unverified user shows a dialog instead of opening a screen; its body
        // asks for real-name verification.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("请实名认证后再发起直播", ((TextView) dialog.findViewById(R.id.txt_body)).getText().toString());
        // Tapping tv_exit here leads on to the apply screen, which next(main) then picks up.
        tap(dialog.findViewById(R.id.tv_exit));
        ApplyLiveActivity apply = open(next(main), ApplyLiveActivity.class);

        // The refusals that follow show the order in which the form is checked: phone, then name,
        // then ID card, and the SMS code last, even though the code was typed earlier.
        tap(apply.findViewById(R.id.applylive_btn_apply));
        assertEquals("手机号不允许为空", lastToast());
        type(apply, R.id.applylive_edt_phonenum, "13800000002");
        tap(apply.findViewById(R.id.applylive_btn_getvalidation));
        // The code sent by the server is stored under "code" in the user's preferences, so the
        // test waits for it and reads it there.
        assertTrue(waitUntil(() -> user().getInt("code", 0) != 0, 8000));
        assertEquals("短信验证码已发送", lastToast());
        int code = user().getInt("code", 0);
        // Types a code that is wrong by one: 123456 becomes 123457, while 999999 becomes 999998 so
        // the wrong code never grows to seven digits.
        type(apply, R.id.applylive_edt_validation, String.valueOf(code == 999999 ? code - 1 : code + 1));
        tap(apply.findViewById(R.id.applylive_btn_apply));
        assertEquals("请输入姓名", lastToast());
        type(apply, R.id.applylive_edt_realname, "李明");
        tap(apply.findViewById(R.id.applylive_btn_apply));
        assertEquals("请选择身份证", lastToast());
        pickPhoto(apply, R.id.applylive_txt_chooseidcard, "idcard.png");
        tap(apply.findViewById(R.id.applylive_btn_apply));
        assertEquals("验证码输入错误", lastToast());

        type(apply, R.id.applylive_edt_validation, String.valueOf(code));
        tap(apply.findViewById(R.id.applylive_btn_apply));
        assertTrue(waitUntil(() -> "申请已发送".equals(lastToast()), 8000));
        // The server-side record is checked before the local audit_state, which arrives later and
        // is awaited separately.
        JsonObject stored = userRecord("10002");
        assertEquals(1, stored.get("audit_state").getAsInt());
        assertEquals("李明", stored.get("real_name").getAsString());
        assertTrue(stored.get("idcard_picture").getAsString().length() > 0);
        assertTrue(waitUntil(() -> user().getInt("audit_state", 0) == 1, 8000));
        // 审核中 takes the form's place
        assertEquals(View.GONE, apply.findViewById(R.id.applylive_layout).getVisibility());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.applylive_include_applycentre).getVisibility());
    }

    /**
     * Scans the server's live_users and returns the first record with the given user_id, or null.
     */
    private JsonObject userRecord(String id) {
        for (JsonElement e : state(server).getAsJsonArray("live_users")) {
            if (id.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void approvedAnchorGoesLiveOnANewRoomThenDeletesIt() {
        loggedIn("10001", "主播小王", 2, 2);
        StartLiveActivity start = open(next(startLiveButton()), StartLiveActivity.class);
        tap(start.findViewById(R.id.fram_start_btn_start));
        // As with the apply form, the refusals show the order of checks: cover, then channel, then
        // title.
        assertEquals("请选择封面", lastToast());
        pickPhoto(start, R.id.fram_start_img_choosephoto, "cover.png");
        tap(start.findViewById(R.id.fram_start_btn_start));
        assertEquals("请选择频道", lastToast());

        // Index 1 of the server's channels is 文旅, which the room then stores as channel_id 2.
        chooseChannel(start, 1);
        assertEquals("文旅", ((TextView) start.findViewById(R.id.fram_start_txt_choose_type)).getText().toString());
        tap(start.findViewById(R.id.fram_start_btn_start));
        assertEquals("请输入标题", lastToast());

        type(start, R.id.fram_start_edt_livename, "黄河夜游");
        tap(start.findViewById(R.id.fram_start_btn_start));
        // Only after all three fields are set does the start button open the publisher, and by
        // then the server already holds the new room.
        LivePublisherActivity publisher = open(next(start), LivePublisherActivity.class);
        JsonObject room = room("黄河夜游");
        assertEquals("10001", room.get("user_id").getAsString());
        assertEquals(2, room.get("channel_id").getAsInt());
        assertTrue(room.get("studio_picture").getAsString().length() > 0);
        assertEquals("黄河夜游", ((TextView) publisher.findViewById(R.id.live_publisher_txt_roomname)).getText().toString());
        // The room's current address is saved locally and must match the server's record.
        assertEquals(room.get("studio_current_address").getAsString(), user().getString("studio_current_address", null));

        // 我的直播 lists the room; deleting it takes it off the server's list
        MyLiveActivity mine = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        RecyclerView rooms = mine.findViewById(R.id.mylive_recycler_list);
        assertTrue(waitUntil(() -> item(rooms, "黄河夜游") != null, 8000));
        tapIn(rooms, item(rooms, "黄河夜游").findViewById(R.id.item_myliveh_img_delete));
        // Confirms the delete through the dialog's tv_exit button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit));
        assertTrue(waitUntil(() -> "删除成功".equals(lastToast()), 8000));
        assertNull(item(rooms, "黄河夜游"));
        // After the delete, the room record read earlier must show studio_state 3.
        assertEquals(3, room.get("studio_state").getAsInt());
    }
}
