/*
 * Exercises the short-video upload from 我的 against a stub server. Its JSON state records each
 * uploaded file under uploads and each stored video under old_short_videos, which starts with 14
 * entries. chooseVideo writes an .mp4 file to the cache, opens the chooser from a freshly built
 * main screen and answers it with that file, so both upload tests begin with the same pick. The
 * tests then read the server state to see whether a file went up and a video row was stored. The
 * record screen's hand-off to the camera is checked on its own.
 */
package dahe.cn.dahelive.ui;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.OldScreens.answer;
import static dahe.cn.dahelive.OldScreens.loggedIn;
import static dahe.cn.dahelive.OldScreens.myTab;
import static dahe.cn.dahelive.OldScreens.open;
import static dahe.cn.dahelive.OldScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.fragment.MyFragment;
import dahe.cn.dahelive.smallvideo.shortvideo.choose.TCVideoChooseActivity;
import dahe.cn.dahelive.smallvideo.videorecord.TCVideoRecordActivity;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 我的 → 上传 picks a video file, gets an upload signature, uploads the file through the
 * video upload and hands its id and address to the server, where it waits for review (once approved,
 * it is in the uploader's 短视频); a refused signature stores nothing; 我的 → 拍摄 hands recording to
 * the camera, a cancelled one uploads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoUploadTest {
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

    /**
     * Builds a new MainActivity on every call and returns its 我的 tab; nothing is shared between
     * calls.
     */
    private static MyFragment my() {
        return myTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static TCVideoChooseActivity chooseVideo() throws IOException {
        // The file holds 20000 zero bytes; the later checks look only at the upload's result and
        // the stored address ending in .mp4.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[20000]);
        }
        MyFragment my = my();
        tap(my.getView().findViewById(R.id.tv_my_shortvideo_upload));
        TCVideoChooseActivity choose = open(next(my.getActivity()), TCVideoChooseActivity.class);
        // answer delivers RESULT_OK with the file's Uri to the chooser as the picked video, which
        // sets off the signature request and the upload.
        answer(choose, null, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return choose;
    }

    @Test
    public void chosenVideoIsUploadedForReview() throws IOException {
        TCVideoChooseActivity choose = chooseVideo();
        // Success is announced only after the server side has answered, so the state read below
        // happens after this wait.
        assertTrue(waitUntil(() -> "上传成功，等待审核".equals(lastToast()), 8000));
        assertTrue(choose.isFinishing());

        JsonObject state = state(server);
        JsonArray files = state.getAsJsonArray("uploads");
        // Taking the last entry assumes the newest upload sits at the end of the uploads array.
        JsonObject uploaded = files.get(files.size() - 1).getAsJsonObject();
        JsonArray videos = state.getAsJsonArray("old_short_videos");
        // A size of 15 means exactly one row was added to the 14 already there, so index 14 is the
        // new row.
        assertEquals(15, videos.size());
        JsonObject stored = videos.get(14).getAsJsonObject();
        assertEquals("10001", stored.get("user_id").getAsString());
        // The stored address must equal the fileUrl the upload returned, which shows the app
        // handed the upload's result to the server.
        assertEquals(uploaded.get("fileUrl").getAsString(), stored.get("short_video_url").getAsString());
        assertTrue(stored.get("short_video_url").getAsString().endsWith(".mp4"));
        // 0 is the status for a video still under review; the test then sets it to 1 itself to
        // play the reviewer.
        assertEquals(0, stored.get("audit_status").getAsInt());

        // approved on the server's side: then it is in the uploader's 短视频
        stored.addProperty("audit_status", 1);
        // The personal page is opened for author 10001, and page 1 of its pager is the 短视频 list.
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class,
                new Intent().putExtra("authoruserid", "10001")).setup().get();
        ((ViewPager) page.findViewById(R.id.personal_homepage_viewpager)).setCurrentItem(1);
        // The title is read from the server row, so the check does not depend on how the app named
        // the video.
        String title = stored.get("short_video_title").getAsString();
        assertTrue(waitUntil(() -> item(page.getWindow().getDecorView(), title) != null, 8000));
    }

    @Test
    public void refusedSignatureUploadsAndStoresNothing() throws IOException {
        // With user 99999 the signature is refused; the upload count is taken before choosing so
        // it can be compared afterwards.
        loggedIn("99999", "无名", 2, 3);
        int files = state(server).getAsJsonArray("uploads").size();
        TCVideoChooseActivity choose = chooseVideo();
        assertTrue(waitUntil(() -> "上传失败".equals(lastToast()), 8000));
        assertTrue(choose.isFinishing());
        // An unchanged count means no file reached the upload endpoint, and 14 means no video row
        // was stored.
        assertEquals(files, state(server).getAsJsonArray("uploads").size());
        assertEquals(14, state(server).getAsJsonArray("old_short_videos").size());
    }

    @Test
    public void recordingGoesToTheCameraAndACancelledOneUploadsNothing() {
        MyFragment my = my();
        tap(my.getView().findViewById(R.id.tv_my_shortvideo));
        TCVideoRecordActivity record = open(next(my.getActivity()), TCVideoRecordActivity.class);
        // The camera's cancel comes back with RESULT_CANCELED and no data; answer returns the
        // intent the record screen had started, which must be the system video-capture action.
        Intent camera = answer(record, null, Activity.RESULT_CANCELED, null);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        assertTrue(record.isFinishing());
        // Still 14 rows: a cancelled recording stores nothing.
        assertEquals(14, state(server).getAsJsonArray("old_short_videos").size());
    }
}
