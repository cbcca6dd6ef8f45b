/*
 * Covers the share sheet on a story page, the poster screen and its BillDialog, and the poster
 * list behind the home logo. setUp and tearDown reset UMShareAPI's test outcome on both sides of
 * the server start and stop, so one test's share result never reaches another.
 * ShareAction.lastPlatform and lastShared report what the share layer last sent out. installWeChat
 * adds a package named com.tencent.mm and makes shares succeed. Points for the day's first share
 * arrive as a toast once the server has been told of the share; for a guest nothing is reported to
 * the server.
 */
package dahe.cn.dahelive.dialog;

import static dahe.cn.dahelive.NewsTestSupport.item;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.login;
import static dahe.cn.dahelive.NewsTestSupport.nextTapAllowed;
import static dahe.cn.dahelive.NewsTestSupport.settle;
import static dahe.cn.dahelive.NewsTestSupport.story;
import static dahe.cn.dahelive.NewsTestSupport.texts;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.view.activity.ImgPreviewActivity;
import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.activity.NewsOrVideoPosterActivity;
import dahe.cn.dahelive.view.activity.PostersListActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import stubserver.StubServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/**
 * A story's share sheet shares it to WeChat (the day's first share earns points) or
 * makes posters of it, which are saved to the album or shared as an image; the home logo lists the
 * server's posters.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The toast a logged-in user sees only for the day's first reported share.
     */
    private static final String POINTS = "恭喜您今日完成首次分享内容任务，获得5积分";
    private StubServer server;

    /**
     * Resets the outcome first, so a success set by an earlier test does not carry over.
     */
    @Before
    public void setUp() {
        UMShareAPI.setTestOutcome(false, null);
        server = TestServer.start("data.json");
    }

    @After
    public void tearDown() {
        UMShareAPI.setTestOutcome(false, null);
        TestServer.stop(server);
    }

    /** WeChat on the phone, and the share service (the Umeng stand-in) reporting success. */
    private static void installWeChat() {
        // The app checks for this package name to decide whether WeChat is installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        UMShareAPI.setTestOutcome(true, null);
    }

    private static Dialog openSheet(NewsDetailActivity story) {
        // Clears the double-tap guard, so the second sheet a test opens is not dropped as a repeat
        // tap.
        nextTapAllowed();
        story.findViewById(R.id.ll_share).performClick();
        settle(50);
        // Assumes the tap added a DialogFragment tagged "share"; without it the cast target is
        // null and this line throws.
        return ((DialogFragment) story.getSupportFragmentManager().findFragmentByTag("share")).getDialog();
    }

    @Test
    public void storySharedToWeChatEarnsTheDaysPointsOnce() {
        login("1003");
        installWeChat();
        NewsDetailActivity story = story(10086);
        Dialog sheet = openSheet(story);
        sheet.findViewById(R.id.ll_weixin).performClick();

        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform());
        assertEquals("http://127.0.0.1/news/10086.html", ((UMWeb) ShareAction.lastShared()).getUrl());
        // The points toast arrives only after the server reply, and the sheet has closed by then.
        assertTrue(waitUntil(() -> !sheet.isShowing() && POINTS.equals(lastToast()), 8000));

        // Clears toasts so that the null check below cannot be satisfied by the first share's
        // toast.
        ShadowToast.reset();
        openSheet(story).findViewById(R.id.ll_weixin_circle).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastPlatform());
        // A second share on the same day goes out, but within 1 s it brings no toast.
        settle(1000);
        assertNull(lastToast());
    }

    @Test
    public void withoutWeChatTheSheetStaysAndAGuestsShareEarnsNothing() {
        // No login and no WeChat: a guest on a phone without it.
        NewsDetailActivity story = story(10086);
        Dialog sheet = openSheet(story);
        // Keeps the last shared object, so assertSame can show that the tap shared nothing.
        Object before = ShareAction.lastShared();
        sheet.findViewById(R.id.ll_weixin).performClick();
        assertEquals("请先安装微信后重试", lastToast());
        assertTrue(sheet.isShowing());
        assertSame(before, ShareAction.lastShared());

        // a guest's share goes out but is not reported; the first share after login still earns
        installWeChat();
        // The same sheet is still open. The share goes out now, but a guest's share earns nothing.
        sheet.findViewById(R.id.ll_weixin).performClick();
        settle(1000);
        assertNotEquals(POINTS, lastToast());
        // After login, the first reported share of the day still earns the points.
        login("1003");
        openSheet(story).findViewById(R.id.ll_weixin).performClick();
        assertTrue(waitUntil(() -> POINTS.equals(lastToast()), 8000));
    }

    /**
     * The poster dialog (BillDialog) of a poster screen, once the server's cover and QR code have
     * loaded and its four templates, captured one by one, are in the banner.
     */
    private static Dialog bill(Intent toPoster) {
        // Building the activity requests the poster data from the server. The "bill" fragment is
        // shown only once that data has arrived.
        NewsOrVideoPosterActivity poster = Robolectric.buildActivity(NewsOrVideoPosterActivity.class, toPoster).setup().get();
        assertTrue(waitUntil(() -> poster.getSupportFragmentManager().findFragmentByTag("bill") != null, 8000));
        Dialog bill = ((DialogFragment) poster.getSupportFragmentManager().findFragmentByTag("bill")).getDialog();
        // Advances the looper clock in 100 ms steps, up to 20 steps or 2 s, so that delayed work
        // runs until the loading view is gone.
        for (int i = 0; i < 20 && bill.findViewById(R.id.iv_loading).getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(4, ((Banner) bill.findViewById(R.id.banner_bill)).getRealCount());
        // behind the banner: the server's cover, blurred
        assertTrue(((ImageView) bill.findViewById(R.id.iv_bill_bg)).getDrawable() instanceof BitmapDrawable);
        return bill;
    }

    @Test
    public void posterOfTheStoryIsDrawnFromTheServersCoverAndSavedOrShared() {
        installWeChat();
        NewsDetailActivity story = story(10086);
        // The poster row only starts the poster screen; the test builds that screen itself from
        // the captured intent.
        openSheet(story).findViewById(R.id.poster_ll).performClick();
        Intent toPoster = shadowOf(story).getNextStartedActivity();
        assertEquals(NewsOrVideoPosterActivity.class.getName(), toPoster.getComponent().getClassName());
        // The type and id extras are strings here, although story() put the id in as an int.
        assertEquals("1", toPoster.getStringExtra("type"));
        assertEquals("10086", toPoster.getStringExtra("id"));

        Dialog bill = bill(toPoster);
        // Saving shows a toast, inserts the image into the shared MediaStore images collection and
        // closes the dialog.
        bill.findViewById(R.id.iv_share_save).performClick();
        assertEquals("已保存到相册", lastToast());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(story.getContentResolver()).getInsertStatements();
        // Only the latest insert is checked, because the content resolver may have recorded
        // earlier ones.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(inserts.size() - 1).getUri());
        assertFalse(bill.isShowing());

        // The first dialog is closed, so the poster screen is built again before the image share.
        bill(toPoster).findViewById(R.id.iv_share_wx_friend).performClick();
        assertTrue(ShareAction.lastShared() instanceof UMImage);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastPlatform());
    }

    @Test
    public void posterThatTheServerCannotMakeSaysSo() {
        // With the server stopped before the screen is built, the poster request fails and the
        // screen shows a toast instead of a dialog.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsOrVideoPosterActivity.class)
                .putExtra("type", "1").putExtra("id", "10086");
        Robolectric.buildActivity(NewsOrVideoPosterActivity.class, intent).setup();
        assertTrue(waitUntil(() -> "海报生成失败,请稍后重试".equals(lastToast()), 8000));
    }

    @Test
    public void homeLogoListsTheServersPostersAndOpensOneLarge() {
        // TestServer.start has cleared SPUtils, so the flag is set after that and before the main
        // screen is built.
        SPUtils.getInstance().put("showNotificationDialog", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_logo).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        PostersListActivity list = Robolectric.buildActivity(PostersListActivity.class, toList).setup().get();
        View grid = list.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(() -> item(grid, "晚安河南") != null, 8000));
        assertTrue(texts(grid).containsAll(Arrays.asList("早安河南", "晚安河南", "二十四节气·小满")));

        // Tapping the row for 晚安河南 starts the large view at that poster's place in the list.
        item(grid, "晚安河南").performClick();
        Intent large = shadowOf(list).getNextStartedActivity();
        assertEquals(ImgPreviewActivity.class.getName(), large.getComponent().getClassName());
        // Index 1, because 晚安河南 is second in the server's order: morning, night, solar term.
        assertEquals(1, large.getIntExtra("index", 0));
        String files = server.baseUrl() + "/files/";
        // The large view gets every poster's URL in server order, each under the server's /files/
        // path.
        assertEquals(Arrays.asList(files + "poster_morning.jpg", files + "poster_night.jpg", files + "poster_solar_term.jpg"),
                large.getSerializableExtra("imgUrlList"));
    }
}
