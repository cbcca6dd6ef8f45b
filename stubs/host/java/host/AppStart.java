// The host's part of starting the app: Robolectric stands in for the Android device that would run
// it. Run by the README's start command (mvn -B test -Dtest=AppStart ...); not part of the tests.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.bugly.beta.Beta;

import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.bean.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the stub server with the data file named by -Dstart.data, then the launcher activity (or
 * the activity named by -Dstart.activity, with -Dstart.extras=key=value,key=value as string
 * extras), does what the user and the device would do on the way (grants the manifest's
 * permissions, taps the positive button of a dialog that asks for consent, lets time pass, opens
 * each activity the app starts) and saves a PNG of the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0, new File(System.getProperty("start.data", "stubs/server/data.json")));
        System.setProperty("dahelive.api.server", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
            // a device names the app's process after its package (/proc/<pid>/cmdline), where Bugly
            // looks for the process to start its upgrade module in; the host's process has no entry
            Beta.initProcessName = String.valueOf(Process.myPid());
            logIn(System.getProperty("start.user", ""), server.baseUrl());
            Intent intent = firstIntent(app);
            Activity current = launch(intent);
            // follow the app for a minute of device time; network replies and java.util.Timer
            // ticks come on real threads, so real time passes too
            for (int second = 0; second < 60; second++) {
                acceptConsent(current);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(250);
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    current = launch(next);
                }
            }
            File png = new File("target/start-screen.png").getAbsoluteFile();
            save(current, png);
            System.out.println("Reached " + current.getClass().getName() + "; screen saved to " + png);
        } finally {
            server.stop();
        }
    }

    /** -Dstart.user=<user_id>: the account of that id in the data file is logged in, as after a login. */
    private static void logIn(String userId, String serverUrl) throws Exception {
        if (userId.isEmpty()) {
            return;
        }
        String data = new String(Files.readAllBytes(Paths.get(System.getProperty("start.data", "stubs/server/data.json"))), StandardCharsets.UTF_8)
                .replace("\"/files/", "\"" + serverUrl + "/files/"); // as the server names its files
        for (JsonElement account : JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("accounts")) {
            if (userId.equals(account.getAsJsonObject().get("user_id").getAsString())) {
                UserManager.saveUserInfo(new Gson().fromJson(account, LoginInfo.class));
            }
        }
    }

    private static Intent firstIntent(Application app) {
        String activity = System.getProperty("start.activity");
        Intent intent;
        if (activity == null || activity.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(app, activity));
        }
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // -Dstart.bean=key=<class>:<json>: a Serializable bean extra, as a caller hands it on
        String bean = System.getProperty("start.bean", "");
        int eq = bean.indexOf('=');
        int colon = bean.indexOf(':', eq);
        if (eq > 0 && colon > eq) {
            try {
                intent.putExtra(bean.substring(0, eq), (Serializable) new Gson().fromJson(bean.substring(colon + 1),
                        Class.forName(bean.substring(eq + 1, colon))));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("start.bean: no class " + bean.substring(eq + 1, colon), e);
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the positive button ("right_tv") of a consent dialog the activity shows. */
    private static void acceptConsent(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        int id = activity.getResources().getIdentifier("right_tv", "id", activity.getPackageName());
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null && id != 0) {
                View button = fragment.getView().findViewById(id);
                if (button != null) {
                    button.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
    }

    private static void save(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
