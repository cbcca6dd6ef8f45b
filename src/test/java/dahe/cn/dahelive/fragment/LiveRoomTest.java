/*
 * Robolectric tests that drive the live screens against a stub server loaded from data.json, with
 * user 10002 logged in before each test. One test goes from the 直播厅 tab into room 2001, sends a
 * chat line and a 鲜花 gift, and checks that the balance falls. Another opens the 预告 list, and a
 * third shows that a gift dearer than the balance changes nothing. The private helpers build on
 * each other: dialog() finds a fragment, balanceAfterOpeningGifts opens the gift dialog, and
 * sendGift needs that dialog already open.
 */
package dahe.cn.dahelive.fragment;

import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.NewsTestSupport.withText;
import static dahe.cn.dahelive.OldScreens.loggedIn;
import static dahe.cn.dahelive.OldScreens.tap;
import static dahe.cn.dahelive.OldScreens.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMManager;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.myview.GiftChooseDialogFragment;
import dahe.cn.dahelive.myview.UserSendMyDialogFragment;
import dahe.cn.dahelive.ui.ForeshowListActivity;
import dahe.cn.dahelive.ui.LiveVideoPlayerActivity;
import dahe.cn.dahelive.ui.MainActivity;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The 直播厅 tab lists the rooms of a channel; a room opens the live player, where a
 * logged-in viewer chats through IM and sends gifts paid from the diamond balance the server keeps.
 * Its 预告 list shows the upcoming rooms under their dates.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        loggedIn("10002", "网友甲", 2, 0);
        // Logs IM out first, so the later wait for getLoginUser() to become 10002 can only pass
        // once the player has logged in itself.
        TIMManager.getInstance().logout(null);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /**
     * Returns the first fragment of the given type attached to the player's support
     * FragmentManager, or null while none is attached. Dialog fragments are attached after show()
     * returns, so callers poll this with waitUntil before using it.
     */
    private static <T extends Fragment> T dialog(LiveVideoPlayerActivity player, Class<T> type) {
        for (Fragment f : player.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Taps the gift icon and returns the dialog's balance text, such as 余额：30钻. The wait needs
     * both a 跑车 row and a non-empty balance, so the gift list and the balance have both been
     * filled before the text is read.
     */
    private static String balanceAfterOpeningGifts(LiveVideoPlayerActivity player) {
        tap(player.findViewById(R.id.vp_img_gift));
        waitUntil(() -> dialog(player, GiftChooseDialogFragment.class) != null, 2000);
        View gifts = dialog(player, GiftChooseDialogFragment.class).getView();
        assertTrue(waitUntil(() -> item(gifts, "跑车") != null
                && ((android.widget.TextView) gifts.findViewById(R.id.dialogfragment_gift_diamondnum)).length() > 0, 8000));
        return ((android.widget.TextView) gifts.findViewById(R.id.dialogfragment_gift_diamondnum)).getText().toString();
    }

    /**
     * Only works while the gift dialog is open; otherwise dialog() returns null and getView()
     * throws.
     */
    private static void sendGift(LiveVideoPlayerActivity player, String name) {
        View gifts = dialog(player, GiftChooseDialogFragment.class).getView();
        tapIn(gifts.findViewById(R.id.dialogfragment_gift_recycler), item(gifts, name));
        // Clears earlier toasts just before the send, so the toast checked afterwards can only
        // come from this send.
        ShadowToast.reset();
        tap(gifts.findViewById(R.id.dialogfragment_gift_send));
    }

    @Test
    public void roomFromTheLiveHallWhereTheViewerChatsAndSendsAGift() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_rbtn_livehall));
        View tab = main.findViewById(R.id.main_framelayout);
        // the rooms are below the carousel and the recommended accounts: scrolled into view
        assertTrue(waitUntil(() -> {
            RecyclerView rooms = tab.findViewById(R.id.livehall_recycler);
            if (rooms != null) {
                // Scrolls again on each poll, because the list may still be empty or still growing
                // when an earlier scroll ran.
                rooms.scrollBy(0, 2000);
            }
            return item(tab, "郑州东区夜景直播") != null;
        }, 8000));
        View row = item(tab, "郑州东区夜景直播");
        // The row's parent is the RecyclerView holding it, so the tap goes through that list's
        // item handling.
        tapIn((RecyclerView) row.getParent(), row);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        // The same intent, carrying studio_id 2001, is then used to build the player.
        assertEquals("2001", open.getStringExtra("studio_id"));

        LiveVideoPlayerActivity player = Robolectric.buildActivity(LiveVideoPlayerActivity.class, open).setup().get();
        View pager = player.findViewById(R.id.liveplayer_viewpager);
        // The IM login runs in the background, so this wait is what proves the player logged in as
        // the stored user 10002.
        assertTrue(waitUntil(() -> "10002".equals(TIMManager.getInstance().getLoginUser()), 8000));

        // chat: typed in the input dialog, sent through IM, shown in the discussion
        tap(player.findViewById(R.id.lvp_txt_sendcomment));
        assertTrue(waitUntil(() -> dialog(player, UserSendMyDialogFragment.class) != null, 2000));
        View input = dialog(player, UserSendMyDialogFragment.class).getView();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("主播晚上好");
        tap(input.findViewById(R.id.confrim_btn));
        assertTrue(waitUntil(() -> withText(pager, "主播晚上好") != null, 8000));

        // gift: 鲜花 costs 1 of the viewer's 30 diamonds
        assertEquals("余额：30钻", balanceAfterOpeningGifts(player));
        sendGift(player, "鲜花");
        assertTrue(waitUntil(() -> "赠送给主播 鲜花".equals(lastToast()), 8000));
        // A second call taps the gift icon again and reads the balance anew.
        assertEquals("余额：29钻", balanceAfterOpeningGifts(player));
    }

    @Test
    public void upcomingRoomsAreListedByDateAndOnlyARoomOpens() {
        // Opens the upcoming list directly, with channel_id -1 as its only extra, without going
        // through the main screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ForeshowListActivity.class).putExtra("channel_id", -1);
        ForeshowListActivity list = Robolectric.buildActivity(ForeshowListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.foreshowlist_recycler_list);
        assertTrue(waitUntil(() -> item(rows, "周末非遗市集预告") != null, 8000));
        // the date above the rooms opens nothing
        tapIn(rows, rows.getChildAt(0));
        assertNull(shadowOf(list).getNextStartedActivity());
        tapIn(rows, item(rows, "周末非遗市集预告"));
        Intent room = shadowOf(list).getNextStartedActivity();
        assertEquals("2101", room.getStringExtra("studio_id"));
        // Reading isyy with a default of 0 means a missing extra fails this check just as a wrong
        // value would.
        assertEquals(1, room.getIntExtra("isyy", 0));
    }

    @Test
    public void aGiftDearerThanTheBalanceIsNotSent() {
        // Builds the player straight from an intent for room 2001 that carries user_id 10001,
        // while the logged-in user stays 10002.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveVideoPlayerActivity.class)
                .putExtra("studio_id", "2001").putExtra("user_id", "10001");
        LiveVideoPlayerActivity player = Robolectric.buildActivity(LiveVideoPlayerActivity.class, open).setup().get();
        assertEquals("余额：30钻", balanceAfterOpeningGifts(player));
        sendGift(player, "跑车");
        // The refusal is read at once, without waitUntil, so it is expected on the tap itself
        // rather than after a server reply.
        assertEquals("钻石数量不够", lastToast());
        // Dismissed and reopened so the balance is read anew; it must still be 余额：30钻 because
        // nothing was charged.
        dialog(player, GiftChooseDialogFragment.class).dismiss();
        assertEquals("余额：30钻", balanceAfterOpeningGifts(player));
    }
}
