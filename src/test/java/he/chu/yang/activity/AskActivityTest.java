/*
 * Drives the quiz screen through its option buttons and its previous and next controls. The
 * question on screen is identified by matching its rendered text against Question.getData(). One
 * test checks scoring, the locked and highlighted options after an answer, and that going back
 * restores an answered question. The other walks to both ends of the list, checks that the fourth
 * option hides when it is empty, and lets the timed full-screen ad run when the screen returns.
 */
package he.chu.yang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import he.chu.yang.Tap;
import he.chu.yang.ad.AdActivity;
import he.chu.yang.ad.AdConfig;
import he.chu.yang.ad.AdSdkHelper;
import he.chu.yang.entity.Question;

import java.time.Duration;

import mcvqsy.com.hzokjbifxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskActivityTest {
    /**
     * Indexed by answer letter: the letter minus 'A' picks the button. An answer of "C" gives 2,
     * which is optionC.
     */
    private static final int[] OPTIONS = {R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD};
    private AskActivity ask;

    private String text(int id) {
        return ((TextView) ask.findViewById(id)).getText().toString();
    }

    /** the question on screen, found by its text */
    private Question shown() {
        for (Question q : Question.getData()) {
            // The question field holds HTML, so it is rendered to plain text before it is compared
            // with the TextView.
            if (Html.fromHtml(q.Question).toString().equals(text(R.id.tvQuestion))) {
                return q;
            }
        }
        throw new AssertionError("not a question: " + text(R.id.tvQuestion));
    }

    /** the bound buttons debounce: let the main looper run after each tap */
    private void tap(int id) {
        Tap.on(ask.findViewById(id));
    }

    private int background(int id) {
        // Gives the drawable resource the background was created from, so highlight states can be
        // compared as resource ids.
        return shadowOf(ask.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void scoresRightAndWrongAndKeepsThemGoingBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskActivity.class).putExtra("type", 1);
        ask = Robolectric.buildActivity(AskActivity.class, intent).setup().get();
        Question first = shown();
        int right = OPTIONS[first.AnswerTrue.charAt(0) - 'A'];
        assertEquals("A : " + first.An1, text(R.id.optionA));
        tap(right);
        assertEquals("1", text(R.id.update_right));
        // After any answer all four options are locked, and the correct one carries the selected
        // background.
        assertEquals(R.mipmap.ask_item_double_sel, background(right));
        for (int id : OPTIONS) {
            assertFalse(ask.findViewById(id).isEnabled());
        }

        tap(R.id.tvNext);
        Question second = shown();
        assertTrue(ask.findViewById(R.id.optionA).isEnabled());
        int rightSecond = OPTIONS[second.AnswerTrue.charAt(0) - 'A'];
        // Takes A unless A is correct, otherwise B, so this tap is always a wrong answer.
        int wrong = rightSecond == R.id.optionA ? R.id.optionB : R.id.optionA;
        tap(wrong);
        assertEquals("1", text(R.id.update_rong));
        // A wrong pick leaves the tapped button on the normal background while the correct one is
        // still highlighted.
        assertEquals(R.mipmap.ask_item_double_nor, background(wrong));
        assertEquals(R.mipmap.ask_item_double_sel, background(rightSecond));

        tap(R.id.tvPre);
        assertEquals(first.ID, shown().ID);
        assertEquals(R.mipmap.ask_item_double_sel, background(right));
        assertFalse(ask.findViewById(right).isEnabled());
        // Returning to an answered question does not score it again: both counters stay at 1.
        assertEquals("1", text(R.id.update_right));
        assertEquals("1", text(R.id.update_rong));
    }

    @Test
    public void endsOfTheListAndAnEmptyFourthOption() {
        // A static field, so it is reset here rather than left over from an earlier test in the
        // same process.
        AdActivity.firstShownTime = 0;
        ActivityController<AskActivity> screen = Robolectric.buildActivity(AskActivity.class).setup();
        ask = screen.get();
        Question first = shown();
        tap(R.id.tvPre);
        assertEquals("已经是第一题了", ShadowToast.getTextOfLatestToast());
        assertEquals(first.ID, shown().ID);
        boolean sawThreeOptions = false;
        // Starting from the first question, size − 1 taps on next reach the last one; with 10
        // questions the loop taps 9 times.
        for (int i = 1; i < Question.getData().size(); i++) {
            tap(R.id.tvNext);
            boolean noD = shown().An4.isEmpty();
            sawThreeOptions |= noD;
            assertEquals(noD ? View.GONE : View.VISIBLE, ask.findViewById(R.id.optionD).getVisibility());
        }
        // The loop never checks the first question, so an empty fourth option there also counts.
        assertTrue(sawThreeOptions || first.An4.isEmpty());
        Question last = shown();
        tap(R.id.tvNext);
        assertEquals("已经是最后一题了", ShadowToast.getTextOfLatestToast());
        assertEquals(last.ID, shown().ID);

        // back after the ad delay: the timed full-screen ad shows, closes, and the last question stays
        AdConfig.closeAd = false;
        AdConfig.adDisable = false;
        AdSdkHelper.init(null);
        // Going a full second past the ad delay keeps the elapsed time clearly over the threshold
        // when the screen pauses and resumes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(AdActivity.adDelayMillis + 1000));
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Ads are switched off again at once so later tests do not meet them. The assertion then
        // needs a dialog that was shown and has since closed.
        AdConfig.adDisable = true;
        assertTrue(ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(last.ID, shown().ID);
    }
}
