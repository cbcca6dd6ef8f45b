/*
 * Checks the diamond wallet of user 10001 against a stub server whose JSON keeps each user's
 * balance under live_wallets, which starts at 100 for this user. wallet() walks from the main
 * screen to the wallet and waits for a given balance. topUp() opens the top-up page through an
 * ActivityController, so that payAnswer can later deliver WeChat's reply to that same page with
 * newIntent. The tests pick a tier, press pay, then feed a cancel, a success, or a success with
 * the server stopped. Each outcome is checked by comparing the shown count with the stored
 * balance.
 */
package dahe.cn.dahelive.ui;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.text;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.OldScreens.loggedIn;
import static dahe.cn.dahelive.OldScreens.myTab;
import static dahe.cn.dahelive.OldScreens.open;
import static dahe.cn.dahelive.OldScreens.tap;
import static dahe.cn.dahelive.OldScreens.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.wxapi.WXPayEntryActivity;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 我的 → 设置 → 我的钱包 shows the diamond balance the server keeps; a top-up goes through
 * WeChat Pay (not installed here, so unpaid) and adds the tier's diamonds, listed in the top-up
 * records, only after a successful pay answer; without a tier or with the server down nothing is added.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        loggedIn("10001", "主播小王", 2, 2);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /** 我的 → 设置 → 我的钱包, once it shows this balance. */
    private static MyWalletActivity wallet(String balance) {
        // Each call builds its own main screen, so calling wallet again after a top-up reloads the
        // balance from the server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(myTab(main).getView().findViewById(R.id.fram_my_linear_setting));
        SettingActivity settings = open(next(main), SettingActivity.class);
        tap(settings.findViewById(R.id.setting_txt_topup));
        MyWalletActivity wallet = open(next(settings), MyWalletActivity.class);
        // Waiting for the exact text makes the helper also assert that the shown balance equals
        // the expected one.
        assertTrue(waitUntil(() -> balance.equals(text(wallet, R.id.mywallet_txt_diamondsnum)), 8000));
        return wallet;
    }

    private static ActivityController<TopUpActivity> topUp(MyWalletActivity wallet) {
        tap(wallet.findViewById(R.id.mywallet_group_goto_topuppage));
        Intent intent = next(wallet);
        assertEquals(TopUpActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent and kept as a controller, because
        // payAnswer needs the controller to send it a new intent.
        ActivityController<TopUpActivity> topUp = Robolectric.buildActivity(TopUpActivity.class, intent).setup();
        RecyclerView tiers = topUp.get().findViewById(R.id.topup_recycler);
        // 60钻石 showing means the tier list has loaded.
        assertTrue(waitUntil(() -> item(tiers, "60钻石") != null, 8000));
        return topUp;
    }

    /** WeChat answers the payment (errCode) through the entry activity, which hands it back to the top-up page. */
    private static void payAnswer(ActivityController<TopUpActivity> topUp, int errCode) {
        // A new entry activity receives a PayResp with only errCode set, and onResp is called on
        // it directly.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        // The entry activity's next started intent is passed to the existing top-up page as a new
        // intent, which is how the page learns the payment's outcome.
        topUp.newIntent(next(entry));
    }

    /**
     * Reads user 10001's balance straight from the server state, apart from what any screen shows.
     */
    private static int stored(StubServer server) {
        return state(server).getAsJsonObject("live_wallets").get("10001").getAsInt();
    }

    @Test
    public void topUpAddsDiamondsAndARecordOnlyAfterPayment() {
        ActivityController<TopUpActivity> controller = topUp(wallet("100"));
        TopUpActivity topUp = controller.get();
        assertEquals("100", text(topUp, R.id.topup_txt_diamondcount));
        RecyclerView tiers = topUp.findViewById(R.id.topup_recycler);
        tapIn(tiers, item(tiers, "300钻石"));
        tap(topUp.findViewById(R.id.topup_btn_pay));
        // Pressing pay with no WeChat installed shows this toast at once and credits nothing.
        assertEquals("未安装微信，支付未完成", lastToast());
        payAnswer(controller, PayResp.ErrCode.ERR_USER_CANCEL);
        // A cancel answer must leave both the screen and the server at 100.
        assertEquals("支付未完成", lastToast());
        assertEquals("100", text(topUp, R.id.topup_txt_diamondcount));
        assertEquals(100, stored(server));

        payAnswer(controller, PayResp.ErrCode.ERR_OK);
        assertTrue(waitUntil(() -> "充值成功".equals(lastToast()), 8000));
        // 100 + 300 from the chosen tier = 400, both shown and stored.
        assertEquals("400", text(topUp, R.id.topup_txt_diamondcount));
        assertEquals(400, stored(server));

        MyWalletActivity again = wallet("400");
        tap(again.findViewById(R.id.mywallet_group_goto_topuprecordpage));
        Intent records = next(again);
        // The wallet opens the top-up records with type 4, and GiftRecordActivity shows them.
        assertEquals(4, records.getIntExtra("type", 0));
        GiftRecordActivity list = open(records, GiftRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.tuprecord_recycler);
        assertTrue(waitUntil(() -> item(rows, "充值 ¥30") != null, 8000));
        List<String> shown = texts(rows);
        // In the list's texts, the amount comes two texts after the row's title, here +300钻 for
        // ¥30.
        assertEquals("+300钻", shown.get(shown.indexOf("充值 ¥30") + 2));
        // This test topped up only ¥30, so 充值 ¥6 is a record already held in data.json, shown next
        // to the new one.
        assertTrue(shown.contains("充值 ¥6"));
    }

    @Test
    public void nothingIsAddedWithoutATierOrWithTheServerDown() {
        ActivityController<TopUpActivity> controller = topUp(wallet("100"));
        TopUpActivity topUp = controller.get();
        tap(topUp.findViewById(R.id.topup_btn_pay));
        // With no tier chosen, pay is refused before any payment starts.
        assertEquals("请选择充值金额", lastToast());

        RecyclerView tiers = topUp.findViewById(R.id.topup_recycler);
        tapIn(tiers, item(tiers, "60钻石"));
        // The server is stopped after the tier is picked, so the success answer cannot be
        // credited; stored(server) below still reads the in-memory state.
        server.stop();
        payAnswer(controller, PayResp.ErrCode.ERR_OK);
        assertTrue(waitUntil(() -> "网络异常，充值失败".equals(lastToast()), 8000));
        // The failed credit leaves both the shown and the stored balance at 100.
        assertEquals("100", text(topUp, R.id.topup_txt_diamondcount));
        assertEquals(100, stored(server));
    }
}
