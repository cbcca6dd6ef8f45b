package dahe.cn.dahelive;

import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import dahe.cn.dahelive.view.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Shared by the tests that start from the 我的 tab: a logged-in user on
 * that tab, the screens its rows open, the picker's answer. Taps and waits are AccountTestSupport's
 * and NewsTestSupport's.
 */
public final class MineTestSupport {
    private MineTestSupport() {
    }

    /** The main screen on its 我的 tab with this user logged in, once the tab shows the user. */
    public static MainActivity mineTab(String userId) {
        NewsTestSupport.login(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View name = AccountTestSupport.mineTab(main).getView().findViewById(R.id.tv_headname);
        assertTrue(waitUntil(name::isShown, 8000));
        return main;
    }

    /** Taps a row of the 我的 tab once it shows (roles come from the server) and opens its screen. */
    public static <T extends Activity> T openRow(MainActivity main, int rowId, Class<T> type) {
        assertTrue(waitUntil(() -> main.findViewById(rowId).isShown(), 8000));
        AccountTestSupport.tap(main.findViewById(rowId));
        return open(AccountTestSupport.next(main), type);
    }

    /** Builds the activity an intent names, checking that it is the expected one. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity started for a result (its answer goes back with receiveResult). */
    public static ShadowActivity.IntentForResult nextForResult(Activity from, Class<?> type) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    /** Answers the picker the activity opened (PictureSelector) with these files. */
    public static void pick(Activity activity, LocalMedia... media) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker opened", picker);
        Intent data = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Arrays.asList(media)));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    /** A file on disk as the picker returns it. */
    public static LocalMedia media(String name, String mimeType, String content) throws IOException {
        File file = Files.createTempFile("pick", name).toFile();
        Files.write(file.toPath(), content.getBytes());
        file.deleteOnExit();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType(mimeType);
        media.setFileName(name);
        return media;
    }
}
