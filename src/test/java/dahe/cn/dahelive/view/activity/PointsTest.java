/*
 * Exercises the points screens, opened from 我的 through openRow, against a stub server restarted
 * for each test. pointsScreen waits until the task list holds 每日签到, and signInButton finds that
 * row again on every call instead of keeping a view. Two tests tap tasks and check the totals, the
 * record, or where the app navigates. The campaign test seeds a type-3 task in
 * home_integral_configs, makes the campaign page's bridge call directly, and finds the floating
 * button among the window manager's views. It then checks home_integral_daily for the stored
 * points.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.AccountTestSupport.tap;
import static dahe.cn.dahelive.MineTestSupport.mineTab;
import static dahe.cn.dahelive.MineTestSupport.nextForResult;
import static dahe.cn.dahelive.MineTestSupport.open;
import static dahe.cn.dahelive.MineTestSupport.openRow;
import static dahe.cn.dahelive.NewsTestSupport.home;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.shown;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;

import java.util.List;

import dahe.cn.dahelive.AccountTestSupport;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.customview.CustomeMoveButton;
import dahe.cn.dahelive.view.fragment.home.IndexCommunityFragment;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Points (积分). 我的 → the points banner opens 做任务 领积分 with the totals and today's
 * tasks; signing in earns its points once a day and 记录 lists them. A campaign page's task shows
 * the floating task button, whose dialog leads to the task; doing it stores the campaign points.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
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

    /**
     * Opens the points screen from the banner row and waits until the sign-in task row exists.
     */
    private static MyIntegralActivity pointsScreen(MainActivity main) {
        MyIntegralActivity points = openRow(main, R.id.show_shop, MyIntegralActivity.class);
        assertTrue(waitUntil(() -> item(points.findViewById(R.id.rcv_integral), "每日签到") != null, 8000));
        return points;
    }

    /**
     * Finds the sign-in row anew on each call, so the text read is the one shown at that moment.
     */
    private static TextView signInButton(MyIntegralActivity points) {
        return item(points.findViewById(R.id.rcv_integral), "每日签到").findViewById(R.id.btn_integral_state);
    }

    @Test
    public void signingInEarnsPointsOnceAndTheRecordShowsThem() {
        MyIntegralActivity points = pointsScreen(mineTab("1001"));
        TextView total = points.findViewById(R.id.tv_integral_all);
        // User 1001 starts with 0 points, and sign-in is not yet done.
        assertEquals("0", total.getText().toString());
        assertEquals("去完成", signInButton(points).getText().toString());

        tap(signInButton(points));
        // One sign-in earns 5 points: the total goes from 0 to 5, today's count reads 5, and the
        // row reads 1/1 已完成.
        assertTrue(waitUntil(() -> "5".contentEquals(total.getText()), 8000));
        assertEquals("今日获得5积分", ((TextView) points.findViewById(R.id.tv_integral_today)).getText().toString());
        assertTrue(texts(item(points.findViewById(R.id.rcv_integral), "每日签到")).containsAll(List.of("1/1", "已完成")));
        // a finished task is not done again
        tap(signInButton(points));
        assertEquals("任务已完成", lastToast());

        // The top-right link opens the record screen, which repeats the total of 5 and lists
        // sign-in as +5.
        tap(points.findViewById(R.id.top_right_tv));
        IntegralDetailActivity record = open(next(points), IntegralDetailActivity.class);
        assertEquals("5", ((TextView) record.findViewById(R.id.tv_integral_all)).getText().toString());
        RecyclerView rows = record.findViewById(R.id.rcv_integral);
        assertTrue(waitUntil(() -> item(rows, "每日签到") != null, 8000));
        assertTrue(texts(item(rows, "每日签到")).contains("+5"));
    }

    @Test
    public void aFailedSignInKeepsTheTotal() {
        MyIntegralActivity points = pointsScreen(mineTab("1001"));
        // With the server stopped the sign-in fails. Any toast is waited for, and then the total
        // stays 0 and the button still reads 去完成.
        server.stop();
        tap(signInButton(points));
        assertTrue(waitUntil(() -> lastToast() != null, 8000));
        assertEquals("0", ((TextView) points.findViewById(R.id.tv_integral_all)).getText().toString());
        assertEquals("去完成", signInButton(points).getText().toString());
    }

    @Test
    public void aShareOrCommentTasksGoLeavesMineForItsPageOfTheHomeTab() {
        MainActivity main = mineTab("1001");
        ViewPager tabs = main.findViewById(R.id.mViewPager);
        ViewPager homePages = main.findViewById(R.id.view_pager);
        String[] tasks = {"分享新闻", "评论"};
        // The home sub-page each task should open: 分享新闻 opens page 2 and 评论 opens page 4.
        int[] pages = {2, 4};
        for (int i = 0; i < tasks.length; i++) {
            // Each round goes back to 我的 first, because the previous tap left the main pager on
            // tab 0.
            AccountTestSupport.mineTab(main);
            MyIntegralActivity points = pointsScreen(main);
            RecyclerView list = points.findViewById(R.id.rcv_integral);
            assertTrue(shown(list, tasks[i]));
            tap(item(list, tasks[i]).findViewById(R.id.btn_integral_state));
            // The task tap closes the points screen and moves the main pager to tab 0 and the home
            // pager to that task's page.
            assertTrue(points.isFinishing());
            assertEquals(0, tabs.getCurrentItem());
            assertEquals(pages[i], homePages.getCurrentItem());
        }
    }

    @Test
    public void theCampaignsFloatingTaskButtonLeadsToTheTaskWhoseDoingStoresItsPoints() {
        // Adds config 9, the 修改昵称 task of type 3 worth 20 points, to the server state before
        // login.
        state(server).getAsJsonArray("home_integral_configs").add(JsonParser.parseString(
                "{\"configId\":9,\"type\":3,\"configName\":\"修改昵称\",\"integralNumber\":20}"));
        login("1003");
        // Overlay drawing is allowed before MainActivity starts; the floating button is later
        // looked for among the window manager's views.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IndexCommunityFragment campaign = (IndexCommunityFragment) home(main).getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof IndexCommunityFragment).findFirst().get();
        // what the campaign page's script calls through its bridge: the task 修改昵称 (活动类型 3)
        campaign.integralactivities("{\"classType\":3,\"configId\":9,\"configName\":\"修改昵称\",\"integralNumber\":20}");
        // The bridge call starts the profile screen straight away.
        assertEquals(UserInfoChangeActivity.class.getName(), next(main).getComponent().getClassName());

        // later the floating button brings the task back
        WindowManager wm = (WindowManager) main.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The floating button is not in any activity layout; it is found among the views added to
        // the window manager.
        ShadowWindowManagerImpl overlay = Shadow.extract(wm);
        View button = overlay.getViews().stream().filter(v -> v instanceof CustomeMoveButton).findFirst().orElse(null);
        assertNotNull(button);
        long now = SystemClock.uptimeMillis();
        // A press and release at the same point, 50 ms apart, opens the task dialog.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog text takes the task name and the 20 points from the bridge data.
        assertEquals("当前任务为修改昵称,完成任务即可获得20积分。", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        tap(dialog.findViewById(R.id.ll_finish));
        UserInfoChangeActivity profile = open(next(main), UserInfoChangeActivity.class);

        tap(profile.findViewById(R.id.wr_nickname));
        Intent named = new Intent().putExtra("title", "豫见小郑");
        // The nickname screen is never run; its OK result with title 豫见小郑 is handed back to the
        // profile directly.
        shadowOf(profile).receiveResult(nextForResult(profile, NicknameSettingActivity.class).intent, Activity.RESULT_OK, named);
        // the campaign task is submitted, the profile closes and the floating button goes
        assertTrue(waitUntil(profile::isFinishing, 8000));
        // Exactly one daily points record is stored, and it belongs to user 1003.
        assertEquals(1, state(server).getAsJsonArray("home_integral_daily").size());
        assertEquals("1003", state(server).getAsJsonArray("home_integral_daily").get(0).getAsJsonObject().get("userId").getAsString());
        assertFalse(overlay.getViews().contains(button));
    }
}
