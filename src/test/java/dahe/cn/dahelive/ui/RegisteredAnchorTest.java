/*
 * One Robolectric test takes a new account from registration through login, profile edit, anchor
 * application, approval, room creation and the wallet, against the stub server. The steps must run
 * in order. The id captured after login keys every later account lookup. Approval is made by
 * writing audit_state into the server state between two visits to the application page. The wallet
 * balance is written into the server state before the wallet screen opens. OldLoginTest and
 * BroadcastTest supply the helpers for typing, login, photo picking and channel choice.
 */
package dahe.cn.dahelive.ui;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.NewsTestSupport.text;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.OldScreens.myTab;
import static dahe.cn.dahelive.OldScreens.open;
import static dahe.cn.dahelive.OldScreens.tap;
import static dahe.cn.dahelive.OldScreens.user;
import static dahe.cn.dahelive.ui.OldLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import stubserver.StubServer;

/**
 * One account through the older screens: a user registered in the older screens edits the profile,
 * applies as an anchor, once approved (audit_state 2 in the data) opens a room, and sees the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisteredAnchorTest {
    /**
     * Stub server for the test, started in setUp and stopped in tearDown.
     */
    private StubServer server;
    /**
     * The default uncaught-exception handler, saved in setUp so tearDown can restore it.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        // Cleared preferences and an IM logout make the flow begin with no account.
        user().edit().clear().commit();
        TIMManager.getInstance().logout(null);
        // camera and storage, which the application and the live screens ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        // LivePublisherActivity installs a handler that ends the process on any uncaught exception
        Thread.setDefaultUncaughtExceptionHandler(handler);
        TestServer.stop(server);
    }

    /**
     * Returns the server's record for this user id from live_users, or null if there is none; the
     * approval step writes audit_state into the object this returns and then expects the app to
     * read 2.
     */
    private JsonObject account(String id) {
        for (JsonElement e : state(server).getAsJsonArray("live_users")) {
            if (id.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 我的 → 启动直播 on a new main screen; returns the main screen. */
    private static MainActivity startLive() {
        // Each call builds a fresh main screen; before approval the tap shows a dialog, and after
        // approval it starts StartLiveActivity directly, as the steps below show.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(myTab(main).getView().findViewById(R.id.tv_my_live));
        return main;
    }

    @Test
    public void registeredUserEditsProfileAppliesGoesLiveAndSeesTheWallet() {
        RegisteredActivity reg = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        type(reg, R.id.registered_edt_userphonenum, "13900000007");
        tap(reg.findViewById(R.id.registered_btn_getvalidation));
        // The SMS code is read from the preferences once it is non-zero.
        assertTrue(waitUntil(() -> user().getInt("code", 0) != 0, 8000));
        type(reg, R.id.registered_edt_nickname, "中原新人");
        type(reg, R.id.registered_edt_pwd, "abcdef1");
        type(reg, R.id.registered_edt_validation, String.valueOf(user().getInt("code", 0)));
        tap(reg.findViewById(R.id.registered_btn_registered));
        assertTrue(waitUntil(reg::isFinishing, 8000));
        assertTrue(OldLoginTest.phoneLogin("13900000007", "abcdef1"));
        // The user id the server gave the new account keys the later account lookups.
        String id = user().getString("user_id", null);

        // the profile is saved on the account
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(myTab(main).getView().findViewById(R.id.fram_my_img_langing_head));
        ReplaceUserDataActivity edit = open(next(main), ReplaceUserDataActivity.class);
        type(edit, R.id.replaceuserdata_edt_nickname, "中原主播");
        type(edit, R.id.replaceuserdata_edt_usersignature, "直播黄河");
        tap(edit.findViewById(R.id.replaceuserdata_txt_savedata));
        assertTrue(waitUntil(edit::isFinishing, 8000));
        assertEquals("中原主播", account(id).get("user_name").getAsString());

        // the application, with the phone of the account and an ID card
        main = startLive();
        // Before approval, 启动直播 shows a dialog whose tv_exit button leads to the application page.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit));
        ApplyLiveActivity apply = open(next(main), ApplyLiveActivity.class);
        // The application page is prefilled with the account's phone number.
        assertEquals("13900000007", text(apply, R.id.applylive_edt_phonenum));
        type(apply, R.id.applylive_edt_realname, "张新");
        BroadcastTest.pickPhoto(apply, R.id.applylive_txt_chooseidcard, "idcard.png");
        tap(apply.findViewById(R.id.applylive_btn_apply));
        // Submitting the application stores audit_state 1, both in the preferences and on the
        // server account.
        assertTrue(waitUntil(() -> user().getInt("audit_state", 0) == 1, 8000));
        assertEquals(1, account(id).get("audit_state").getAsInt());

        // approved in the data; the application page reads it
        account(id).addProperty("audit_state", 2);
        main = startLive();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit));
        open(next(main), ApplyLiveActivity.class);
        // Opening the application page again reads audit_state 2 back into the preferences.
        assertTrue(waitUntil(() -> user().getInt("audit_state", 0) == 2, 8000));

        // a room of the account
        StartLiveActivity start = open(next(startLive()), StartLiveActivity.class);
        BroadcastTest.pickPhoto(start, R.id.fram_start_img_choosephoto, "cover.png");
        BroadcastTest.chooseChannel(start, 0);
        type(start, R.id.fram_start_edt_livename, "黄河晨光");
        tap(start.findViewById(R.id.fram_start_btn_start));
        open(next(start), LivePublisherActivity.class);
        JsonObject room = null;
        // Scans live_studios for the room named 黄河晨光; the last match wins, and room stays null if
        // nothing matched.
        for (JsonElement e : state(server).getAsJsonArray("live_studios")) {
            room = "黄河晨光".equals(e.getAsJsonObject().get("studio_name").getAsString()) ? e.getAsJsonObject() : room;
        }
        assertEquals(id, room.get("user_id").getAsString());

        // 我的 → 设置 → 我的钱包: the account's balance
        state(server).getAsJsonObject("live_wallets").addProperty(id, 50);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(myTab(main).getView().findViewById(R.id.fram_my_linear_setting));
        SettingActivity settings = open(next(main), SettingActivity.class);
        tap(settings.findViewById(R.id.setting_txt_topup));
        MyWalletActivity wallet = open(next(settings), MyWalletActivity.class);
        assertTrue(waitUntil(() -> "50".equals(text(wallet, R.id.mywallet_txt_diamondsnum)), 8000));
    }
}
