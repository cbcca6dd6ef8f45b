/*
 * Checks the app's base layer under Robolectric. It verifies that the application object is
 * reachable through its static accessors and that login state follows the saved user info and
 * resets on logout. It also checks how the state view covers content, handles retries and wraps a
 * page. Each test begins logged out because setUp clears the shared preferences.
 */
package dahe.cn.dahelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.concurrent.atomic.AtomicInteger;

import cn.cyvotor.library.widegts.stateview.StateView;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.bean.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The base the screens rest on: the Application, the login state that gates jobs, and the state
 * view that pages show over their content.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFrameworkTest {

    @Before
    public void setUp() {
        // SPUtils keeps its preferences across tests: start logged out
        SPUtils.getInstance().clear();
    }

    @Test
    public void applicationServesBothGenerationsOfCallers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // The old and new entry points must agree: MyApplication.getApplication returns the
        // running application, and getInstance returns the static mInstance field.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getApplication());
        assertSame(BaseApplication.getInstance(), BaseApplication.mInstance);
    }

    @Test
    public void loginStateFollowsTheSavedUserAndIsClearedOnLogout() {
        assertFalse(BaseApplication.isLogin());
        // When logged out, the user id reads as an empty string, not null.
        assertEquals("", BaseApplication.getUserId_2());
        LoginInfo info = new LoginInfo();
        info.setUser_id("42");
        // Saving a user with an id is enough for isLogin to become true.
        UserManager.saveUserInfo(info);
        assertTrue(BaseApplication.isLogin());
        assertEquals("42", BaseApplication.getUserId_2());
        BaseApplication.clearLoginInfo();
        assertFalse(BaseApplication.isLogin());
    }

    @Test
    public void stateViewCoversTheContentAndRetries() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        StateView stateView = StateView.inject(content);
        stateView.setEmptyResource(R.layout.base_empty);
        stateView.setNoNetWorkResource(R.layout.base_no_network);
        AtomicInteger retries = new AtomicInteger();
        stateView.setOnRetryClickListener(retries::incrementAndGet);

        // An injected state view starts hidden until a show method is called.
        assertEquals(View.GONE, stateView.getVisibility());
        stateView.showEmpty();
        assertEquals(View.VISIBLE, stateView.getVisibility());
        // The empty layout's first child is a FrameLayout whose first child holds the fixed empty
        // text.
        assertEquals("暂无数据", ((TextView) ((FrameLayout) stateView.getChildAt(0)).getChildAt(0)).getText().toString());
        // the empty page does not retry; the no-network page does, and gives way to the content
        stateView.getChildAt(0).performClick();
        assertEquals(0, retries.get());
        // showNoNetwork returns the page it shows, so clicking that page counts one retry and
        // hides the state view again.
        stateView.showNoNetwork().performClick();
        assertEquals(1, retries.get());
        assertEquals(View.GONE, stateView.getVisibility());
    }

    @Test
    public void stateViewWrapsALinearLayoutSoItCanCoverIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        LinearLayout page = new LinearLayout(activity);
        content.addView(page);
        StateView stateView = StateView.inject((View) page);
        // The state view and the page must end up under the same FrameLayout parent, so the state
        // view can overlay the linear layout rather than be stacked inside it.
        assertTrue(stateView.getParent() instanceof FrameLayout);
        assertSame(stateView.getParent(), page.getParent());
    }
}
