/*
 * Tests WeChat sign-in on LoginNewActivity, with the sign-in result set by the test through
 * UMShareAPI.setTestOutcome. A true outcome with a map signs in with that user data; false with
 * null is the case the page answers with its install-WeChat toast. The first test goes from the
 * mine tab's login row to the login page, signs in, and checks the mine tab header and the account
 * the server stored. The second checks the two toasts that stop sign-in and that nothing was
 * logged in. tearDown resets the outcome so it does not carry into the next test.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.AccountTestSupport.account;
import static dahe.cn.dahelive.AccountTestSupport.mineTab;
import static dahe.cn.dahelive.AccountTestSupport.pass;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.AccountTestSupport.tap;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.fragment.MineFragment;
import stubserver.StubServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Log in with WeChat from 我的 (LoginNewActivity.wx_iv -> Umeng sign-in -> thirdLogin):
 * the account is the one of the WeChat unionid; without the agreement or without WeChat nothing
 * is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        UMShareAPI.setTestOutcome(false, null);
        TestServer.stop(server);
    }

    @Test
    public void weChatSignInLogsInTheAccountOfItsUnionid() {
        MineFragment mine = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        tap(mine.getView().findViewById(R.id.rl_login));
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class,
                shadowOf(mine.getActivity()).getNextStartedActivity()).setup().get();
        UMShareAPI.setTestOutcome(true, Map.of("uid", "openid-9", "unionid", "union-9",
                "name", "微信网友", "iconurl", "http://127.0.0.1/files/wx9.png"));
        ((CheckBox) login.findViewById(R.id.agree_agreement_cb)).setChecked(true);
        tap(login.findViewById(R.id.wx_iv));

        TextView name = mine.getView().findViewById(R.id.tv_headname);
        // The mine tab is watched rather than the login page: its tv_headname must turn visible
        // once the login has completed.
        assertTrue(waitUntil(() -> name.getVisibility() == View.VISIBLE, 8000));
        assertEquals("微信网友", name.getText().toString());
        // Looks up the server's record by whatever user id was assigned; it must carry the unionid
        // and the icon URL as user_head.
        JsonObject stored = account(server, UserManager.getUserId());
        assertEquals("union-9", stored.get("unionid").getAsString());
        assertEquals("http://127.0.0.1/files/wx9.png", stored.get("user_head").getAsString());
        pass(3000);
        // After three more seconds the login page must be finishing.
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatIsAskedOnlyWithTheAgreementAndWhenInstalled() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // A successful outcome is set, yet with the agreement unticked the tap must end at the
        // agreement toast.
        UMShareAPI.setTestOutcome(true, Map.of("unionid", "union-9", "name", "微信网友"));
        tap(login.findViewById(R.id.wx_iv));
        assertEquals("请阅读并同意的协议", lastToast());

        UMShareAPI.setTestOutcome(false, null);
        ((CheckBox) login.findViewById(R.id.agree_agreement_cb)).setChecked(true);
        tap(login.findViewById(R.id.wx_iv));
        assertEquals("请先安装微信后重试", lastToast());
        // Half a second is allowed for anything the taps set off before checking that no login
        // happened.
        settle(500);
        assertFalse(UserManager.isLogin());
        // The server's accounts array must still have 16 entries after the two refused sign-ins.
        assertEquals(16, state(server).getAsJsonArray("accounts").size());
    }
}
