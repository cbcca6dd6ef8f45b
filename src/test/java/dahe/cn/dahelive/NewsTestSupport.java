package dahe.cn.dahelive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.DoubleUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.bean.LoginInfo;
import dahe.cn.dahelive.view.fragment.HomeFragment;
import dahe.cn.dahelive.view.fragment.home.IndexWealthNewsFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared by the home, city, news, comment and share tests: waiting on replies that arrive on real
 * threads, finding what a screen shows, a logged-in user, a story page.
 */
public final class NewsTestSupport {
    private NewsTestSupport() {
    }

    /** Idles the main looper until the condition holds; false after the timeout. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Idles for a while so late replies arrive (used to check that nothing happens). */
    public static void settle(long ms) {
        waitUntil(() -> false, ms);
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The text of a screen's TextView. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list item (child of the nearest RecyclerView) showing exactly this text, or null. */
    public static View item(View root, String text) {
        View label = withText(root, text);
        while (label != null && !(label.getParent() instanceof RecyclerView)) {
            label = label.getParent() instanceof View ? (View) label.getParent() : null;
        }
        return label;
    }

    /** Scrolls the list until a row shows this text (rows off the screen are not laid out). */
    public static boolean shown(RecyclerView list, String text) {
        int[] position = {0};
        return waitUntil(() -> {
            if (item(list, text) != null) {
                return true;
            }
            int count = list.getAdapter().getItemCount();
            list.scrollToPosition(count == 0 ? 0 : position[0]++ % count);
            return false;
        }, 8000);
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    public static View withText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, plain or with a custom view (blankj's ToastUtils), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        List<String> shown = toast.getView() == null ? new ArrayList<>() : texts(toast.getView());
        return shown.isEmpty() ? null : String.join("", shown);
    }

    /**
     * Lets the next tap on a double-tap-guarded button through: CommonUtils, the picture
     * picker (DoubleUtils) and xUtils' @Event clicks keep the last tap time across tests (whose
     * clocks restart), and taps within 500 / 800 / 300 ms of it are ignored.
     */
    public static void nextTapAllowed() {
        try {
            for (Class<?> guard : new Class<?>[]{CommonUtils.class, DoubleUtils.class,
                    Class.forName("org.xutils.view.EventListenerManager$DynamicHandler")}) {
                Field lastClick = guard.getDeclaredField("lastClickTime");
                lastClick.setAccessible(true);
                lastClick.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The 首页 tab of the main screen. */
    public static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    /** The news list of the home tab's 热门 page. */
    public static RecyclerView hotFeed(MainActivity main) {
        return home(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexWealthNewsFragment).findFirst().get()
                .getView().findViewById(R.id.wealth_news_recyclerView);
    }

    /** A story page (NewsDetailActivity) once its counts have come from the server. */
    public static NewsDetailActivity story(int newsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("id", newsId).putExtra("url", "http://127.0.0.1/news/" + newsId + ".html").putExtra("type", 1);
        NewsDetailActivity story = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        if (!waitUntil(() -> story.findViewById(R.id.zan_num).getVisibility() == View.VISIBLE, 8000)) {
            throw new AssertionError("no counts for story " + newsId);
        }
        return story;
    }

    public static void login(String userId) {
        LoginInfo info = new LoginInfo();
        info.setUser_id(userId);
        UserManager.saveUserInfo(info);
    }
}
