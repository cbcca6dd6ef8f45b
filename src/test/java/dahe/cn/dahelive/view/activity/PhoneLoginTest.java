/*
 * Tests phone login against a stub server whose state the tests read and change. smsCode reads the
 * code the server stored for a phone under login_codes, state exposes its JSON so a follow can be
 * added, and account reads a user record. codeScreen goes from the 我的 tab's login row to
 * LoginNewActivity, requests a code, and builds the code screen from the intent started next.
 * Typing the code into code_input is all it takes to log in; no further tap follows. Results are
 * checked on the 我的 name and login views, on UserManager, and on hint texts found in the window
 * content, with time moved on by looper idling or pass.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.AccountTestSupport.account;
import static dahe.cn.dahelive.AccountTestSupport.mineTab;
import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.pass;
import static dahe.cn.dahelive.AccountTestSupport.smsCode;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.NewsTestSupport.home;
import static dahe.cn.dahelive.AccountTestSupport.tap;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.NewsTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;

import dahe.cn.dahelive.AccountTestSupport;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.bean.LoginInfo;
import dahe.cn.dahelive.view.fragment.MineFragment;
import dahe.cn.dahelive.view.fragment.newhome.FocusListFragment;
import stubserver.StubServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log in with phone + SMS code, from 我的 (LoginNewActivity -> LoginInputCodeActivity);
 * the review account logs in with the code the server returns; an account pending deletion is
 * asked to cancel it (AccountOffConfirmActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** Types the phone, ticks the agreement as asked, taps 获取验证码. */
    private static void requestCode(LoginNewActivity login, String phone, boolean agree) {
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        ((CheckBox) login.findViewById(R.id.agree_agreement_cb)).setChecked(agree);
        // The phone and the agreement box are set before the tap, so each refusal case can be
        // triggered on its own.
        tap(login.findViewById(R.id.send_code_btn));
    }

    /** From 我的: 登录/注册 opens the login screen; the code screen opens once the SMS is sent. */
    private LoginInputCodeActivity codeScreen(MineFragment mine, String phone) {
        // The tap only records a started intent; the login screen is built from that intent so its
        // extras reach the activity.
        tap(mine.getView().findViewById(R.id.rl_login));
        Intent toLogin = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, toLogin).setup().get();
        requestCode(login, phone, true);
        // The code screen is built from the intent LoginNewActivity started after the code
        // request.
        Intent toCode = next(login);
        assertEquals(LoginInputCodeActivity.class.getName(), toCode.getComponent().getClassName());
        return Robolectric.buildActivity(LoginInputCodeActivity.class, toCode).setup().get();
    }

    /**
     * The nickname view on 我的, which the tests expect to be visible only once a user is logged in.
     */
    private static TextView name(MineFragment mine) {
        return mine.getView().findViewById(R.id.tv_headname);
    }

    @Test
    public void phoneAndSmsCodeLogInAndMineShowsTheUser() {
        // The app starts signed out, so the 登录 prompt is visible.
        MineFragment mine = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_login).getVisibility());

        LoginInputCodeActivity input = codeScreen(mine, "13800000003");
        assertEquals("短信已发送至13800000003", ((TextView) input.findViewById(R.id.tips_tv)).getText().toString());
        ((EditText) input.findViewById(R.id.code_input)).setText(smsCode(server, "login_codes", "13800000003"));

        // Putting the server's code into the field logs in as 1003. The 我的 tab then shows the name
        // and hides the login prompt.
        assertTrue(waitUntil(() -> name(mine).getVisibility() == View.VISIBLE, 8000));
        assertEquals("郑州网友", name(mine).getText().toString());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.tv_login).getVisibility());
        assertEquals("1003", UserManager.getUserId());
        // the hint slides in on a view post, which runs with a coming frame (it hides after 1.75 s)
        ViewGroup content = input.findViewById(android.R.id.content);
        long loggedIn = SystemClock.uptimeMillis();
        // Moves at most 60 frames of 16 ms, about 960 ms of device time, and stops as soon as 登陆成功
        // appears.
        for (int frame = 0; frame < 60 && !texts(content).contains("登陆成功"); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // says whether the hint was added and how much device time passed, should this fail
        assertTrue(texts(content) + ", " + content.getChildCount() + " views after "
                + (SystemClock.uptimeMillis() - loggedIn) + " ms", texts(content).contains("登陆成功"));
        // pass(3000) takes device time well past the hint, and by then the code screen is
        // finishing.
        pass(3000);
        assertTrue(input.isFinishing());
    }

    @Test
    public void afterAPhoneLoginTheFollowPageListsFollowedPostsAndAfterLogOutAsksToLogIn() {
        // Adds a follow of 2004 by 1003 to the server state before the app starts, so the follow
        // page has a post once 1003 logs in.
        state(server).getAsJsonArray("user_follows").add(JsonParser.parseString("{\"userId\":\"1003\",\"followId\":\"2004\"}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bottomTabs = main.findViewById(R.id.bottom_nav);
        // Selects 关注 in the home indicator; the follow page is then found among the home
        // fragment's child fragments.
        tap(withText(main.findViewById(R.id.magic_indicator), "关注"));
        View follow = home(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FocusListFragment).findFirst().get().getView();
        String post = "暴雨预警：今晚郑州有大到暴雨，出行请注意安全";
        // While signed out, the follow page asks the user to log in.
        assertTrue(waitUntil(() -> texts(follow).contains("你还未登录，快去登录吧"), 8000));

        MineFragment mine = mineTab(main);
        LoginInputCodeActivity input = codeScreen(mine, "13800000003");
        ((EditText) input.findViewById(R.id.code_input)).setText(smsCode(server, "login_codes", "13800000003"));
        assertTrue(waitUntil(() -> name(mine).getVisibility() == View.VISIBLE, 8000));
        // Going back to the first bottom tab after login brings the followed post into the follow
        // page.
        tap(bottomTabs.getChildAt(0));
        assertTrue(waitUntil(() -> texts(follow).contains(post), 8000));

        mineTab(main);
        tap(mine.getView().findViewById(R.id.mine_setting));
        // Settings is built from the intent the setting tap started. Logging out takes both the
        // log-out button and the dialog's OK.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, next(main)).setup().get();
        tap(settings.findViewById(R.id.btn_login_out));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.popup_ok));
        tap(bottomTabs.getChildAt(0));
        assertTrue(waitUntil(() -> texts(follow).contains("你还未登录，快去登录吧"), 8000));
        // After log out the prompt is back and the followed post no longer appears.
        assertFalse(texts(follow).contains(post));
    }

    @Test
    public void codeIsRequestedOnlyWithTheAgreementAndAFullNumberAndAWrongCodeDoesNotLogIn() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The agreement is not ticked, so the request is refused with a toast.
        requestCode(login, "13800000003", false);
        assertEquals("请阅读并同意的协议", lastToast());
        // 1380000000 has 10 digits, one short of a phone number, so it is refused too.
        requestCode(login, "1380000000", true);
        assertEquals("请输入正确的手机号码", lastToast());
        // After settling, neither refusal started a screen or made the server store any login
        // code.
        settle(500);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(AccountTestSupport.state(server).get("login_codes"));

        requestCode(login, "13800000003", true);
        LoginInputCodeActivity input = Robolectric.buildActivity(LoginInputCodeActivity.class, next(login)).setup().get();
        String code = smsCode(server, "login_codes", "13800000003");
        ((EditText) input.findViewById(R.id.code_input)).setText(code.equals("1234") ? "4321" : "1234");
        assertTrue(waitUntil(() -> texts(input.findViewById(android.R.id.content)).contains("登陆失败"), 8000));
        assertFalse(UserManager.isLogin());
        // After 3000 ms the screen is still open, so the user can type again.
        pass(3000);
        assertFalse(input.isFinishing());
    }

    @Test
    public void reviewAccountLogsInWithTheCodeTheServerReturnsAlsoOnResend() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // 13000000000 is the review account. The server's code also arrives in the intent's code
        // extra, and the test checks it equals the stored one.
        requestCode(login, "13000000000", true);
        Intent toCode = next(login);
        assertEquals(Integer.parseInt(smsCode(server, "login_codes", "13000000000")), toCode.getIntExtra("code", 0));
        // Building the code screen alone logs in as 1005, with no code typed.
        Robolectric.buildActivity(LoginInputCodeActivity.class, toCode).setup();
        assertTrue(waitUntil(UserManager::isLogin, 8000));
        assertEquals("1005", UserManager.getUserId());

        // a code that is no longer valid fails; 重新获取 logs in with the new one
        UserManager.clearUserInfo();
        LoginInputCodeActivity again = Robolectric.buildActivity(LoginInputCodeActivity.class, toCode).setup().get();
        assertTrue(waitUntil(() -> texts(again.findViewById(android.R.id.content)).contains("登陆失败"), 8000));
        tap(again.findViewById(R.id.send_code_tv));
        assertTrue(waitUntil(UserManager::isLogin, 8000));
    }

    @Test
    public void accountPendingDeletionIsAskedAndCancellingKeepsIt() {
        MineFragment mine = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // 13800000004 leads to user 1004, whose account is pending deletion, so after the code the
        // app starts AccountOffConfirmActivity.
        LoginInputCodeActivity input = codeScreen(mine, "13800000004");
        ((EditText) input.findViewById(R.id.code_input)).setText(smsCode(server, "login_codes", "13800000004"));

        Intent toConfirm = next(mine.getActivity());
        assertEquals(AccountOffConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        AccountOffConfirmActivity confirm = Robolectric.buildActivity(AccountOffConfirmActivity.class, toConfirm).setup().get();
        // The date shown is 1004's cancel date from the server.
        assertEquals("您的账号将在 2030-12-31 永久注销", ((TextView) confirm.findViewById(R.id.tv_cancel_date)).getText().toString());
        // Cancelling removes cancel_date from the server record, and 1004 stays logged in with its
        // name on 我的.
        tap(confirm.findViewById(R.id.btn_cancel));
        assertTrue(waitUntil(confirm::isFinishing, 8000));
        assertFalse(account(server, "1004").has("cancel_date"));
        assertEquals("1004", UserManager.getUserId());
        assertEquals("待注销用户", name(mine).getText().toString());
    }

    @Test
    public void acceptingTheDeletionLogsOut() {
        // Saves a logged-in 1004 with a cancel date directly, without going through SMS login.
        LoginInfo pending = new LoginInfo();
        pending.setUser_id("1004");
        pending.setCancel_date("2030-12-31");
        UserManager.saveUserInfo(pending);
        MineFragment mine = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        AccountOffConfirmActivity confirm = Robolectric.buildActivity(AccountOffConfirmActivity.class).setup().get();
        // Confirming and then acknowledging logs the user out, the 我的 prompt returns, and the
        // server still holds the cancel date.
        tap(confirm.findViewById(R.id.btn_sure));
        tap(confirm.findViewById(R.id.btn_know));
        assertTrue(confirm.isFinishing());
        assertFalse(UserManager.isLogin());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_login).getVisibility());
        assertTrue(account(server, "1004").has("cancel_date"));
    }
}
