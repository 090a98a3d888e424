/*
 * Robolectric test for the home tab's start button, whose target depends on the card centred in
 * the RecyclerCoverFlow. At position 0 the qib1 image shows zd1_3 and start opens
 * ChessGameActivity. After scrolling to position 1 the image shows zd1_6 and start opens
 * AskActivity with type 1.
 */
package he.chu.yang.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import he.chu.yang.MainActivity;
import he.chu.yang.activity.AskActivity;
import he.chu.yang.activity.ChessGameActivity;
import he.chu.yang.view.RecyclerCoverFlow;

import mcvqsy.com.hzokjbifxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Clicks start, idles the main looper so the launch is recorded, and returns the started
     * Intent.
     */
    private Intent start(MainActivity main) {
        main.findViewById(R.id.qib_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startButtonOpensTheCentredCardsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView under = main.findViewById(R.id.qib1);
        assertEquals(R.mipmap.zd1_3, shadowOf(under.getDrawable()).getCreatedFromResId());
        assertEquals(ChessGameActivity.class.getName(), start(main).getComponent().getClassName());

        RecyclerCoverFlow flow = main.findViewById(R.id.rcf);
        // The qib1 image follows the centred card, so it changes only once the scroll has been
        // processed on the looper.
        flow.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.zd1_6, shadowOf(under.getDrawable()).getCreatedFromResId());
        Intent ask = start(main);
        assertEquals(AskActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(1, ask.getIntExtra("type", -1));
    }
}
