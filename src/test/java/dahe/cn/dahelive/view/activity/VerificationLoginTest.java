/*
 * Checks SMS-code login on VerificationLoginActivity against the stub server from data.json.
 * enterCode types the phone number, asks for a code, reads the code the server stored for that
 * number under login_codes, and submits either that code or a different value. The right code must
 * log in user 1003 and close the page; a wrong one must show the failure text and leave the page
 * open.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.AccountTestSupport.pass;
import static dahe.cn.dahelive.AccountTestSupport.smsCode;
import static dahe.cn.dahelive.AccountTestSupport.tap;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.utils.UserManager;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * VerificationLoginActivity (nothing in the app starts it; the host does): phone and SMS
 * code on one page log the user in; a wrong code does not.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationLoginTest {
    /**
     * The phone number whose code is read back from the server; the login it leads to must have
     * the user id 1003.
     */
    private static final String PHONE = "13800000003";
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

    /** Opens the page, asks for a code for PHONE and types the given code (or the one sent). */
    private VerificationLoginActivity enterCode(boolean right) {
        VerificationLoginActivity page = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.editaccount_phone)).setText(PHONE);
        tap(page.findViewById(R.id.bindphone_getcode));
        String code = smsCode(server, "login_codes", PHONE);
        // The wrong code only has to differ from the real one: 1234, or 4321 when the server sent
        // 1234.
        String typed = right ? code : code.equals("1234") ? "4321" : "1234";
        ((EditText) page.findViewById(R.id.bindphone_code)).setText(typed);
        tap(page.findViewById(R.id.bindphone_ensure));
        return page;
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        VerificationLoginActivity page = enterCode(true);
        // Login completes asynchronously, so isLogin is polled for up to eight seconds.
        assertTrue(waitUntil(UserManager::isLogin, 8000));
        assertEquals("1003", UserManager.getUserId());
        assertTrue(texts(page.findViewById(android.R.id.content)).contains("登陆成功"));
        // Three more seconds pass before the page is checked; it must then be finishing after
        // success, and still open after failure in the other test.
        pass(3000);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWrongCodeDoesNotLogIn() {
        VerificationLoginActivity page = enterCode(false);
        assertTrue(waitUntil(() -> texts(page.findViewById(android.R.id.content)).contains("登陆失败"), 8000));
        assertFalse(UserManager.isLogin());
        pass(3000);
        assertFalse(page.isFinishing());
    }
}
