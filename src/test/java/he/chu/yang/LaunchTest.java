/*
 * Robolectric tests that run app start-up against LoopbackApi's stub server. They check how the
 * served config answer changes the static AdConfig and AdActivity fields, the splash container and
 * the screen reached. Each test starts from fixed static values, serves an answer through a temp
 * data file or the default one, and runs StartApp.host(). It then inspects the returned
 * activities: the first holds the splash container and the last is expected to be MainActivity.
 * After each test the servers are stopped.
 */
package he.chu.yang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import he.chu.yang.ad.AdActivity;
import he.chu.yang.ad.AdConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import mcvqsy.com.hzokjbifxt.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private LoopbackApi api;

    @Before
    public void resetConfig() {
        AdConfig.closeAd = false;
        AdConfig.adDisable = false;
        AdConfig.isShowAd = true;
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        // The one-minute baseline lets tests see the answer's delay applied: 2 minutes with the
        // default data, 5 with adDelay "5".
        AdActivity.adDelayMillis = 60 * 1000;
    }

    @After
    public void stop() throws Exception {
        // Every test must have created api, or this throws.
        api.stop();
        AdConfig.adDisable = true;
    }

    /** Serves this answer to the app's default key, then starts the app until MainActivity. */
    private List<Activity> startWith(String answer) throws Exception {
        File data = File.createTempFile("api", ".json");
        // The answer is wrapped under queryConfigByKey and the app key, the shape the stub server
        // reads.
        Files.write(data.toPath(), ("{\"queryConfigByKey\": {\"mcvqsy.com.hzokjbifxt\": " + answer + "}}")
                .getBytes(StandardCharsets.UTF_8));
        // A second call replaces the previous server, so one test can start the app twice.
        if (api != null) {
            api.stop();
        }
        api = new LoopbackApi(data);
        return StartApp.host();
    }

    private static FrameLayout splash(List<Activity> passed) {
        return passed.get(0).findViewById(R.id.splash_container);
    }

    @Test
    public void startAppliesTheConfigClosesTheSplashAndShowsFourTabs() throws Exception {
        api = new LoopbackApi();
        List<Activity> passed = StartApp.host();

        assertEquals(2, passed.size());
        assertTrue(passed.get(1) instanceof MainActivity);
        // The splash activity finished itself after handing over.
        assertTrue(passed.get(0).isFinishing());
        // the splash was rendered into its container and closed itself
        assertEquals(View.VISIBLE, splash(passed).getVisibility());
        assertEquals(0, splash(passed).getChildCount());
        // This value comes from the default stub data.
        assertEquals(2 * 60 * 1000, AdActivity.adDelayMillis);
        assertTrue(AdConfig.isChannelValid());
        // the full-screen ad due on launch was shown on the first screen
        assertFalse(AdActivity.showOnLaunch);
        MainActivity main = (MainActivity) passed.get(1);
        assertEquals(4, ((QMUITabSegment) main.findViewById(R.id.tabs)).getTabCount());
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.bannerView)).getChildCount());
    }

    @Test
    public void closeAdFromTheServerSkipsTheSplash() throws Exception {
        // closeAd 1 skips the splash, which stays GONE.
        List<Activity> passed = startWith("{\"closeAd\": 1, \"vacation\": 0, \"obj\": {\"huawei\": \"1.0.9\"}}");
        assertTrue(AdConfig.closeAd);
        assertTrue(passed.get(1) instanceof MainActivity);
        assertEquals(View.GONE, splash(passed).getVisibility());
    }

    @Test
    public void adModeOverridesTheVacationAndHidesTheSplashForAValidChannel() throws Exception {
        List<Activity> passed = startWith("{\"closeAd\": 0, \"vacation\": 2, \"obj\": {\"huawei\": \"1.0.9\", \"adMode\": \"3\", \"adDelay\": \"5\"}}");
        // adMode "3" replaces the answer's vacation 2.
        assertEquals(AdConfig.VACATION_OFF_WORK_NOSPLASHAD, AdConfig.vacation);
        assertEquals(5 * 60 * 1000, AdActivity.adDelayMillis);
        assertFalse(AdConfig.isShowAd);
        assertEquals(View.GONE, splash(passed).getVisibility());
    }

    @Test
    public void withoutDataTheVacationComesFromTheAnswer() throws Exception {
        startWith("{\"closeAd\": 0, \"vacation\": 2, \"obj\": {\"adMode\": \"x\"}}");
        // A non-numeric adMode leaves the vacation from the answer, where 2 maps to
        // VACATION_HOLIDAY.
        assertEquals(AdConfig.VACATION_HOLIDAY, AdConfig.vacation);
        startWith("{\"closeAd\": 0, \"vacation\": 2}");
        assertFalse(AdConfig.closeAd);
    }

    @Test
    public void aFailingServerIsRetriedTwiceThenPassedBy() throws Exception {
        api = new LoopbackApi();
        // With 10 drops, more than the calls made, every request is reset. The 3 calls are the
        // first try plus two retries, and start-up still reaches MainActivity.
        api.drops.set(10);
        List<Activity> passed = StartApp.host();
        assertEquals(3, api.calls.get());
        assertTrue(passed.get(passed.size() - 1) instanceof MainActivity);
    }
}
