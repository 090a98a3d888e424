/*
 * Plays Chinese chess end to end through ChessGameActivity under Robolectric. Touches go to the
 * game view at board cells, and the tests read the board, the selected-piece image, the timer text
 * and the dialogs. startGame fires the callbacks of Robolectric's fake surface holder by hand and
 * waits for the drawing thread to lay out the pieces; stopSurface tears the surface down again
 * after each test. Coordinates are (file, rank), with black on ranks 0 to 3 and red on 6 to 9, and
 * red moves first.
 */
package he.chu.yang.view.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;
import he.chu.yang.activity.ChessGameActivity;
import he.chu.yang.ad.AdConfig;
import he.chu.yang.fragment.ChessFragment;
import he.chu.yang.view.HelpDialog;
import he.chu.yang.view.chess.piece.Piece;
import he.chu.yang.view.chess.piece.PieceType;
import he.chu.yang.view.chess.piece.Side;
import mcvqsy.com.hzokjbifxt.R;

@RunWith(RobolectricTestRunner.class)
public class ChessGameTest {
    private ChessGameActivity activity;
    private GameView gameView;
    private Board board;

    /**
     * Builds the activity, starts the surface and waits for the pieces. The black-pieces list is
     * compared by identity, so the loop waits until the drawing thread has put a new list in place
     * holding 16 pieces. It polls every 10 ms for at most 500 rounds, about five seconds.
     */
    private void startGame() throws InterruptedException {
        AdConfig.closeAd = true;
        activity = Robolectric.buildActivity(ChessGameActivity.class).setup().get();
        gameView = activity.findViewById(R.id.game_view);
        board = Board.getInstance(activity);
        Object before = board.getBlackPieces();
        for (SurfaceHolder.Callback callback : shadowOf(gameView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(gameView.getHolder());
        }
        // the drawing thread lays out the pieces
        for (int i = 0; i < 500 && (board.getBlackPieces() == before || board.getBlackPieces().size() < 16); i++) {
            Thread.sleep(10);
        }
        // getPieces is indexed by PieceType ordinal, which the capture checks below rely on.
        assertEquals(32, board.getPieces().size());
    }

    /**
     * Runs after every test and again wherever a test calls it; a test that never called startGame
     * leaves gameView null and is skipped.
     */
    @After
    public void stopSurface() {
        if (gameView != null) {
            for (SurfaceHolder.Callback callback : shadowOf(gameView).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceDestroyed(gameView.getHolder());
            }
        }
    }

    /**
     * Touches cell (x, y) with a single ACTION_DOWN and no ACTION_UP, so the view acts on the down
     * alone. The step between neighbouring cells is measured from cells (0,0), (1,0) and (0,1).
     * The point is pushed half a step right and a third of a step down from the cell's stored
     * coordinates: with cells 80 px apart, that is 40 px and about 26.7 px.
     */
    private void touch(int x, int y) {
        Cell cell = board.getCell(x, y);
        float stepX = board.getCell(1, 0).getX() - board.getCell(0, 0).getX();
        float stepY = board.getCell(0, 1).getY() - board.getCell(0, 0).getY();
        gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                cell.getX() + stepX / 2, cell.getY() + stepY / 3, 0));
    }

    private Piece at(int x, int y) {
        return board.getCell(x, y).getPiece();
    }

    /**
     * Idling the main looper runs whatever the click posted before the test checks the result.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. Buttons count
     * too, since Button extends TextView. Gives null when nothing matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Searches the most recently shown dialog; with no dialog shown, getLatestDialog gives null
     * and this throws.
     */
    private static View dialogText(String text) {
        return findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * The bitmap behind the selection image, or null while it has no drawable; after a refused
     * move it holds the board background, as the test below checks.
     */
    private Object selected() {
        BitmapDrawable image = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.select_pieces)).getDrawable();
        return image == null ? null : image.getBitmap();
    }

    @Test
    public void gameThroughTheViews() throws InterruptedException {
        startGame();
        // paused until started: a touch only prompts
        touch(1, 7);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // the help dialog pauses; closing it resumes the game
        click(R.id.help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof HelpDialog);
        help.findViewById(R.id.exit).performClick();
        // Idled so that anything the exit click posted has run before play continues.
        shadowOf(Looper.getMainLooper()).idle();

        // black cannot be picked while red is to move
        touch(1, 2);
        assertNull(selected());
        // red cannon selected, an illegal diagonal step refused
        Piece cannon = at(1, 7);
        touch(1, 7);
        // Selecting shows the cannon's own bitmap, compared by identity.
        assertSame(cannon.getBitmap(), selected());
        touch(2, 5);
        // A refused target resets the selection image to the board background, not to null, and
        // changes neither the squares nor the turn.
        assertSame(board.getBackground(), selected());
        assertSame(cannon, at(1, 7));
        assertNull(at(2, 5));
        assertEquals(Side.Hong, board.getTurn());
        // the cannon jumps the black cannon and takes the horse; the turn passes
        touch(1, 7);
        touch(1, 0);
        // (1,2) holds the black cannon, the single screen between (1,7) and (1,0). The jump
        // therefore captures the left black horse, and its PieceType slot becomes null.
        assertSame(cannon, at(1, 0));
        assertNull(board.getPieces().get(PieceType.HeiMaLeft.ordinal()));
        assertEquals(15, board.getBlackPieces().size());
        assertEquals(Side.Hei, board.getTurn());
        // black's chariot may not land on its own piece, but takes the cannon
        Piece chariot = at(0, 0);
        touch(0, 0);
        // (0,3) holds a black soldier, so the move is refused and black is still to move.
        touch(0, 3);
        assertSame(chariot, at(0, 0));
        assertEquals(Side.Hei, board.getTurn());
        touch(0, 0);
        // (1,0) now holds the red cannon, which the chariot reaches along rank 0 with nothing in
        // between.
        touch(1, 0);
        assertSame(chariot, at(1, 0));
        assertNull(board.getPieces().get(PieceType.HongPaoLeft.ordinal()));
        assertEquals(Side.Hong, board.getTurn());

        // black's cannon clears the file, its chariot comes down and takes the red king
        int[][] moves = {{1, 9, 2, 7}, {1, 2, 4, 2}, {8, 6, 8, 5}, {1, 0, 1, 8},
                {8, 5, 8, 4}, {1, 8, 4, 8}, {8, 9, 8, 8}, {4, 8, 4, 9}};
        // Entries are from-x, from-y, to-x, to-y, alternating red and black and starting with red.
        // Red's four moves are quiet ones, and the last entry, black's chariot from (4,8) to
        // (4,9), lands on the red king. Each move asserts only that the same piece object now
        // stands on its target.
        for (int[] m : moves) {
            Piece piece = at(m[0], m[1]);
            touch(m[0], m[1]);
            touch(m[2], m[3]);
            assertSame(piece, at(m[2], m[3]));
        }
        assertNull(board.getPieces().get(PieceType.HongShuai.ordinal()));
        // Taking the king ends the game with a ColorDialog naming the winner; its buttons are
        // found by their text.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorDialog);
        assertNotNull(dialogText("胜利者：黑方！"));
        dialogText("重新开始").performClick();
        // Restart puts all 32 pieces back and gives red the move again.
        assertEquals(32, board.getPieces().size());
        assertEquals(Side.Hong, board.getTurn());
        dialogText("返回菜单").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clockRunsOutForTheSideToMove() throws InterruptedException {
        startGame();
        TextView timer = activity.findViewById(R.id.timer);
        click(R.id.start);
        // Ten and a half seconds after start the display reads 00:50, ten whole seconds below a
        // starting minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertEquals("00:50", timer.getText().toString());
        // a move resets the clock for black: 55 s later black still has a few seconds, then loses
        // (the ticks drift a little under Robolectric, so no exact second is asserted here)
        touch(0, 6);
        // The red soldier steps from (0,6) to (0,5), which passes the clock to black.
        touch(0, 5);
        assertEquals(Side.Hei, board.getTurn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        // No dialog has been shown at all by now, so black's game is still running.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertTrue(timer.getText().toString().startsWith("00:0"));
        // Ten more seconds is well past black's remaining time: the red-wins dialog appears and
        // the timer rests at 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNotNull(dialogText("胜利者：红方！"));
        assertEquals("00:00", timer.getText().toString());
        // exit stops the clock and closes; the surface going away afterwards is quiet
        click(R.id.exit);
        assertTrue(activity.isFinishing());
        // Called directly once the activity is finishing; the @After hook then runs it a second
        // time.
        stopSurface();
    }

    @Test
    public void gameSurvivesTheSurfaceGoingAwayAndComingBack() throws InterruptedException {
        startGame();
        click(R.id.start);
        Piece soldier = at(0, 6);
        touch(0, 6);
        touch(0, 5);
        // Kept so the wait below can tell the relaid list from the old one, as in startGame.
        Object before = board.getBlackPieces();
        stopSurface();
        // Creating the surface again makes the drawing thread lay out the pieces once more. This
        // wait is shorter than startGame's: 50 rounds of 10 ms.
        for (SurfaceHolder.Callback callback : shadowOf(gameView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(gameView.getHolder());
        }
        for (int i = 0; i < 50 && (board.getBlackPieces() == before || board.getBlackPieces().size() < 16); i++) {
            Thread.sleep(10);
        }
        // The soldier object moved before the surface went away still stands on (0,5), so relaying
        // the pieces keeps the game's position rather than starting over.
        assertSame(soldier, at(0, 5));
        assertNull(at(0, 6));
    }

    @Test
    public void startButtonOpensTheGame() {
        // No startGame here, so gameView stays null and stopSurface does nothing after this test.
        AdConfig.closeAd = true;
        ChessGameActivity host = Robolectric.buildActivity(ChessGameActivity.class).setup().get();
        ChessFragment fragment = new ChessFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment's start button launches ChessGameActivity, which is read from Robolectric's
        // queue of started activities.
        fragment.getView().findViewById(R.id.qib_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChessGameActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
