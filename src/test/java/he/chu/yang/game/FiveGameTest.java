/*
 * Drives the five-in-a-row screens under Robolectric: first the type screen's buttons, then
 * two-player and single-player games played by touch events on the board view. Taps are turned
 * into pixel positions from the view's width. Results are read back from the state text and from
 * the board array, indexed [row][col], where 0 is empty, 1 black and 2 white. The computer tests
 * set up a position by writing stones straight into that array and then make one real tap, so they
 * rely on the view playing on the same array it hands out.
 */
package he.chu.yang.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import he.chu.yang.Tap;
import he.chu.yang.activity.GameTypeActivity;
import he.chu.yang.ad.AdConfig;
import he.chu.yang.fragment.FiveFragment;
import mcvqsy.com.hzokjbifxt.R;

@RunWith(RobolectricTestRunner.class)
public class FiveGameTest {
    /**
     * Set by each game test; typeScreenOpensEachGame leaves it null because it never touches the
     * board.
     */
    private FightGameActivity game;

    /**
     * Runs before every test; the flag is static, so it stays set for every activity built later
     * in the same process.
     */
    @Before
    public void adsOff() {
        AdConfig.closeAd = true;
    }

    /**
     * Takes the oldest intent off Robolectric's queue of started activities, so consecutive calls
     * see consecutive launches; with nothing started, getNextStartedActivity gives null and this
     * throws.
     */
    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static void click(Activity activity, int id) {
        Tap.on(activity.findViewById(id));
    }

    /**
     * Sends a down and an up at the centre of the cell, with the same time and point, so the view
     * sees a tap without movement. Columns map to x and rows to y: with a width of 600 and SIZE 15
     * the gap is 40, and row 5, col 7 lands at x 300, y 220.
     */
    private void tap(int row, int col) {
        FiveBoardView view = game.findViewById(R.id.five_board);
        float gap = view.getWidth() / (float) FiveBoardView.SIZE;
        long now = SystemClock.uptimeMillis();
        float x = (col + 0.5f) * gap, y = (row + 0.5f) * gap;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String state() {
        return ((TextView) game.findViewById(R.id.tv_state)).getText().toString();
    }

    private int[][] board() {
        return game.boardView.getBoard();
    }

    @Test
    public void typeScreenOpensEachGame() {
        GameTypeActivity type = Robolectric.buildActivity(GameTypeActivity.class).setup().get();
        FiveFragment fragment = new FiveFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        type.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.qib_start).performClick();
        assertEquals(GameTypeActivity.class.getName(), nextStarted());
        click(type, R.id.qib1);
        assertEquals(SingleGameActivity.class.getName(), nextStarted());
        click(type, R.id.qib2);
        assertEquals(FightGameActivity.class.getName(), nextStarted());
        click(type, R.id.qib_back);
        assertTrue(type.isFinishing());
    }

    @Test
    public void fiveInEachDirectionWinsAndTakenPointsAreRefused() {
        game = Robolectric.buildActivity(FightGameActivity.class).setup().get();
        // Horizontal, vertical, diagonal and anti-diagonal. Black starts at (5,7), so even the
        // anti-diagonal run (5,7), (6,6), (7,5), (8,4), (9,3) stays on the board.
        int[][] directions = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
        for (int[] d : directions) {
            click(game, R.id.btn_new_game);
            for (int i = 0; i < 5; i++) {
                tap(5 + i * d[0], 7 + i * d[1]);
                // Black's fifth stone ends the game, so white gets no reply in the last round.
                if (i == 4) break;
                assertEquals("白方落子", state());
                // black's point is taken: white must play elsewhere
                tap(5 + i * d[0], 7 + i * d[1]);
                assertEquals("白方落子", state());
                // White answers on row 0, columns 0 to 3, which never meet black's line in any of
                // the four directions.
                tap(0, i);
                assertEquals(2, board()[0][i]);
            }
            assertEquals("黑方胜利！", state());
            // After a win, further taps are ignored: the empty corner stays 0.
            tap(14, 14);
            assertEquals(0, board()[14][14]);
        }
    }

    @Test
    public void computerBlocksAnOpenFourAndCompletesItsOwn() {
        game = Robolectric.buildActivity(SingleGameActivity.class).setup().get();
        // Black three at row 7, columns 5 to 7. The tap at column 8 makes a four with both ends,
        // (7,4) and (7,9), free, and the computer must take one of them.
        for (int c = 5; c < 8; c++) board()[7][c] = 1;
        tap(7, 8);
        assertTrue(board()[7][4] == 2 || board()[7][9] == 2);
        // The game goes on and hands the turn back to the user.
        assertEquals("你落子", state());

        click(game, R.id.btn_new_game);
        // White now has its own four at row 3, columns 3 to 6. Facing the same black threat, the
        // computer completes five at column 2 or 7 and wins, so winning is chosen over blocking.
        for (int c = 3; c < 7; c++) board()[3][c] = 2;
        for (int c = 5; c < 8; c++) board()[7][c] = 1;
        tap(7, 8);
        assertTrue(board()[3][2] == 2 || board()[3][7] == 2);
        assertEquals("电脑胜利！", state());
    }

    @Test
    public void computerAnswersALineOfSevenWithAGap() {
        game = Robolectric.buildActivity(SingleGameActivity.class).setup().get();
        // Black at columns 0 to 2 and 4 to 6. The tap at 7 makes a four from 4 to 7, and filling
        // column 3 would join all of them.
        for (int c : new int[]{0, 1, 2, 4, 5, 6}) board()[7][c] = 1;
        tap(7, 7);
        assertEquals("你落子", state());
        // Counting white stones over the whole board checks that the computer placed exactly one
        // stone in reply.
        int white = 0;
        for (int[] row : board()) for (int kind : row) if (kind == 2) white++;
        assertEquals(1, white);
    }

    @Test
    public void computerBlocksTheGapBetweenTwoThrees() {
        game = Robolectric.buildActivity(SingleGameActivity.class).setup().get();
        // Black at columns 2 to 4 and 7 to 8; the tap at 9 completes the second three.
        for (int c : new int[]{2, 3, 4, 7, 8}) board()[7][c] = 1;
        // XXX..XXX: either gap point would give black two ways to five
        tap(7, 9);
        assertTrue(board()[7][5] == 2 || board()[7][6] == 2);
    }
}
