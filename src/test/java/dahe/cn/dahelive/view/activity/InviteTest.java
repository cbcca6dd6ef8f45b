/*
 * Tests invitation codes against a stub server restarted for every test, with the
 * showNotificationDialog preference set to false first. The bind helper logs a user in, opens the
 * binding screen with the code in the inviteCode extra as a scan would, and taps confirm once.
 * Login is global, so a test switches users between steps: 1001 opens its own invite screen,
 * another user binds, and login goes back to 1001 before the record is read.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.tap;
import static dahe.cn.dahelive.MineTestSupport.mineTab;
import static dahe.cn.dahelive.MineTestSupport.open;
import static dahe.cn.dahelive.MineTestSupport.openRow;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inviting friends. 我的 → 邀请好友 shows the user's code from the server; a friend binds
 * the code the scan gave (绑定邀请码), and the inviter's 邀请记录 then lists the friend with the
 * points. No code, one's own code or a second code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        // Stored before any screen is built, so every test starts with this flag off.
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** 绑定邀请码 as a scanned code opens it, tapped once. */
    private static InviteBindActivity bind(String userId, String code) {
        login(userId);
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), InviteBindActivity.class).putExtra("inviteCode", code);
        InviteBindActivity bind = Robolectric.buildActivity(InviteBindActivity.class, scanned).setup().get();
        tap(bind.findViewById(R.id.btn_bind_sure));
        return bind;
    }

    @Test
    public void aBoundCodeShowsInTheInvitersRecord() {
        // User 1001's own code, DH1001, is loaded from the server before anyone binds it.
        InviteCodeActivity invite = openRow(mineTab("1001"), R.id.wr_invitation, InviteCodeActivity.class);
        TextView code = invite.findViewById(R.id.tv_user_code);
        assertTrue(waitUntil(() -> "DH1001".contentEquals(code.getText()), 8000));

        // User 1003 binds DH1001. The screen then names the inviter, toasts success and hides the
        // confirm button.
        InviteBindActivity bind = bind("1003", "DH1001");
        TextView inviter = bind.findViewById(R.id.tv_invite_user);
        assertTrue(waitUntil(inviter::isShown, 8000));
        assertEquals("邀请人：河南小记者", inviter.getText().toString());
        assertEquals("邀请码绑定成功", lastToast());
        assertEquals(View.GONE, bind.findViewById(R.id.btn_bind_sure).getVisibility());

        // Switches back to 1001 on the invite screen that is still open, so the record is fetched
        // for the inviter.
        login("1001");
        tap(invite.findViewById(R.id.tv_invite_recored));
        InviteRecoredActivity record = open(next(invite), InviteRecoredActivity.class);
        RecyclerView rows = record.findViewById(R.id.recyclerView);
        // 郑州网友 is the name user 1003 shows elsewhere in these tests. Its row carries +10, and the
        // 审核账号 row for the earlier invite is still listed.
        assertTrue(waitUntil(() -> item(rows, "郑州网友") != null, 8000));
        assertTrue(texts(item(rows, "郑州网友")).contains("+10"));
        assertTrue(item(rows, "审核账号") != null);
    }

    @Test
    public void noCodeOwnCodeOrASecondCodeIsRefused() {
        // With no code the toast is read at once, and the confirm button stays visible for another
        // try.
        InviteBindActivity none = bind("1003", null);
        assertEquals("邀请码不为为空，请扫码重试!", lastToast());
        assertEquals(View.VISIBLE, none.findViewById(R.id.btn_bind_sure).getVisibility());

        // Binding one's own code is refused; this toast is waited for rather than read at once.
        bind("1001", "DH1001");
        assertTrue(waitUntil(() -> "不能绑定自己的邀请码".equals(lastToast()), 8000));
        // 1005 was invited by 1001 before
        InviteBindActivity again = bind("1005", "DH1002");
        assertTrue(waitUntil(() -> "您已绑定过邀请码".equals(lastToast()), 8000));
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_bind_sure).getVisibility());
    }
}
