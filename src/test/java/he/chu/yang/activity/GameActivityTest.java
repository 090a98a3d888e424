/*
 * Plays xiangqi through GameActivity's board by turning board squares into touch positions, and
 * reads positions back as FEN. A Recorder sits between the game logic and the activity, so the
 * sounds and message ids the logic reports can be asserted while toasts still appear. waitTurn
 * polls the FEN until the computer has replied. Tests cover an opening with retract, restore after
 * the screen is destroyed and restart, refused moves, check, mate and loss, a turned board, and
 * settings stored by GameSetActivity that change a new game.
 */
package he.chu.yang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import he.chu.yang.Tap;
import he.chu.yang.util.PieceStorage;
import he.chu.yang.view.game.GameBoardView;
import he.chu.yang.view.game.GameListener;
import he.chu.yang.view.game.GameLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mcvqsy.com.hzokjbifxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The standard starting position with red (w) to move.
     */
    private static final String START = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w - - 0 1";
    // sounds, PieceIcons.soundResIds order
    private static final int CLICK = 0, ILLEGAL = 1, MOVE2 = 3, CHECK = 6, WIN = 8, LOSS = 10;

    /** Notes what the game reports and passes it on to the activity. */
    static class Recorder implements GameListener {
        /**
         * Copy-on-write lists, so the test can read them while reports arrive from whichever
         * thread the logic uses.
         */
        final List<Integer> sounds = new CopyOnWriteArrayList<>(), messages = new CopyOnWriteArrayList<>();
        final GameListener activity;

        Recorder(GameListener activity) {
            this.activity = activity;
        }

        public void showMessageRes(int id) {
            messages.add(id);
            activity.showMessageRes(id);
        }

        public void playSound(int index) {
            sounds.add(index);
            activity.playSound(index);
        }

        /**
         * Not passed on, so the activity's own handling of finished moves and ended games does not
         * run in these tests.
         */
        public void onMoveFinished() {
        }

        public void onGameEnded() {
        }
    }

    private GameBoardView board;
    private GameLogic logic;
    private Recorder recorder;

    /**
     * Each call builds a fresh activity and puts a new Recorder in front of it as the logic's
     * listener.
     */
    private GameActivity start() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        board = activity.findViewById(R.id.game_board);
        logic = board.getGameLogic();
        recorder = new Recorder(activity);
        logic.setGameListener(recorder);
        return activity;
    }

    private void tap(int x, int y) {
        // One cell is a ninth of the board width, and rows use the same size. Column x, row y from
        // the top is touched at its centre. With a width of 900, tap(4, 7) lands at (450, 750).
        // Only ACTION_UP is sent.
        float cell = board.getWidth() / 9f;
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (x + .5f) * cell, (y + .5f) * cell, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the computer's move: until side {@code side} is to move again. */
    private String waitTurn(char side) throws InterruptedException {
        // Up to 2000 rounds of idle plus 10 ms, about 20 s. The side to move is the character
        // after the first space, e.g. 'w' in "… w - - 0 1".
        for (int i = 0; i < 2000; i++) {
            idle();
            String fen = logic.getFen();
            if (fen.charAt(fen.indexOf(' ') + 1) == side) return fen;
            Thread.sleep(10);
        }
        throw new AssertionError("the computer did not move");
    }

    /**
     * Joins board rows from through to − 1, top row first. rows(START, 7, 8) gives "1C5C1".
     */
    private static String rows(String fen, int from, int to) {
        return String.join("/", Arrays.copyOfRange(fen.split(" ")[0].split("/"), from, to));
    }

    @Test
    public void openingMoveAnswerRetractAndResume() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        board = controller.get().findViewById(R.id.game_board);
        logic = board.getGameLogic();
        assertEquals(START, logic.getFen());
        assertTrue(board.getWidth() > 0);

        tap(1, 7);
        tap(4, 7); // 炮二平五
        String fen = waitTurn('w');
        // The cannon moved from the second to the fifth file: "1C5C1" becomes "4C2C1".
        assertEquals("4C2C1", rows(fen, 7, 8));
        assertNotEquals(rows(START, 0, 5), rows(fen, 0, 5)); // black answered

        Tap.on(controller.get().findViewById(R.id.menu_retract));
        // Retract takes back both the player's move and the computer's reply.
        assertEquals(START, logic.getFen());

        idle();
        tap(7, 7);
        tap(4, 7); // 炮八平五
        fen = waitTurn('w');
        assertEquals("1C2C4", rows(fen, 7, 8));
        controller.pause().stop().destroy();

        // the position comes back on return
        GameActivity activity = start();
        // A new activity reloads the stored position and announces it with a toast.
        assertEquals(fen, logic.getFen());
        assertEquals(board.getContext().getString(R.string.load_last_game_finish), ShadowToast.getTextOfLatestToast());
        Tap.on(activity.findViewById(R.id.menu_restart));
        assertEquals(START, logic.getFen());
    }

    @Test
    public void illegalMovesAreRefused() {
        start();
        tap(0, 9);
        // The rook at the bottom-left corner tries to go diagonally up and right.
        tap(1, 8); // a rook does not move diagonally
        assertEquals(START, logic.getFen());

        String kings = "3k5/9/9/9/9/9/9/9/9/4K4 w - - 0 1";
        // false keeps the player on red at the bottom. Black's king is on the fourth file at the
        // top, and red's king is on the fifth at the bottom.
        logic.loadFen(false, kings);
        tap(4, 9);
        tap(3, 9); // the kings would face each other
        assertEquals(kings, logic.getFen());
        // Each attempt gives a click when the piece is selected and an illegal sound when the move
        // is refused.
        assertEquals(Arrays.asList(CLICK, ILLEGAL, CLICK, ILLEGAL), recorder.sounds);
        assertEquals(Arrays.asList(R.string.xiangqi_illegal, R.string.xiangqi_illegal), recorder.messages);
        idle();
        assertEquals(board.getContext().getString(R.string.xiangqi_illegal), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkAndMate() throws Exception {
        start();
        logic.loadFen(false, "4k4/9/9/9/9/9/9/9/9/R2K5 w - - 0 1");
        tap(0, 9);
        tap(0, 0); // check: the king can only step down
        assertEquals("R8/4k4", rows(waitTurn('w'), 0, 2));
        // The click, the check, then the computer's reply sound.
        assertEquals(Arrays.asList(CLICK, CHECK, MOVE2), recorder.sounds);
        assertEquals(Arrays.asList(R.string.xiangqi_check), recorder.messages);

        recorder.sounds.clear();
        recorder.messages.clear();
        // The second rook covers the second row, so the king cannot step down and the move to the
        // corner mates.
        logic.loadFen(false, "4k4/8R/9/9/9/9/9/9/9/R2K5 w - - 0 1");
        tap(0, 9);
        tap(0, 0); // mate
        tap(0, 1); // the game is over: nothing more is taken
        assertEquals(Arrays.asList(CLICK, WIN), recorder.sounds);
        assertEquals(Arrays.asList(R.string.xiangqi_win), recorder.messages);

        recorder.sounds.clear();
        recorder.messages.clear();
        // Loading alone reports the loss. Black rooks hold red's bottom two rows, and the only
        // side step would face the black king.
        logic.loadFen(false, "3k5/9/9/9/9/9/9/9/8r/4K3r w - - 0 1"); // the player is mated
        assertEquals(Arrays.asList(LOSS), recorder.sounds);
        assertEquals(Arrays.asList(R.string.xiangqi_loss), recorder.messages);
    }

    @Test
    public void fenOutAndBackWithTheBoardTurned() throws Exception {
        start();
        String fen = "rnbakab1r/9/1c4nc1/p1p1p1p1p/9/9/P1P1P1P1P/1C2C1N2/9/RNBAKAB1R b - - 0 1";
        // On the turned board, screen square (7, 7) is FEN file 8 − 7 = 1 and row 9 − 7 = 2,
        // black's cannon. So the move goes from file 1 to file 4 on that row.
        logic.loadFen(true, fen); // the player has black, at the bottom
        assertEquals(fen, logic.getFen());
        tap(7, 7);
        tap(4, 7); // the black cannon on file 2 to the centre
        assertEquals("4c1nc1", rows(waitTurn('b'), 2, 3));
    }

    @Test
    public void settingsStoredAndApplied() throws Exception {
        GameSetActivity set = Robolectric.buildActivity(GameSetActivity.class).setup().get();
        for (int id : new int[]{R.id.check1, R.id.check3}) {
            set.findViewById(id).performClick();
            idle();
        }
        Tap.on(set.findViewById(R.id.view2));
        clickItem(3); // 让九子
        Tap.on(set.findViewById(R.id.view4));
        clickItem(1);
        // The choices are read back from the shared preferences the game uses.
        SharedPreferences prefs = PieceStorage.INSTANCE.getPrefs();
        assertFalse(prefs.getBoolean(set.getString(R.string.pref_sound_key), true));
        assertTrue(prefs.getBoolean(set.getString(R.string.pref_who_first_key), false));
        assertEquals("3", prefs.getString(set.getString(R.string.pref_handicap_key), ""));
        assertEquals("1", prefs.getString(set.getString(R.string.pref_piece_style_key), ""));
        assertEquals("先走一方让子(重开局生效)：让九子", ((TextView) set.findViewById(R.id.tv3)).getText().toString());

        // the computer has red, moves first and gives nine pieces
        start();
        // After the computer's opening move as red, it is black's turn.
        String board = waitTurn('b').split(" ")[0];
        // Keeps only red's uppercase letters. Red starts with 16 pieces; giving nine leaves 7,
        // sorted as CCKNNRR.
        char[] red = board.replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(red);
        assertEquals("CCKNNRR", new String(red));
    }

    /**
     * Idles so the menu dialog is showing, then clicks its menu items by depth-first order in the
     * dialog's view tree.
     */
    private static void clickItem(int index) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> items = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), items);
        items.get(index).performClick();
        idle();
    }

    private static void collect(View view, List<View> items) {
        if (view instanceof QMUIDialogMenuItemView) {
            items.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), items);
        }
    }
}
