/*
 * Exercises the review screens as user 1002, who leads a department, against a stub server that is
 * reset from data.json for each test. A video awaiting review is refused. The test checks that an
 * empty reason is rejected, then that the list and a reopened details screen show the refusal and
 * its reason. A tip-off is approved and shown as approved. A manuscript in CheckDraftListActivity
 * is refused and checked in the server's state. The reviews share reviewDialog, which finds the
 * dialog fragment tagged VideoCheckDialog. Result codes are handed back to the list by hand
 * through the saved IntentForResult. A last test checks that user 1001 sees the reporter rows but
 * not the review row.
 */
package dahe.cn.dahelive.view.activity.video_check;

import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.MineTestSupport.mineTab;
import static dahe.cn.dahelive.MineTestSupport.nextForResult;
import static dahe.cn.dahelive.MineTestSupport.open;
import static dahe.cn.dahelive.MineTestSupport.openRow;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import java.time.Duration;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.activity.draft.CheckDraftListActivity;
import dahe.cn.dahelive.view.fragment.draft.RichListFragment;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A department leader reviews finished videos and tip-offs. 我的 → 视频审核 lists the
 * department's videos; a video awaiting review opens with 通过/驳回; a refusal needs a reason, is
 * stored, and the list and the details then show it refused with the reason. 我的 → 爆料审核: an
 * approved tip-off shows approved in the list. In 待审稿件 a manuscript passed to the leader goes
 * back to its author when refused with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCheckTest {
    /**
     * Stub backend, fresh per test. The manuscript test reads its JSON state afterwards to confirm
     * what the server stored.
     */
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
     * Polls up to 2000 ms for the fragment tagged VideoCheckDialog on the given screen, then
     * returns its Dialog so buttons can be clicked by id. The refusal of a video, the approval of
     * a tip-off and the refusal of a manuscript all find their dialog under this tag. The test
     * fails if it never appears.
     */
    private static Dialog reviewDialog(FragmentActivity details) {
        assertTrue(waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("VideoCheckDialog") != null, 2000));
        return ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("VideoCheckDialog")).getDialog();
    }

    @Test
    public void leaderRefusesAVideoWithAReason() {
        // user 1002 is the reviewing account in the first three tests. openRow takes the 视频审核 row
        // from the 我的 tab.
        VideoCheckListActivity list = openRow(mineTab("1002"), R.id.video_check_xr, VideoCheckListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> item(rows, "黄河岸边的清晨") != null, 8000));
        // The row shows the uploader's name and the pending state, both found by text within that
        // row.
        assertTrue(texts(item(rows, "黄河岸边的清晨")).containsAll(java.util.List.of("河南小记者", "待审核")));

        item(rows, "黄河岸边的清晨").performClick();
        // The request is kept because its intent is needed later to deliver the details screen's
        // result back to the list.
        ShadowActivity.IntentForResult toDetails = nextForResult(list, VideoCheckDetailsActivity.class);
        VideoCheckDetailsActivity details = open(toDetails.intent, VideoCheckDetailsActivity.class);
        // check_ll holds the pass and refuse buttons. It is visible for a pending video and GONE
        // once the video has been refused.
        assertEquals(View.VISIBLE, details.findViewById(R.id.check_ll).getVisibility());

        details.findViewById(R.id.refuse_btn).performClick();
        Dialog dialog = reviewDialog(details);
        dialog.findViewById(R.id.confirm_btn).performClick();
        // A confirm with an empty reason is refused with a toast, and the dialog is checked to
        // stay open for the reason.
        assertEquals("请输入驳回原因", lastToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.reason_edit)).setText("画面抖动，请重新剪辑");
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertTrue(waitUntil(() -> "操作成功".equals(lastToast()), 8000));
        // Advances the main looper by one second of clock time before checking that the details
        // screen is finishing with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // The result is handed to the list by hand. On RESULT_OK the list reloads and the row
        // turns to 已拒绝.
        shadowOf(list).receiveResult(toDetails.intent, Activity.RESULT_OK, null);
        assertTrue(waitUntil(() -> texts(item(rows, "黄河岸边的清晨")).contains("已拒绝"), 8000));
        item(rows, "黄河岸边的清晨").performClick();
        // The details are opened again from the server, so the reason shown here is the one that
        // was stored, not a value kept by the first screen.
        VideoCheckDetailsActivity again = open(nextForResult(list, VideoCheckDetailsActivity.class).intent, VideoCheckDetailsActivity.class);
        assertEquals("画面抖动，请重新剪辑", ((TextView) again.findViewById(R.id.reason_tv)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.check_ll).getVisibility());
    }

    @Test
    public void leaderApprovesATipOff() {
        // The tip-off list uses the same openRow path as the video list, through the
        // broke_check_xr row.
        CheckBrokeListActivity list = openRow(mineTab("1002"), R.id.broke_check_xr, CheckBrokeListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> item(rows, "小区门口路灯不亮") != null, 8000));
        assertTrue(texts(item(rows, "小区门口路灯不亮")).containsAll(java.util.List.of("郑州网友", "待审核")));

        item(rows, "小区门口路灯不亮").performClick();
        ShadowActivity.IntentForResult toDetails = nextForResult(list, CheckBrokeDetailsActivity.class);
        CheckBrokeDetailsActivity details = open(toDetails.intent, CheckBrokeDetailsActivity.class);
        // check_ll appears only after the details load, so the test waits for it to be shown
        // rather than reading its visibility at once.
        assertTrue(waitUntil(() -> details.findViewById(R.id.check_ll).isShown(), 8000));
        details.findViewById(R.id.agree_btn).performClick();
        // The approval asks for no reason, so confirm is clicked straight away.
        reviewDialog(details).findViewById(R.id.confirm_btn).performClick();
        assertTrue(waitUntil(() -> "操作成功".equals(lastToast()), 8000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // As with the video, the list reloads only when the RESULT_OK is passed back to it.
        shadowOf(list).receiveResult(toDetails.intent, Activity.RESULT_OK, null);
        assertTrue(waitUntil(() -> texts(item(rows, "小区门口路灯不亮")).contains("已通过"), 8000));
    }

    @Test
    public void leaderRejectsAManuscriptPassedToHimBackToItsAuthor() {
        login("1002");
        CheckDraftListActivity check = Robolectric.buildActivity(CheckDraftListActivity.class).setup().get();
        // Takes the first RichListFragment on the review screen and uses its root view to reach
        // the list.
        View news = check.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RichListFragment).findFirst().get().getView();
        RecyclerView rows = news.findViewById(R.id.wealth_news_recyclerView);
        assertTrue(waitUntil(() -> item(rows, "郑州新增三条公交线路") != null, 8000));

        item(rows, "郑州新增三条公交线路").findViewById(R.id.img_more).performClick();
        // btn_three opens the refusal dialog, which is found under the same VideoCheckDialog tag.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_three).performClick();
        Dialog reason = reviewDialog(check);
        ((EditText) reason.findViewById(R.id.reason_edit)).setText("数据需要核实");
        reason.findViewById(R.id.confirm_btn).performClick();
        assertTrue(waitUntil(() -> "驳回成功".equals(lastToast()), 8000));
        // Once refused, the manuscript leaves this leader's list.
        assertTrue(waitUntil(() -> item(rows, "郑州新增三条公交线路") == null, 8000));
        // Index 1 of the server's manuscripts array is this row's record. After the refusal, its
        // holderId is 1001 again and its state field is "4".
        JsonObject returned = state(server).getAsJsonArray("manuscripts").get(1).getAsJsonObject();
        assertEquals("1001", returned.get("holderId").getAsString());
        assertEquals("4", returned.get("state").getAsString());
    }

    @Test
    public void onlyALeaderSeesTheReviewRows() {
        // a reporter who leads nothing gets the reporter rows but not 审核
        MainActivity main = mineTab("1001");
        // Waiting until upload_ll is shown makes sure the 我的 tab has loaded. Without it, check_ll
        // could be hidden just because loading had not finished, and the check below would prove
        // nothing.
        assertTrue(waitUntil(() -> main.findViewById(R.id.upload_ll).isShown(), 8000));
        assertFalse(main.findViewById(R.id.check_ll).isShown());
    }
}
