/*
 * Exercises the 兴趣小组 circles list in MainActivity and the CircleFriendDetailActivity page against
 * a stub server restarted for each test. circlesTab switches to the tab and waits for the list.
 * joined asks the server for a user's circles, so each join or leave is checked against server
 * state. circle opens a detail page directly, and join reads that page's join label. Tests either
 * log in first or stay guests, and the last one stops the server to make a join fail.
 */
package dahe.cn.dahelive.view.fragment.newhome;

import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.shown;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.NewsTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.bean.CirCleFriendBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.activity.circlefriend.CircleFriendDetailActivity;
import stubserver.StubServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The 兴趣小组 tab of 首页 lists the circles; joining one puts it under 我加入的; a circle
 * opens with its posts and can be joined and left there; guests are sent to login.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {
    /**
     * Kept in a field so the guest test can stop it and make a join go unanswered.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        // runs ButterKnife's posted re-enable of clicks, which a new test's looper would not
        settle(50);
        TestServer.stop(server);
    }

    /**
     * Taps the tab by its text in magic_indicator and returns the whole decor view, since the list
     * and the ll_my_join and ll_all switches are looked up from it. It waits for 郑州跑团 so callers
     * can use the list at once.
     */
    private static View circlesTab(MainActivity main) {
        withText(main.findViewById(R.id.magic_indicator), "兴趣小组").performClick();
        View tab = main.getWindow().getDecorView();
        assertTrue(waitUntil(() -> item(tab.findViewById(R.id.circle_friend_recyclerView), "郑州跑团") != null, 8000));
        return tab;
    }

    /**
     * Sends type 1 with the user id and maps the result to circle names, so the tests compare
     * against strings such as "[郑州跑团]".
     */
    private static List<String> joined(String userId) {
        return RetrofitManager.getService().getCircleFriend("s", "{\"type\":1,\"userId\":\"" + userId + "\"}").blockingFirst()
                .getData().stream().map(CirCleFriendBean::getCircleName).collect(Collectors.toList());
    }

    /**
     * The id goes in as an int extra, parsed from the string, so "11" becomes 11; the title goes
     * in as a string.
     */
    private static CircleFriendDetailActivity circle(String circleId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleFriendDetailActivity.class)
                .putExtra("id", Integer.parseInt(circleId)).putExtra("title", title);
        return Robolectric.buildActivity(CircleFriendDetailActivity.class, intent).setup().get();
    }

    private static String join(CircleFriendDetailActivity circle) {
        return ((TextView) circle.findViewById(R.id.tv_join)).getText().toString();
    }

    @Test
    public void aCircleJoinedInTheListIsUnderMineAndOpensWithItsPosts() {
        login("1003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = circlesTab(main);
        RecyclerView list = tab.findViewById(R.id.circle_friend_recyclerView);
        // Rows show member and post counts as one text, here 3 members and 2 posts for 摄影爱好者.
        assertTrue(texts(item(list, "摄影爱好者")).contains("3人加入 . 2帖子"));
        item(list, "郑州跑团").findViewById(R.id.tv_join).performClick();
        assertTrue(waitUntil(() -> texts(item(list, "郑州跑团")).contains("已加入"), 8000));
        // After the tap, 郑州跑团 is the only circle the server lists for user 1003.
        assertEquals("[郑州跑团]", joined("1003").toString());

        // ll_my_join narrows the list to joined circles, so 摄影爱好者 drops out; ll_all brings it
        // back.
        tab.findViewById(R.id.ll_my_join).performClick();
        assertTrue(waitUntil(() -> item(list, "摄影爱好者") == null && item(list, "郑州跑团") != null, 8000));
        tab.findViewById(R.id.ll_all).performClick();
        assertTrue(waitUntil(() -> item(list, "摄影爱好者") != null, 8000));
        item(list, "摄影爱好者").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleFriendDetailActivity.class.getName(), next.getComponent().getClassName());

        CircleFriendDetailActivity circle = Robolectric.buildActivity(CircleFriendDetailActivity.class, next).setup().get();
        RecyclerView posts = circle.findViewById(R.id.recyclerView);
        assertTrue(shown(posts, "如意湖的清晨"));
        assertTrue(shown(posts, "王城公园的牡丹开得正好，周末带孩子去看看"));
        // The page lists only this circle's posts, so a post from another circle must be absent.
        assertNull(item(posts, "二七塔夜景，灯光一开整条街都亮了"));
        // User 1003 joined only 郑州跑团, so this page offers +加入.
        assertEquals("+加入", join(circle));
    }

    @Test
    public void aCirclePageJoinsAndLeavesWithTheServersState() {
        // User 2001 already belongs to circle 11 (摄影爱好者) in the data, which lets the page start in
        // the joined state.
        login("2001");
        CircleFriendDetailActivity circle = circle("11", "摄影爱好者");
        // the page takes the join state from the server, not from its caller
        assertTrue(waitUntil(() -> "已加入".equals(join(circle)), 8000));
        circle.findViewById(R.id.tv_join).performClick();
        assertTrue(waitUntil(() -> "+加入".equals(join(circle)), 8000));
        // Leaving empties the user's list at the server, and joining again restores it.
        assertEquals("[]", joined("2001").toString());
        circle.findViewById(R.id.tv_join).performClick();
        assertTrue(waitUntil(() -> "已加入".equals(join(circle)), 8000));
        assertEquals("[摄影爱好者]", joined("2001").toString());
    }

    @Test
    public void aGuestIsSentToLoginAndAFailedJoinStaysUndone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = circlesTab(main);
        // As a guest, both the join button and the ll_my_join switch start LoginNewActivity
        // instead of acting.
        item(tab.findViewById(R.id.circle_friend_recyclerView), "郑州跑团").findViewById(R.id.tv_join).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.ll_my_join).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        CircleFriendDetailActivity circle = circle("13", "郑州跑团");
        settle(1000);
        circle.findViewById(R.id.tv_join).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
        settle(1000);
        assertEquals("+加入", join(circle));
        // The guest tap must not reach the server: type 0 with an empty user id lists every
        // circle, and circle 13 still has 0 members.
        assertEquals(0, RetrofitManager.getService().getCircleFriend("s", "{\"type\":0,\"userId\":\"\"}").blockingFirst()
                .getData().stream().filter(c -> "13".equals(c.getCircleId())).findFirst().get().getUserNum());

        // a join the server does not answer stays undone
        login("1003");
        // Logging in first makes the tap send a request instead of redirecting to login; with the
        // server stopped, it fails with 加入失败 and the label stays +加入.
        server.stop();
        circle.findViewById(R.id.tv_join).performClick();
        assertTrue(waitUntil(() -> "加入失败".equals(lastToast()), 8000));
        assertEquals("+加入", join(circle));
    }
}
