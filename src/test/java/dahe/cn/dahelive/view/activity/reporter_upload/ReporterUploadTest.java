/*
 * Drives the reporter screens against a stub server that is started from data.json before each
 * test and stopped after it. One test goes from the 我的 tab into the finished-video list, tries to
 * save with no video, uploads a picked video, submits it, and waits for the list to reload with
 * the new entry. The other two open RichFragmentListActivity on the tab whose channelid argument
 * is "0". There they check which operation buttons each manuscript's more-dialog shows, delete a
 * new manuscript, and make a send fail by editing the server's state after the person list has
 * loaded.
 */
package dahe.cn.dahelive.view.activity.reporter_upload;

import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.MineTestSupport.media;
import static dahe.cn.dahelive.MineTestSupport.mineTab;
import static dahe.cn.dahelive.MineTestSupport.nextForResult;
import static dahe.cn.dahelive.MineTestSupport.open;
import static dahe.cn.dahelive.MineTestSupport.openRow;
import static dahe.cn.dahelive.MineTestSupport.pick;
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.view.activity.draft.DraftSelectPersonListActivity;
import dahe.cn.dahelive.view.activity.draft.RichFragmentListActivity;
import dahe.cn.dahelive.view.fragment.draft.RichListFragment;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A reporter's finished videos and news manuscripts (稿件). 我的 → 成品视频 lists the
 * reporter's videos; 上传视频 picks a video, uploads it with a signature and submits it for
 * review, and the list shows it. The manuscript list offers the operations a manuscript's state
 * allows, and a new one can be deleted; a send to a colleague that the server refuses is shown as
 * failed and keeps the picker open.
 */
@RunWith(RobolectricTestRunner.class)
public class ReporterUploadTest {
    /**
     * Stub backend created in setUp and stopped in tearDown, so each test begins from data.json.
     * The refusal test edits its state directly through state(server).
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        // The flag is stored before any activity is built, so screens read it already set. Every
        // test class in this document sets the same key in its setUp.
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so a failing test does not leave its server
        // running into the next one.
        TestServer.stop(server);
    }

    @Test
    public void reporterUploadsAVideoThatTheListThenShows() throws Exception {
        ReporterUploadListActivity list = openRow(mineTab("1001"), R.id.upload_ll, ReporterUploadListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page arrives asynchronously from the stub server, so the test polls for up to
        // 8000 ms. This title is already in the list before any upload.
        assertTrue(waitUntil(() -> item(rows, "黄河岸边的清晨") != null, 8000));

        list.findViewById(R.id.upload_video).performClick();
        // The upload screen is started for a result. Its intent is taken from that request so that
        // the activity under test receives the same extras the list passed.
        ReporterUploadActivity upload = open(nextForResult(list, ReporterUploadActivity.class).intent, ReporterUploadActivity.class);
        upload.findViewById(R.id.save_btn).performClick();
        // With no video chosen, save is refused with this toast. The screen stays open for the
        // following steps.
        assertEquals("请上传视频", lastToast());
        upload.findViewById(R.id.video_img).performClick();
        // Hands a video/mp4 media entry back to the screen as if it had come from the picker. The
        // upload then reports its progress in progress_tv.
        pick(upload, media("c.mp4", "video/mp4", "video"));
        TextView progress = upload.findViewById(R.id.progress_tv);
        // Waiting for 上传成功 before setting the title and saving keeps the save from racing the
        // upload.
        assertTrue(waitUntil(() -> "上传成功".contentEquals(progress.getText()), 8000));

        ((EditText) upload.findViewById(R.id.title_edit)).setText("二七塔夜景延时");
        upload.findViewById(R.id.save_btn).performClick();
        // Submitting is a server round trip, so the test waits for the screen to finish. Then it
        // checks the toast and the RESULT_OK handed back to the list.
        assertTrue(waitUntil(upload::isFinishing, 8000));
        assertEquals("提交成功，等待审核", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        // the list reloads on its own (ChangeVideoEvent) and shows the video awaiting review
        assertTrue(waitUntil(() -> item(rows, "二七塔夜景延时") != null, 8000));
        // texts gathers the strings of that one row, so 待审核 is checked on the same row as the new
        // title.
        assertTrue(texts(item(rows, "二七塔夜景延时")).contains("待审核"));
    }

    /**
     * Returns the RichListFragment whose channelid argument is "0". The && checks the type before
     * reading arguments, so other fragments are never asked for theirs. If no such fragment is
     * attached, get() throws and the test fails at once.
     */
    private static RichListFragment allTab(RichFragmentListActivity screen) {
        return (RichListFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RichListFragment && "0".equals(f.getArguments().getString("channelid")))
                .findFirst().get();
    }

