/*
 * Drives the real-name flow on Robolectric screens against a stub server that each test starts
 * from data.json and stops afterwards, with user 1003 logged in. The helpers are chained in a
 * fixed order: bindPhone types the phone and requests a code, smsCode reads that code back from
 * the server state under house_codes, fillRow passes each value through the nickname editor into
 * HouseInfoActivity, and submit confirms the dialog. Assertions check both what the screens show
 * and the house_infos record in the server state, so a pass means the data reached the server.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.AccountTestSupport.mineTab;
import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.smsCode;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.AccountTestSupport.tap;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import cn.cyvotor.library.widegts.XDRowLayout;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.view.fragment.MineFragment;
import stubserver.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Real-name verification from 我的 (wr_my_auth): bind a phone with its SMS code
 * (BindPhoneActivity), enter name and ID card (HouseInfoActivity with NicknameSettingActivity),
 * submit once; afterwards 我的 shows the stored record read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    /**
     * Typed on every phone screen and expected back as userPhone, so the code lookup and the
     * stored record use the same value.
     */
    private static final String PHONE = "13800000003";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        // Written before any screen is built, so the preference already holds this value when the
        // first activity starts.
        SPUtils.getInstance().put("showNotificationDialog", false);
        // The logged-in id is the key the tests later read from house_infos.
        login("1003");
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** The phone screen with the phone typed and its code requested. */
    private static BindPhoneActivity bindPhone(Intent intent) {
        // setup() takes the screen through create, start and resume, so its views exist before
        // text is typed into them.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(R.id.editaccount_phone)).setText(PHONE);
        // Tapping get-code makes the server record a code for PHONE, which callers then read with
        // smsCode.
        tap(bind.findViewById(R.id.bindphone_getcode));
        return bind;
    }

    /** Taps a row of the real-name screen, types the text in the editor it opens and saves. */
    private static Activity fillRow(HouseInfoActivity house, int row, String text) {
        tap(house.findViewById(row));
        // Robolectric does not launch the editor by itself, so the Intent the house screen started
        // is read and used to build the editor with its extras.
        Intent toEdit = shadowOf(house).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(NicknameSettingActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.et_nickname)).setText(text);
        tap(edit.findViewById(R.id.txt_right));
        // Only a finished editor delivers a result; when it rejects the text it stays open,
        // receiveResult is skipped and the house screen keeps its old value.
        if (edit.isFinishing()) {
            shadowOf(house).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        }
        // Returned so a caller can check whether the editor refused the text.
        return edit;
    }

    private static void submit(HouseInfoActivity house) {
        tap(house.findViewById(R.id.txt_right));
        // Sending happens only through the positive button of the confirmation dialog that
        // txt_right opens.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void phoneCodeNameAndIdAreStoredAndShownAfterwards() {
        MineFragment mine = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        tap(mine.getView().findViewById(R.id.wr_my_auth));
        // next() returns the Intent the auth row started, and the phone screen is built from it.
        BindPhoneActivity bind = bindPhone(next(mine.getActivity()));
        ((EditText) bind.findViewById(R.id.bindphone_code)).setText(smsCode(server, "house_codes", PHONE));
        // the code the server sent arrives on a real thread; until then 确认 does nothing
        assertTrue(waitUntil(() -> {
            // Confirm is tapped again on every poll until the screen finishes or 8000 ms pass.
            tap(bind.findViewById(R.id.bindphone_ensure));
            return bind.isFinishing();
        }, 8000));

        // Finishing the phone screen starts HouseInfoActivity, which is built from the Intent it
        // left behind.
        HouseInfoActivity house = Robolectric.buildActivity(HouseInfoActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        fillRow(house, R.id.wr_house_name, "张三");
        // The ID ends in a lowercase x, and the stored and shown values are expected with an
        // uppercase X.
        fillRow(house, R.id.wr_house_id, "41010219900101123x");
        submit(house);
        assertTrue(waitUntil(house::isFinishing, 8000));
        assertEquals("提交成功", lastToast());
        // house_infos in the server state is keyed by user id.
        JsonObject stored = state(server).getAsJsonObject("house_infos").getAsJsonObject("1003");
        assertEquals("张三", stored.get("userName").getAsString());
        assertEquals("41010219900101123X", stored.get("userIdcard").getAsString());
        assertEquals(PHONE, stored.get("userPhone").getAsString());

        // With a record stored, the same row now opens HouseInfoActivity directly instead of the
        // phone screen.
        tap(mine.getView().findViewById(R.id.wr_my_auth));
        HouseInfoActivity shown = Robolectric.buildActivity(HouseInfoActivity.class, next(mine.getActivity())).setup().get();
        assertEquals("张三", ((XDRowLayout) shown.findViewById(R.id.wr_house_name)).getRightText());
        assertEquals("41010219900101123X", ((XDRowLayout) shown.findViewById(R.id.wr_house_id)).getRightText());
        // A hidden submit button means the stored record cannot be sent a second time.
        assertEquals(View.GONE, shown.findViewById(R.id.txt_right).getVisibility());
    }

    @Test
    public void aCodeRefusedByTheServerLetsTheUserTryAgain() {
        // The 60-second countdown runs on the computation scheduler, so replacing it before
        // bindPhone makes the countdown advance only when clock is advanced.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            BindPhoneActivity bind = bindPhone(null);
            // This confirms that a code was sent for PHONE; the value itself is not used.
            smsCode(server, "house_codes", PHONE);
            // 60 s later 重新获取 is offered again, for a number the server will not send to
            EditText phone = bind.findViewById(R.id.editaccount_phone);
            // One digit shorter than PHONE.
            phone.setText("1380000000");
            // Exactly 60 virtual seconds end the countdown, so the next tap sends a new request.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            tap(bind.findViewById(R.id.bindphone_getcode));
            TextView getCode = bind.findViewById(R.id.bindphone_getcode);
            assertTrue(waitUntil(() -> "验证码发送失败".equals(lastToast()), 8000));
            // After a failed send the button offers a retry and stays enabled instead of staying
            // stuck in a countdown.
            assertEquals("重新获取", getCode.getText().toString());
            assertTrue(getCode.isEnabled());

            // with the right number the countdown runs again
            phone.setText(PHONE);
            tap(getCode);
            // One virtual second is enough for the first tick to rewrite the label.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            assertTrue(waitUntil(() -> getCode.getText().toString().endsWith("秒"), 8000));
        } finally {
            // Reset in finally so the replaced scheduler does not carry over into other tests,
            // even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void wrongCodeMissingNameBadIdAndARefusedSubmitStoreNothing() {
        BindPhoneActivity bind = bindPhone(null);
        String code = smsCode(server, "house_codes", PHONE);
        ((EditText) bind.findViewById(R.id.bindphone_code)).setText(code.equals("1234") ? "4321" : "1234");
        // Waiting first means a refusal comes from the wrong value, not from a code that has not
        // yet arrived.
        settle(1000);
        tap(bind.findViewById(R.id.bindphone_ensure));
        assertFalse(bind.isFinishing());
        assertNull(shadowOf(bind).getNextStartedActivity());

        // the screen as a stale code would open it
        Intent stale = new Intent().putExtra("phone", PHONE).putExtra("isHaveHouse", false).putExtra("code", 1);
        HouseInfoActivity house = Robolectric.buildActivity(HouseInfoActivity.class, stale).setup().get();
        submit(house);
        // Submitting with an empty name stops at this check.
        assertEquals("名称不能为空", lastToast());
        fillRow(house, R.id.wr_house_name, "张三");
        // Sixteen characters instead of eighteen, so the editor refuses the ID and keeps it out of
        // the house screen.
        Activity edit = fillRow(house, R.id.wr_house_id, "4101021990010112");
        assertEquals("请输入正确的身份证号", lastToast());
        assertFalse(edit.isFinishing());
        fillRow(house, R.id.wr_house_id, "410102199001011234");
        submit(house);
        // The server turns down this submission; its reply comes asynchronously, so the toast is
        // awaited.
        assertTrue(waitUntil(() -> "提交失败,请稍后重试".equals(lastToast()), 8000));
        assertFalse(house.isFinishing());
        // None of the refused attempts left a record for user 1003.
        assertFalse(state(server).getAsJsonObject("house_infos").has("1003"));
    }
}
