/*
 * Checks the guess-the-director quiz: how question lists are built from the movie data, how the
 * quiz is opened from its tab, and how GuessActivity answers picks and navigates. The option list
 * is read from the laid-out RecyclerView rows and compared with each movie's director field. The
 * activity tests assume the quiz starts at movie 70 of DatabaseRepository.getChinaMovies() and
 * covers 100 movies, as the list-building test does.
 */
package he.chu.yang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import he.chu.yang.Tap;
import he.chu.yang.entity.DataModel;
import he.chu.yang.entity.GuessAddModel;
import he.chu.yang.entity.GuessModel;
import he.chu.yang.fragment.GuessFragment;
import he.chu.yang.util.DatabaseRepository;
import he.chu.yang.util.QuizUtils;
import he.chu.yang.util.Util;
import he.chu.yang.view.DialogAdd1;
import he.chu.yang.view.game.DialogTip;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import mcvqsy.com.hzokjbifxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A fixed screen size, so the option list lays out the four rows that pick() reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class GuessTest {
    private GuessActivity guess;
    private List<DataModel> movies;

    @Test
    public void guessListHoldsTheRightDirectorOnceAmongFour() {
        // Movies 70 to 169, one question each.
        List<DataModel> movies = DatabaseRepository.getChinaMovies().subList(70, 170);
        List<GuessModel> list = QuizUtils.buildGuessList(movies, 1);
        assertEquals(100, list.size());
        for (GuessModel model : list) {
            List<String> options = model.mAddGuessModel.options;
            assertEquals(4, new HashSet<>(options).size());
            // The director appears exactly once among four distinct options, at the index stored
            // as pos.
            assertEquals(1, Collections.frequency(options, model.mDataModel.getType()));
            assertEquals(model.mDataModel.getType(), options.get(model.mAddGuessModel.pos));
            assertEquals(model.mDataModel.getImg(), model.img);
        }
    }

    @Test
    public void aSecondDirectorAndTheTitleQuestionStillPointAtTheAnswer() {
        DataModel movie = new DataModel();
        movie.setTitle("无此片");
        // Two directors in one field: for type 1 the answer must be the first name, and both
        // builders must agree.
        movie.setType("甲导演,乙导演");
        List<DataModel> one = Collections.singletonList(movie);
        for (List<GuessModel> list : Arrays.asList(QuizUtils.buildGuessList(one, 1), Util.getGuess(one, 1))) {
            GuessAddModel options = list.get(0).mAddGuessModel;
            assertEquals("甲导演", options.options.get(options.pos));
        }
        // Type 2 asks for the title, and the four options must still be distinct and point at the
        // title.
        for (List<GuessModel> list : Arrays.asList(QuizUtils.buildGuessList(one, 2), Util.getGuess(one, 2))) {
            GuessAddModel options = list.get(0).mAddGuessModel;
            assertEquals(4, new HashSet<>(options.options).size());
            assertEquals("无此片", options.options.get(options.pos));
        }
    }

    @Test
    public void pictureOnTheTabOpensTheGame() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuessFragment fragment = new GuessFragment();
        // commitNow attaches the fragment at once, so its view exists for the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.requireView().findViewById(R.id.Hb_1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuessActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", -1));
    }

    private void open() {
        // visible() attaches the window so the option rows get laid out; the idle lets posted work
        // finish.
        guess = Robolectric.buildActivity(GuessActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        movies = DatabaseRepository.getChinaMovies();
    }

    private String title() {
        return ((TextView) guess.findViewById(R.id.tv_title)).getText().toString();
    }

    private void assertShows(int movie) {
        assertEquals("《" + movies.get(movie).getTitle() + "》电影导演是谁？", title());
    }

    private void tap(int id) {
        Tap.on(guess.findViewById(id));
    }

    /** taps the option that is (or is not) the shown movie's director */
    private void pick(int movie, boolean right) {
        RecyclerView options = guess.findViewById(R.id.recyclerView);
        assertEquals(4, options.getChildCount());
        for (int i = 0; i < 4; i++) {
            String name = ((TextView) options.getChildAt(i).findViewById(R.id.title)).getText().toString();
            // Compares the whole director field, so right picks the exact match and wrong picks
            // the first other row.
            if (name.equals(movies.get(movie).getType()) == right) {
                options.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    @Test
    public void rightPickOpensTheDialogThatGoesOnAndWrongPickDoesNot() {
        open();
        assertShows(70);
        pick(70, false);
        assertEquals("您猜错了", ShadowToast.getTextOfLatestToast());
        // A wrong pick shows a toast but not the dialog, and stays on the same movie.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogAdd1);
        assertShows(70);

        pick(70, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogAdd1);
        // Cancel closes the dialog without moving on; confirm goes to the next movie.
        dialog.findViewById(R.id.cancel).performClick();
        assertShows(70);
        pick(70, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(71);

        tap(R.id.qib_tip);
        // Confirming the tip dialog also moves on one movie.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogTip);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(72);
    }

    @Test
    public void endsOfTheList() {
        open();
        tap(R.id.qib_pre);
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        assertShows(70);
        // 99 taps go from movie 70 to 169, the last of the 100; one more tap shows the last-item
        // toast and stays.
        for (int i = 0; i < 99; i++) {
            tap(R.id.qib_next);
        }
        assertShows(169);
        tap(R.id.qib_next);
        assertEquals("已经是最后一个了", ShadowToast.getTextOfLatestToast());
        assertShows(169);
    }
}
