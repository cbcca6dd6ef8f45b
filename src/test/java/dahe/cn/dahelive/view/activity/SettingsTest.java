/*
 * Drives the settings screen under Robolectric against a stub server that setUp starts from
 * data.json for each test. One test saves a user, opens the mine tab of MainActivity and follows
 * its settings entry into AppSettingActivity. It then checks that logout happens only on the
 * dialog's OK button, after which the mine tab shows its login entry again. The other test puts
 * files in the internal and external cache and an ADId preference, clears the cache through the
 * dialog, and then flips the autoplay switch.
 */
package dahe.cn.dahelive.view.activity;

import static dahe.cn.dahelive.AccountTestSupport.mineTab;
import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.tap;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import cn.cyvotor.library.widegts.XDRowLayout;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.bean.LoginInfo;
import dahe.cn.dahelive.view.fragment.MineFragment;
import stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Settings from 我的 (mine_setting -> AppSettingActivity): log out after confirming,
 * clear the cache (files and the shown-popup-ad record), the autoplay switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        SPUtils.getInstance().put("showNotificationDialog", false);
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so each test gets its own server from setUp.
        TestServer.stop(server);
    }

    /** Taps a button of the confirmation dialog that is showing. */
    private static void answer(int button) {
        // getLatestDialog is the most recently shown dialog; asserting it is showing makes the
        // test fail here rather than tap a button of a dialog that was already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(button));
    }

    @Test
    public void logOutAfterConfirmingAndMineOffersLoginAgain() {
        // Saving the user before MainActivity is built makes the mine tab render as logged in,
        // with the saved name in tv_headname.
        LoginInfo user = new LoginInfo();
        user.setUser_id("1003");
        user.setUser_name("郑州网友");
        UserManager.saveUserInfo(user);
        MineFragment mine = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        TextView name = mine.getView().findViewById(R.id.tv_headname);
        assertEquals("郑州网友", name.getText().toString());
        tap(mine.getView().findViewById(R.id.mine_setting));
        // The settings screen is built from the intent the mine tab actually started, taken with
        // next, so the entry point is tested too.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, next(mine.getActivity())).setup().get();

        tap(settings.findViewById(R.id.btn_login_out));
        assertEquals("确定退出登录吗", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_msg)).getText().toString());
        // Cancelling first proves the dialog alone changes nothing: the user stays logged in and
        // the screen stays open.
        answer(R.id.popup_cancel);
        assertTrue(UserManager.isLogin());
        assertFalse(settings.isFinishing());

        tap(settings.findViewById(R.id.btn_login_out));
        // Confirming must log out and finish the settings screen, and the mine tab, which is still
        // alive, must swap the user name for the login entry.
        answer(R.id.popup_ok);
        assertTrue(settings.isFinishing());
        assertFalse(UserManager.isLogin());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, name.getVisibility());
    }

    @Test
    public void clearCacheRemovesCachedFilesAndTheShownAdRecordAndAutoplaySwitches() throws Exception {
        // Without a mounted state getExternalCacheDir gives no directory to put the video file in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // No user is saved in this test, so the logout button must be hidden.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.btn_login_out).getVisibility());
        File cached = new File(settings.getCacheDir(), "image_manager_disk_cache/a.0");
        File external = new File(settings.getExternalCacheDir(), "video/start.mp4");
        // Each file sits in a subfolder, so clearing must remove nested files and folders on both
        // the internal and the external cache.
        for (File f : new File[]{cached, external}) {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1, 2, 3});
        }
        // Clearing the cache must remove the ADId key entirely, not just empty its value.
        SPUtils.getInstance().put("ADId", "bpop_7_epop,");

        tap(settings.findViewById(R.id.wrv_clear_cache));
        answer(R.id.popup_ok);
        // The cache's subfolders must go while getCacheDir itself remains a directory, and the row
        // then shows the new size as 0.0B.
        assertFalse(cached.exists() || cached.getParentFile().exists());
        assertFalse(external.exists());
        assertTrue(settings.getCacheDir().isDirectory());
        assertFalse(SPUtils.getInstance().contains("ADId"));
        assertEquals("缓存数据已经清空", lastToast());
        assertEquals("0.0B", ((XDRowLayout) settings.findViewById(R.id.wrv_clear_cache)).getRightText());

        // Autoplay reads true before the tap; afterwards the default true passed to getBoolean
        // keeps a missing key from passing the false check by accident.
        assertTrue(SPUtils.getInstance().getBoolean("autoPlay"));
        tap(settings.findViewById(R.id.switch_play_iv));
        assertFalse(SPUtils.getInstance().getBoolean("autoPlay", true));
    }
}