    @Test
    public void manuscriptOperationsFollowItsStateAndANewOneCanBeDeleted() {
        login("1001");
        // Logging in comes first, so the user is already in place when setup() creates the screen
        // and its fragments start loading.
        RichFragmentListActivity screen = Robolectric.buildActivity(RichFragmentListActivity.class).setup().get();
        RecyclerView rows = allTab(screen).getView().findViewById(R.id.wealth_news_recyclerView);
        // Both manuscripts must be on screen before either more-dialog is opened. One is used for
        // the state check and the other for the delete.
        assertTrue(waitUntil(() -> item(rows, "夏粮收购进度过半") != null && item(rows, "郑州新增三条公交线路") != null, 8000));

        // one passed on to another editor (传稿中) offers only its record
        item(rows, "郑州新增三条公交线路").findViewById(R.id.img_more).performClick();
        // getLatestDialog returns the operations dialog that the more icon just showed. Only the
        // visibility of its buttons is checked.
        Dialog ops = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, ops.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.GONE, ops.findViewById(R.id.btn_one).getVisibility());
        assertEquals(View.VISIBLE, ops.findViewById(R.id.btn_record).getVisibility());
        ops.dismiss();

        // a new one (新建) can be deleted after confirming
        item(rows, "夏粮收购进度过半").findViewById(R.id.img_more).performClick();
        // The delete button does not delete at once. It adds a confirmation fragment tagged
        // TipsDialog4, which appears through the fragment manager and is therefore polled for.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertTrue(waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("TipsDialog4") != null, 2000));
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TipsDialog4");
        // right_tv is the confirming button of the TipsDialog family. The same id confirms the
        // send in the last test.
        confirm.getView().findViewById(R.id.right_tv).performClick();
        assertTrue(waitUntil(() -> "删除成功".equals(lastToast()), 8000));
        assertTrue(waitUntil(() -> item(rows, "夏粮收购进度过半") == null, 8000));
        // The other manuscript must still be listed after the reload, which shows that the delete
        // removed just one row.
        assertTrue(waitUntil(() -> item(rows, "郑州新增三条公交线路") != null, 8000));
    }

    @Test
    public void aSendTheServerRefusesKeepsThePickerOpen() {
        login("1001");
        RichFragmentListActivity screen = Robolectric.buildActivity(RichFragmentListActivity.class).setup().get();
        RecyclerView rows = allTab(screen).getView().findViewById(R.id.wealth_news_recyclerView);
        assertTrue(waitUntil(() -> item(rows, "夏粮收购进度过半") != null, 8000));
        item(rows, "夏粮收购进度过半").findViewById(R.id.img_more).performClick();
        // btn_one starts DraftSelectPersonListActivity as a plain activity, not for a result, so
        // getNextStartedActivity picks it up.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_one).performClick();
        DraftSelectPersonListActivity picker = open(shadowOf(screen).getNextStartedActivity(), DraftSelectPersonListActivity.class);
        RecyclerView people = picker.findViewById(R.id.reporterlist_recycleview);
        assertTrue(waitUntil(() -> item(people, "编辑部主任") != null, 8000));

        // the manuscript is deleted on another device before the send
        state(server).getAsJsonArray("manuscripts").remove(0);
        item(people, "编辑部主任").performClick();
        // Tapping a person first asks for confirmation in a fragment tagged TipsDialog, and the
        // send happens only when its right_tv is clicked.
        assertTrue(waitUntil(() -> picker.getSupportFragmentManager().findFragmentByTag("TipsDialog") != null, 2000));
        ((DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("TipsDialog")).getView().findViewById(R.id.right_tv).performClick();
        // The refusal is reported by toast, and the picker is then checked not to be finishing.
        assertTrue(waitUntil(() -> "传稿失败".equals(lastToast()), 8000));
        assertFalse(picker.isFinishing());
    }
}
