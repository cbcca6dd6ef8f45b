package dahe.cn.dahelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dahe.cn.dahelive.fragment.MyFragment;
import dahe.cn.dahelive.ui.MainActivity;

/**
 * Shared by the older screens' tests: the "user_information" preferences they read,
 * taps through xUtils' @Event guard, taps on rows of BaseQuickAdapter lists, the 我的 tab of
 * ui.MainActivity, and a picture or video that a device app (gallery, camera) hands back.
 */
public final class OldScreens {
    private OldScreens() {
    }

    public static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_information", Context.MODE_PRIVATE);
    }

    /** A logged-in user as the older login screens store it (landingstate 8794). */
    public static void loggedIn(String id, String name, int roles, int audit) {
        user().edit().clear().putString("user_id", id).putString("user_sig", "sig-" + id).putString("user_name", name)
                .putString("user_head", "").putInt("user_roles", roles).putInt("audit_state", audit)
                .putInt("visitor_landing", 8794).putInt("landingstate", 8794).commit();
    }

    /** A user's tap: xUtils' @Event drops a tap within 300 ms of the one before (a static clock). */
    public static void tap(View view) {
        try {
            Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a view inside a list row (its touch listener finds the row and child under the finger). */
    public static void tapIn(RecyclerView list, View target) {
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        for (View v = target; v != list; v = (View) v.getParent()) {
            x += v.getLeft() - ((View) v.getParent()).getScrollX();
            y += v.getTop() - ((View) v.getParent()).getScrollY();
        }
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ui.MainActivity switched to its 我的 tab (a logged-in user). */
    public static MyFragment myTab(MainActivity main) {
        tap(main.findViewById(R.id.main_rbtn_my));
        return (MyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get();
    }

    /** Chooses an item of the latest list dialog (androidx AlertDialog.Builder.setItems). */
    public static void chooseItem(int index) {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small picture file, as a gallery returns it. */
    public static Uri picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }

    /** Answers the next activity that the screen started (a device app or one of ours) with a result. */
    public static Intent answer(Activity screen, Class<?> expected, int resultCode, Intent data) {
        Intent started = AccountTestSupport.next(screen);
        if (expected != null) {
            assertEquals(expected.getName(), started.getComponent().getClassName());
        }
        shadowOf(screen).receiveResult(started, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** Runs the activity that an intent names, as Android would start it. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
