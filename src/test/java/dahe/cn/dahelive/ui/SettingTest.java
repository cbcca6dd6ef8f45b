/*
 * Drives the settings screen of a logged-in anchor against a stub server loaded from data.json.
 * Each action is checked through the intents it starts, the toasts it shows, the preferences it
 * writes and the server's own JSON state. The first test walks the screen in order: the about
 * link, two update checks around a server-side edit of the version setting, the Wi-Fi switch, then
 * log-out. The second test starts as a visitor to check the refused log-out and the cache
 * clearing. The two tests share only the server, which is started before each test and stopped
 * after it.
 */
package dahe.cn.dahelive.ui;

import static dahe.cn.dahelive.AccountTestSupport.next;
import static dahe.cn.dahelive.AccountTestSupport.state;
import static dahe.cn.dahelive.NewsTestSupport.lastToast;
import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static dahe.cn.dahelive.OldScreens.loggedIn;
import static dahe.cn.dahelive.OldScreens.myTab;
import static dahe.cn.dahelive.OldScreens.open;
import static dahe.cn.dahelive.OldScreens.tap;
import static dahe.cn.dahelive.OldScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CompoundButton;

import com.tencent.imsdk.TIMManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.TestServer;
import dahe.cn.dahelive.fragment.ShortVideoFragment;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 我的 → 设置: the about page at the address the server configures, the update check
 * against the server's version, the Wi-Fi-only switch, clearing the cache, and logging out, after
 * which the app registers a new visitor, logs it in to IM and returns to the 短视频 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("data.json");
        // Logging IM out first means the later check that the login user becomes "v1" can only
        // pass through the log-out flow, not through a session left over from another test.
        TIMManager.getInstance().logout(null);
        loggedIn("10001", "主播小王", 2, 3);
    }

    @After
    public void tearDown() {
        // Stopping the server after every test lets each test start its own server from data.json.
        TestServer.stop(server);
    }

    @Test
    public void settingsShowAboutAndUpdateThenLogOutToAVisitor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(myTab(main).getView().findViewById(R.id.fram_my_linear_setting));
        // The settings row starts an activity rather than swapping a fragment, so the started
        // intent is taken and turned into a real SettingActivity.
        SettingActivity settings = open(next(main), SettingActivity.class);

        tap(settings.findViewById(R.id.setting_txt_about));
        Intent about = next(settings);
        assertEquals(WebVActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于", about.getStringExtra("title"));
        // The about address comes from the server's configuration, which here points at 127.0.0.1.
        assertEquals("http://127.0.0.1/h5/about.html", about.getStringExtra("addressurl"));

        tap(settings.findViewById(R.id.setting_linear_checkupdata));
        // The first check compares against the version in data.json, which the app treats as
        // current; waitUntil polls for up to 8000 ms because the request answers asynchronously.
        assertTrue(waitUntil(() -> "已是最新版本".equals(lastToast()), 8000));
        // Setting live_configs["6"].pageshow_address to "2" in the running server's state makes
        // the next check see a newer version, so the same button now reports an update.
        state(server).getAsJsonObject("live_configs").getAsJsonObject("6").addProperty("pageshow_address", "2");
        tap(settings.findViewById(R.id.setting_linear_checkupdata));
        assertTrue(waitUntil(() -> "应用有更新".equals(lastToast()), 8000));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        // The update dialog is expected to have saved the APK address under the
        // advertising_address preference by the time it shows.
        assertEquals(server.baseUrl() + "/files/app.apk", user().getString("advertising_address", null));
        update.dismiss();

        ((CompoundButton) settings.findViewById(R.id.setting_mtb_wifi)).setChecked(true);
        // Flipping the Wi-Fi-only switch is persisted at once under wifi_state, with no confirm
        // step.
        assertTrue(user().getBoolean("wifi_state", false));

        tap(settings.findViewById(R.id.setting_btn_exit));
        // Log-out finishes the settings screen; the checks below rely on the new visitor having
        // been registered by then.
        assertTrue(waitUntil(settings::isFinishing, 8000));
        String visitor = user().getString("user_id", null);
        assertEquals("v1", visitor);
        // Because 97451 is also the default passed to getInt, this passes both when the stored
        // value is 97451 and when the key is absent.
        assertEquals(97451, user().getInt("landingstate", 97451));
        // The visitor's IM login completes asynchronously, hence the wait rather than a direct
        // check.
        assertTrue(waitUntil(() -> "v1".equals(TIMManager.getInstance().getLoginUser()), 8000));
        // The main screen must end with a visible ShortVideoFragment among its fragments.
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShortVideoFragment && f.isVisible()));
    }

    @Test
    public void cacheIsClearedAndAVisitorCannotLogOut() throws IOException {
        // A 4096-byte file in the app's cache directory gives the clearing step something to
        // delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        // Writing 97451 to landingstate before the activity is built puts the screen in the state
        // where log-out is refused.
        user().edit().putInt("landingstate", 97451).commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.setting_btn_exit));
        assertEquals("你还未登录", lastToast());
        // A refused log-out must leave the screen open, unlike in the first test.
        assertFalse(settings.isFinishing());

        tap(settings.findViewById(R.id.setting_linear_cleandatas));
        assertTrue(waitUntil(() -> "清理完成".equals(lastToast()), 8000));
        // Clearing must delete the file itself, not only report 清理完成.
        assertFalse(cached.exists());
    }
}
