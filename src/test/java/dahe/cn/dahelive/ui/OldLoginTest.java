/*
 * Robolectric tests drive the phone-login, registration, forgot-password and change-password
 * screens against a stub server, and check the user preferences and IM login that result. Each
 * test starts from cleared user preferences and a logged-out IM session. The static helpers type,
 * tap and phoneLogin are also used by RegisteredAnchorTest. phoneLogin builds a fresh login screen
 * for each attempt and reports success by whether that screen finished. Later steps of a test can
 * therefore log in again to prove that a registered account or a changed password took effect on
 * the server.
 */
package dahe.cn.dahelive.ui;

import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.OldScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.imsdk.TIMManager;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import dahe.cn.dahelive.AccountTestSupport;
import dahe.cn.dahelive.OldScreens;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.TestServer;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in (phone and password, or WeChat), register with an SMS code, reset a forgotten
 * password, change the password from 设置; each account the server stores is one the phone login
 * then accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {
    /**
     * Stub server for the current test, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // A new server is started from data.json for every test.
        server = TestServer.start("data.json");
        // Clearing the user preferences removes any stored user_id, landingstate or SMS code, so
        // waits such as code != 0 can't pass on a value an earlier test left behind.
        user().edit().clear().commit();
        // With IM logged out, getLoginUser can only name a user this test logged in, which the IM
        // waits rely on.
        TIMManager.getInstance().logout(null);
    }

    @After
    public void tearDown() {
        // Puts the UMShareAPI test outcome back to false with no auth map, undoing what
        // weChatLoginCreatesAnAccountOnce sets.
        UMShareAPI.setTestOutcome(false, null);
        TestServer.stop(server);
    }

    /**
     * Sets the text of the EditText with this id; a view of another type makes the cast throw
     * ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        OldScreens.tap(a.findViewById(id));
    }

    /** Logs in on PhoneLoginActivity; true when it finished (logged in). */
    static boolean phoneLogin(String phone, String password) {
        // Clearing toasts first stops a wrong-password toast from an earlier attempt from ending
        // the wait at once.
        ShadowToast.reset();
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(login, R.id.landing_edt_phonenum, phone);
        type(login, R.id.landing_edt_pwd, password);
        tap(login, R.id.landing_btn_landing);
        // Waits up to 8000 ms for either outcome: the screen finishing on success, or the
        // wrong-password toast on refusal; after any other toast the wait runs to its timeout and
        // the result is whatever isFinishing then reports.
        waitUntil(() -> login.isFinishing() || "用户名或密码错误".equals(lastToast()), 8000);
        return login.isFinishing();
    }

    @Test
    public void landingLeadsToPhoneLoginWhichStoresTheUserAndLogsInToIm() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        tap(landing, R.id.landing_txt_gotophonelogin);
        // Only the intent that the phone-login link started is checked; the login itself runs on a
        // fresh screen built by phoneLogin.
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());

        assertTrue(phoneLogin("13800000002", "123456"));
        // These values belong to the data.json account 13800000002: landingstate 8794, user_id
        // 10002 and name 网友甲.
        assertEquals(8794, user().getInt("landingstate", 0));
        assertEquals("10002", user().getString("user_id", null));
        assertEquals("网友甲", user().getString("user_name", null));
        // The IM login comes after the screen has finished, so the test polls for up to 8000 ms
        // until the IM user is 10002.
        assertTrue(waitUntil(() -> "10002".equals(TIMManager.getInstance().getLoginUser()), 8000));
    }

    @Test
    public void wrongOrShortPasswordsAreRefused() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(login, R.id.landing_edt_phonenum, "13800000002");
        type(login, R.id.landing_edt_pwd, "123");
        tap(login, R.id.landing_btn_landing);
        // The toast is read at once, with no wait, so the 6-18 length check has to run on the tap
        // itself.
        assertEquals("请输入6-18位的密码", lastToast());

        assertFalse(phoneLogin("13800000002", "654321"));
        assertEquals("用户名或密码错误", lastToast());
        // The default 97451 is returned only if landingstate was never written, so a refused login
        // must store nothing there.
        assertEquals(97451, user().getInt("landingstate", 97451));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        RegisteredActivity reg = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        type(reg, R.id.registered_edt_userphonenum, "13800000002");
        tap(reg, R.id.registered_btn_getvalidation);
        // 13800000002 already exists in data.json, so the request for a code is refused with the
        // already-registered toast.
        assertTrue(waitUntil(() -> "手机号已注册!".equals(lastToast()), 8000));

        type(reg, R.id.registered_edt_userphonenum, "13900000009");
        tap(reg, R.id.registered_btn_getvalidation);
        // The app keeps the SMS code under code in the user preferences; a non-zero value means
        // the code has arrived.
        assertTrue(waitUntil(() -> user().getInt("code", 0) != 0, 8000));
        int code = user().getInt("code", 0);
        type(reg, R.id.registered_edt_nickname, "中原新人");
        type(reg, R.id.registered_edt_pwd, "abcdef1");
        // Types a code that is sure to be wrong: code+1, or code-1 when code+1 would pass 999999.
        // For example, 999999 gives 999998, so the value stays within six digits.
        type(reg, R.id.registered_edt_validation, String.valueOf(code + 1 > 999999 ? code - 1 : code + 1));
        tap(reg, R.id.registered_btn_registered);
        assertEquals("验证码输入错误", lastToast());

        type(reg, R.id.registered_edt_validation, String.valueOf(code));
        tap(reg, R.id.registered_btn_registered);
        assertTrue(waitUntil(reg::isFinishing, 8000));
        // A successful registration finishes the screen with the result code
        // INTENT_RETURN_REGISTERED.
        assertEquals(DHConstants.INTENT_RETURN_REGISTERED, shadowOf(reg).getResultCode());

        // Logging in with the new phone and password proves that the server stored the account,
        // and the nickname typed at registration becomes user_name.
        assertTrue(phoneLogin("13900000009", "abcdef1"));
        assertEquals("中原新人", user().getString("user_name", null));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        type(forgot, R.id.forgotpwd_edt_userphonenum, "13800000002");
        tap(forgot, R.id.forgotpwd_btn_getvalidation);
        // The reset code is stored under forgotcode, a separate key from the registration code.
        assertTrue(waitUntil(() -> user().getInt("forgotcode", 0) != 0, 8000));
        type(forgot, R.id.forgotpwd_edt_validation, String.valueOf(user().getInt("forgotcode", 0)));
        type(forgot, R.id.forgotpwd_edt_pwd, "newpass1");
        type(forgot, R.id.forgotpwd_edt_againpwd, "newpass2");
        tap(forgot, R.id.forgotpwd_btn_submit);
        // The new passwords don't match, so the toast appears at once and nothing is sent.
        assertEquals("两次密码输入不一致", lastToast());

        type(forgot, R.id.forgotpwd_edt_againpwd, "newpass1");
        tap(forgot, R.id.forgotpwd_btn_submit);
        assertTrue(waitUntil(forgot::isFinishing, 8000));

        // After the reset, the old password 123456 must fail and newpass1 must succeed.
        assertFalse(phoneLogin("13800000002", "123456"));
        assertTrue(phoneLogin("13800000002", "newpass1"));
    }

    @Test
    public void weChatLoginCreatesAnAccountOnce() {
        Map<String, String> auth = new HashMap<>();
        auth.put("uid", "wx-union-1");
        auth.put("iconurl", "http://127.0.0.1/files/wx.png");
        auth.put("name", "微信用户");
        // Sets the UMShareAPI test outcome to true with this auth map; the later assertions expect
        // the name 微信用户 from it to become user_name.
        UMShareAPI.setTestOutcome(true, auth);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        tap(landing, R.id.weixin_thirdlanding);
        assertTrue(waitUntil(landing::isFinishing, 8000));
        // The WeChat login stores otherlanding_state 1 in the preferences.
        assertEquals(1, user().getInt("otherlanding_state", 0));
        assertEquals("微信用户", user().getString("user_name", null));
        // The id the server assigned is kept so that the second WeChat login can be compared with
        // it.
        String id = user().getString("user_id", null);
        assertTrue(waitUntil(() -> id.equals(TIMManager.getInstance().getLoginUser()), 8000));

        // A second WeChat login with the same uid must give back the same user_id, so no second
        // account may be created.
        LandingActivity again = Robolectric.buildActivity(LandingActivity.class).setup().get();
        tap(again, R.id.weixin_thirdlanding);
        assertTrue(waitUntil(again::isFinishing, 8000));
        assertEquals(id, user().getString("user_id", null));
    }

    @Test
    public void passwordChangedInSettingsTakesEffect() {
        assertTrue(phoneLogin("13800000002", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 我的 tab → 设置 opens SettingActivity, whose change-password row opens ChangePwdActivity;
        // each screen is built from the intent the previous one started.
        OldScreens.tap(OldScreens.myTab(main).getView().findViewById(R.id.fram_my_linear_setting));
        SettingActivity settings = OldScreens.open(AccountTestSupport.next(main), SettingActivity.class);
        tap(settings, R.id.fram_my_linear_changepwd);
        ChangePwdActivity change = OldScreens.open(AccountTestSupport.next(settings), ChangePwdActivity.class);
        type(change, R.id.changepwd_edt_pwd, "654321");
        type(change, R.id.changepwd_edt_newpwd, "abcdef9");
        type(change, R.id.changepwd_edt_againnewpwd, "abcdef8");
        tap(change, R.id.changepwd_btn_submit);
        // The mismatched confirmation is refused at once with its toast.
        assertEquals("两次输入的密码不一样", lastToast());

        // a wrong old password changes nothing
        type(change, R.id.changepwd_edt_againnewpwd, "abcdef9");
        tap(change, R.id.changepwd_btn_submit);
        // No toast is checked for a wrong old password, so the test settles for 1000 ms and then
        // requires that the screen is still open.
        settle(1000);
        assertFalse(change.isFinishing());
        type(change, R.id.changepwd_edt_pwd, "123456");
        tap(change, R.id.changepwd_btn_submit);
        assertTrue(waitUntil(change::isFinishing, 8000));
        assertEquals("修改成功", lastToast());

        // The change is confirmed through fresh phone logins: the old password fails and abcdef9
        // succeeds.
        assertFalse(phoneLogin("13800000002", "123456"));
        assertTrue(phoneLogin("13800000002", "abcdef9"));
    }
}
