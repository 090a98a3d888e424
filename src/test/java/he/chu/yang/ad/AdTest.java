/*
 * Robolectric tests for ad display: the banner on MainActivity with its dislike dialog, the ad
 * shown before a screen's hook runs, and the timed full-screen ad. Before each test, the static
 * AdConfig and AdActivity switches are reset so ads are on, nothing has been shown yet and the
 * timed ad waits 60 seconds, and then AdSdkHelper.init is called with null. After each test, ads
 * are turned off again. Because these switches are static, every test depends on that reset.
 */
package he.chu.yang.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import he.chu.yang.Tap;
import he.chu.yang.MainActivity;
import he.chu.yang.activity.GameTypeActivity;
import he.chu.yang.game.SingleGameActivity;

import java.time.Duration;

import mcvqsy.com.hzokjbifxt.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Before
    public void adsOn() {
        AdConfig.closeAd = false;
        AdConfig.adDisable = false;
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        AdActivity.firstShownTime = 0;
        AdActivity.showOnLaunch = false;
        // 60 000 ms, which the last test passes by advancing the clock 61 seconds.
        AdActivity.adDelayMillis = 60 * 1000;
        AdSdkHelper.init(null);
    }

    @After
    public void adsOff() {
        // lets ButterKnife's debounced clicks through again
        idle();
        AdConfig.adDisable = true;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void bannerLandsAndADislikedBannerIsRemoved() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        FrameLayout banner = main.findViewById(R.id.bannerView);
        assertEquals(1, banner.getChildCount());

        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the first child of the banner's view opens the dislike dialog, and picking the
        // first reason must empty the banner container.
        Dialog dislike = ShadowDialog.getLatestDialog();
        assertTrue(dislike instanceof DislikeDialog);
        ListView reasons = dislike.findViewById(R.id.lv_dislike_custom);
        reasons.performItemClick(null, 0, 0);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void showAdEndsInTheScreensHookAfterTheAdCloses() {
        GameTypeActivity screen = Robolectric.buildActivity(GameTypeActivity.class).setup().get();
        Tap.on(screen.findViewById(R.id.qib1));
        // the placeholder ad was shown and has closed itself, and then the screen's hook ran
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != null && !ad.isShowing());
        // The hook's effect is the start of SingleGameActivity, which must come after the closed
        // dialog.
        assertEquals(SingleGameActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withAdsOffTheHookRunsAtOnce() {
        // With closeAd set, the hook starts SingleGameActivity at once and no dialog is ever
        // created.
        AdConfig.closeAd = true;
        GameTypeActivity screen = Robolectric.buildActivity(GameTypeActivity.class).setup().get();
        Tap.on(screen.findViewById(R.id.qib1));
        assertEquals(SingleGameActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theTimedFullScreenAdComesOnlyAfterItsDelay() {
        ActivityController<GameTypeActivity> screen = Robolectric.buildActivity(GameTypeActivity.class).setup();
        // A pause and resume before the delay has passed must not show any ad.
        screen.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());

        // Advancing 61 seconds passes the 60-second delay set in adsOn, so the next resume shows a
        // dialog once the looper is idled.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        screen.pause().resume();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() != null);
    }
}
