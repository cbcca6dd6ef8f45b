package dahe.cn.dahelive.view.activity.broke;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.MineTestSupport.media;
import static dahe.cn.dahelive.MineTestSupport.mineTab;
import static dahe.cn.dahelive.MineTestSupport.nextForResult;
import static dahe.cn.dahelive.MineTestSupport.open;
import static dahe.cn.dahelive.MineTestSupport.openRow;
import static dahe.cn.dahelive.MineTestSupport.pick;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.adapter.broke.UploadBrokeAdapter;
import dahe.cn.dahelive.view.bean.UploadMedia;
import stubserver.StubServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A tip-off (爆料). 我的 → 我的爆料 lists my tip-offs; 我要爆料 opens the upload screen,
 * the picked photo and video go up one after the other (the video with an upload signature), the
 * tip-off is saved with them in order, and the list shows it on return; its page shows the files.
 * No title, or a file that failed, keeps it from being sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BrokeNewsTest {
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

    private BrokeNewsListActivity myTipOffs() {
        MainActivity main = mineTab("1003");
        BrokeNewsListActivity list = openRow(main, R.id.wr_my_broke, BrokeNewsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> item(rows, "金水路积水严重") != null, 8000));
        return list;
    }

    private static boolean allUploaded(RecyclerView grid, int files) {
        // the picked files are all 上传成功 (state 2: their cells drop the 等待上传 / 上传中 / 上传失败 overlay)
        List<UploadMedia> picked = ((UploadBrokeAdapter) grid.getAdapter()).getData();
        return picked.size() == files && picked.stream().allMatch(m -> m.getUploadState() == 2);
    }

    @Test
    public void photoAndVideoAreUploadedSavedAndListed() throws Exception {
        BrokeNewsListActivity list = myTipOffs();
        list.findViewById(R.id.send_broke_btn).performClick();
        ShadowActivity.IntentForResult toUpload = nextForResult(list, UploadBrokeNewsActivity.class);
        UploadBrokeNewsActivity upload = open(toUpload.intent, UploadBrokeNewsActivity.class);

        RecyclerView grid = upload.findViewById(R.id.upload_recycleview);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        pick(upload, media("a.jpg", "image/jpeg", "photo"), media("b.mp4", "video/mp4", "video"));
        assertTrue(waitUntil(() -> allUploaded(grid, 2), 10000));

        ((EditText) upload.findViewById(R.id.title_edit)).setText("桥下涵洞积水");
        upload.findViewById(R.id.save_btn).performClick();
        assertTrue(waitUntil(() -> "上传成功".equals(lastToast()), 8000));
        // the screen closes a second after the toast
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(upload.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        shadowOf(list).receiveResult(toUpload.intent, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> item(rows, "桥下涵洞积水") != null, 8000));
        // the server keeps both files in the picked order, photo (type 2) then video (type 1), and
        // the tip-off's page shows them
        JsonArray groups = state(server).getAsJsonArray("broke_groups");
        JsonArray files = groups.get(groups.size() - 1).getAsJsonObject().getAsJsonArray("brokeList");
        assertEquals(2, files.size());
        assertEquals(2, files.get(0).getAsJsonObject().get("fileType").getAsInt());
        assertEquals(1, files.get(1).getAsJsonObject().get("fileType").getAsInt());
        item(rows, "桥下涵洞积水").performClick();
        UploadBrokeNewsDetailsActivity details = open(next(list), UploadBrokeNewsDetailsActivity.class);
        RecyclerView shown = details.findViewById(R.id.file_recyelerview);
        assertTrue(waitUntil(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 2, 8000));
    }

    @Test
    public void saveIsRefusedWithoutTitleOrWhileAFileFailed() throws Exception {
        BrokeNewsListActivity list = myTipOffs();
        list.findViewById(R.id.send_broke_btn).performClick();
        UploadBrokeNewsActivity upload = open(nextForResult(list, UploadBrokeNewsActivity.class).intent, UploadBrokeNewsActivity.class);
        upload.findViewById(R.id.save_btn).performClick();
        assertEquals("标题不能为空", lastToast());

        // with the server gone the picked photo fails, and the tip-off cannot be sent
        server.stop();
        RecyclerView grid = upload.findViewById(R.id.upload_recycleview);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        pick(upload, media("a.jpg", "image/jpeg", "photo"));
        assertTrue(waitUntil(() -> texts(grid).contains("上传失败,点击重试"), 8000));
        ((EditText) upload.findViewById(R.id.title_edit)).setText("桥下涵洞积水");
        upload.findViewById(R.id.save_btn).performClick();
        assertEquals("请处理未上传成功的文件", lastToast());
        assertFalse(upload.isFinishing());
    }
}
