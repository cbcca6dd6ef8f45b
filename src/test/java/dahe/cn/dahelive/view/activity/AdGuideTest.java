/*
 * Opens the start ad and the guide screens directly and drives their timers by idling
 * Robolectric's main looper. ad() builds AdActivity with the image name as an extra.
 * assertOpensMainScreen checks that the next started activity is MainActivity and that the screen
 * is finishing. Preferences are cleared before each test so no saved value carries over.
 */
package dahe.cn.dahelive.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.ImgUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start's older steps that nothing in the program starts, opened as the host would: the start
 * ad (AdActivity: saved image, "跳过 Ns" countdown, main screen after 3 s or on skip) and the guide
 * (GuideActivity: pages, "立即体验" on the last one opens the main screen).
 */
@RunWith(RobolectricTestRunner.class)
public class AdGuideTest {

    @Before
    public void clearPreferences() {
        // Clears the whole default SPUtils store, not only keys these screens use.
        SPUtils.getInstance().clear();
    }

    private static AdActivity ad(String imagePath) {
        // Only the file name is passed; AdActivity loads the saved image by that name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra("start_ad_imgpath", imagePath);
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    private static void assertOpensMainScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void adShowsTheSavedImageCountsDownThenOpensTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The 8×8 bitmap is saved under the same name that is then passed to ad(), so the
        // ImageView gets a drawable.
        ImgUtils.saveImage(app, "start_ad.png", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        AdActivity ad = ad("start_ad.png");
        assertNotNull(((ImageView) ad.findViewById(R.id.image)).getDrawable());
        TextView skip = ad.findViewById(R.id.btn_txt);
        // The countdown starts at 3s, and each second of looper time lowers it by one.
        assertEquals("跳过 3s", skip.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 2s", skip.getText().toString());
        // After one second nothing has been started yet.
        assertNull(shadowOf(ad).getNextStartedActivity());
        // Two more seconds reach the 3 s mark, at which the main screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpensMainScreen(ad);
    }

    @Test
    public void skipWithoutASavedImageOpensTheMainScreenOnce() {
        AdActivity ad = ad("missing.png");
        // A missing file leaves the image empty, but the skip button still works.
        assertNull(((ImageView) ad.findViewById(R.id.image)).getDrawable());
        ad.findViewById(R.id.btn_txt).performClick();
        assertOpensMainScreen(ad);
        // the 3 s timer does not open it a second time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void guideShowsTryNowOnTheLastPageOnly() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        TextView tryNow = guide.findViewById(R.id.guide_txt);
        // The guide has three pages, and the button stays hidden on pages 0 and 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, tryNow.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, tryNow.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, tryNow.getVisibility());
        tryNow.performClick();
        assertOpensMainScreen(guide);
    }
}
