package dahe.cn.dahelive;

import static dahe.cn.dahelive.NewsTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.fragment.MineFragment;
import stubserver.StubServer;

/**
 * Shared by the login, real-name and settings tests: the 我的 tab, the next
 * screen an activity opens, the server's record of what it sent and stored.
 */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Switches the main screen to its 我的 tab and returns the tab's fragment. */
    public static MineFragment mineTab(MainActivity main) {
        tap(((android.view.ViewGroup) main.findViewById(R.id.bottom_nav)).getChildAt(3));
        return (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
    }

    /** The next activity this one starts (replies arrive on real threads), or fails. */
    public static Intent next(Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue("nothing started from " + activity.getClass().getSimpleName(),
                waitUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null, 8000));
        return next.get();
    }

    /**
     * A user's tap, with time since the last one: ButterKnife's click debouncing (a static flag
     * re-armed by a main-looper post that a finished test may have dropped) and CommonUtils'
     * double-tap guard let it through; then the main looper runs.
     */
    public static void tap(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        NewsTestSupport.nextTapAllowed();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets device time pass (snackbars, dialogs' delayed work). */
    public static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The code the server sent by SMS to a phone ("login_codes" or "house_codes"), once sent. */
    public static String smsCode(StubServer server, String kind, String phone) {
        AtomicReference<String> code = new AtomicReference<>();
        assertTrue("no code sent to " + phone, waitUntil(() -> {
            synchronized (state(server)) {
                JsonObject codes = state(server).getAsJsonObject(kind);
                code.set(codes == null || !codes.has(phone) ? null : codes.get(phone).getAsString());
            }
            return code.get() != null;
        }, 8000));
        return code.get();
    }

    /** The server's record of an account. */
    public static JsonObject account(StubServer server, String userId) {
        for (JsonElement e : state(server).getAsJsonArray("accounts")) {
            if (userId.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stub server's in-memory data: what it issued and what the app stored there. */
    public static JsonObject state(StubServer server) {
        try {
            Field field = StubServer.class.getDeclaredField("state");
            field.setAccessible(true);
            return (JsonObject) field.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
