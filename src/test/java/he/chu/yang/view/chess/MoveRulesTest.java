/*
 * Tests each piece's MoveRule on the Board, which is reset to the opening layout before every
 * test. Pieces are placed with put, which edits cells and positions directly and bypasses every
 * rule and the turn. canMove is then asked about lists of allowed and refused targets. The rules
 * judge the shape of a step, the palace, the river and blocking pieces. The last test goes through
 * Piece.move, which also refuses a move that would leave the two kings facing each other on an
 * open file.
 */
package he.chu.yang.view.chess;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import he.chu.yang.view.chess.piece.MoveRule;
import he.chu.yang.view.chess.piece.MoveRules;
import he.chu.yang.view.chess.piece.Piece;

@RunWith(RobolectricTestRunner.class)
public class MoveRulesTest {
    private Board board;

    /**
     * initPieces restores the opening position, so each test starts from it whatever a previous
     * test moved.
     */
    @Before
    public void setUp() {
        board = Board.getInstance(RuntimeEnvironment.getApplication());
        board.initPieces();
    }

    private Piece at(int x, int y) {
        return board.getCell(x, y).getPiece();
    }

    /**
     * Places a piece without any rule: it clears the piece's old cell, sets the new one and
     * updates the piece's position, whose setters chain. The turn is left untouched.
     */
    private Piece put(Piece piece, int x, int y) {
        board.getCell(piece.getPosition().getX(), piece.getPosition().getY()).setPiece(null);
        board.getCell(x, y).setPiece(piece);
        piece.getPosition().setX(x).setY(y);
        return piece;
    }

    /**
     * Each failing point names itself as "x,y" in the assertion message.
     */
    private static void check(MoveRule rule, Piece piece, int[][] allowed, int[][] refused) {
        for (int[] p : allowed) assertTrue(p[0] + "," + p[1], rule.canMove(piece, p[0], p[1]));
        for (int[] p : refused) assertFalse(p[0] + "," + p[1], rule.canMove(piece, p[0], p[1]));
    }

    @Test
    public void kingStepsStraightInsideThePalace() {
        Piece king = at(4, 9);
        // (3,9) and (5,9) hold the red advisors yet count as allowed: the rule judges only the
        // step, one square straight inside the palace, which is files 3 to 5 and, for red, ranks 7
        // to 9.
        check(MoveRules.kingRule, king, new int[][]{{4, 8}, {3, 9}, {5, 9}}, new int[][]{{3, 8}, {5, 8}, {4, 7}});
        put(king, 3, 8);
        // From (3,8), (2,8) leaves the palace, (5,9) is two files away and (4,7) is diagonal.
        check(MoveRules.kingRule, king, new int[][]{{3, 7}, {4, 8}}, new int[][]{{2, 8}, {5, 9}, {4, 7}});
        put(king, 3, 7);
        // Rank 6 is outside red's palace.
        check(MoveRules.kingRule, king, new int[][]{}, new int[][]{{3, 6}});
        Piece blackKing = put(at(4, 0), 5, 2);
        // Black's palace is ranks 0 to 2, so (5,3) lies beyond it and (6,2) lies beyond file 5.
        check(MoveRules.kingRule, blackKing, new int[][]{{5, 1}, {4, 2}}, new int[][]{{5, 3}, {6, 2}});
    }

    @Test
    public void advisorStepsDiagonallyInsideThePalace() {
        Piece advisor = at(3, 9);
        // From its corner (3,9), the only palace diagonal leads to the centre (4,8).
        check(MoveRules.advisorRule, advisor, new int[][]{{4, 8}}, new int[][]{{3, 8}, {2, 8}});
        put(advisor, 5, 7);
        // From (5,7), both other diagonals, (6,6) and (4,6), leave the palace.
        check(MoveRules.advisorRule, advisor, new int[][]{{4, 8}}, new int[][]{{6, 6}, {4, 6}});
        Piece blackAdvisor = put(at(3, 0), 4, 1);
        // From the centre (4,1) a black advisor reaches the palace corners, but not the straight
        // step to (4,2).
        check(MoveRules.advisorRule, blackAdvisor, new int[][]{{3, 2}, {5, 0}}, new int[][]{{4, 2}});
    }

    @Test
    public void elephantMovesTwoDiagonallyWithoutCrossingTheRiver() {
        Piece elephant = put(at(2, 9), 4, 5);
        // (6,3) and (2,3) lie across the river for a red elephant; (4,7) and (5,6) are not
        // two-square diagonals.
        check(MoveRules.elephantRule, elephant, new int[][]{{2, 7}, {6, 7}}, new int[][]{{6, 3}, {2, 3}, {4, 7}, {5, 6}});
        Piece blackElephant = put(at(2, 0), 4, 4);
        // A black elephant at (4,4) may not reach (6,6) on red's side.
        check(MoveRules.elephantRule, blackElephant, new int[][]{{2, 2}}, new int[][]{{6, 6}});
        // a piece on the elephant's eye blocks that move
        put(at(2, 6), 3, 6);
        // The eye is the midpoint of the jump: from (4,5) to (2,7) it is (3,6), now taken by the
        // red soldier from (2,6).
        check(MoveRules.elephantRule, elephant, new int[][]{{6, 7}}, new int[][]{{2, 7}});
    }

    @Test
    public void horseMovesInAnLUnlessItsLegIsBlocked() {
        Piece horse = at(1, 9);
        // (2,9) holds the elephant: the sideways jump is hobbled
        check(MoveRules.horseRule, horse, new int[][]{{0, 7}, {2, 7}}, new int[][]{{3, 8}, {1, 7}, {2, 8}});
        // Moving the red cannon to (1,8) blocks the leg of both forward jumps, since each starts
        // by stepping from (1,9) to (1,8).
        put(at(1, 7), 1, 8);
        check(MoveRules.horseRule, horse, new int[][]{}, new int[][]{{0, 7}, {2, 7}});
        // At (4,4) each jump's leg is the orthogonal neighbour in its long direction: (5,4) for
        // (6,5), (3,4) for (2,5) and (4,5) for (3,6). (4,2) is not an L at all.
        put(horse, 4, 4);
        // (4,3) holds a black soldier
        check(MoveRules.horseRule, horse, new int[][]{{6, 5}, {2, 5}, {3, 6}}, new int[][]{{3, 2}, {5, 2}, {4, 2}});
        // The black soldier moved from (2,3) to (5,4) now hobbles both jumps to file 6.
        put(at(2, 3), 5, 4);
        check(MoveRules.horseRule, horse, new int[][]{}, new int[][]{{6, 5}, {6, 3}});
    }

    @Test
    public void chariotAndCannonMoveStraight() {
        Piece chariot = at(0, 9);
        // The red soldier at (0,6) stops the chariot, so (0,5) and everything beyond it are
        // refused; (1,8) is not on a straight line.
        check(MoveRules.chariotRule, chariot, new int[][]{{0, 8}, {0, 7}}, new int[][]{{0, 5}, {0, 3}, {1, 8}});
        // (1,2) holds the black cannon and (1,0) a black horse. Capturing on (1,0) jumps exactly
        // that one piece, while (1,2) itself and the empty (1,1) behind it are refused. (4,7)
        // along rank 7 and (1,8) back are open; (2,6) and (4,0) are not on a straight line.
        Piece cannon = at(1, 7);
        // jumps exactly one piece to capture, moves freely otherwise
        check(MoveRules.cannonRule, cannon, new int[][]{{1, 0}, {1, 3}, {4, 7}, {1, 8}},
                new int[][]{{1, 2}, {1, 1}, {2, 6}, {4, 0}});
    }

    @Test
    public void soldierGoesForwardAndSidewaysOnlyAcrossTheRiver() {
        Piece soldier = at(0, 6);
        // Before the river a red soldier only steps forward, towards rank 0, one square at a time.
        check(MoveRules.soldierRule, soldier, new int[][]{{0, 5}}, new int[][]{{1, 6}, {1, 5}, {0, 7}, {0, 4}});
        put(soldier, 2, 5);
        // Rank 5 is still red's side, so the sideways step to (3,5) is refused.
        check(MoveRules.soldierRule, soldier, new int[][]{{2, 4}}, new int[][]{{3, 5}, {3, 4}});
        put(soldier, 2, 4);
        // On rank 4 it has crossed and may also step sideways, but never back or diagonally, and
        // only one square.
        check(MoveRules.soldierRule, soldier, new int[][]{{2, 3}, {1, 4}, {3, 4}}, new int[][]{{1, 3}, {2, 5}, {4, 4}});
        Piece blackSoldier = at(4, 3);
        // Black moves the other way: forward is towards rank 9, and rank 3 is on its own side.
        check(MoveRules.soldierRule, blackSoldier, new int[][]{{4, 4}}, new int[][]{{5, 3}, {5, 4}, {4, 2}});
        put(blackSoldier, 4, 5);
        // At rank 5 black has crossed, so sideways steps open up; going back to (4,4) is refused.
        check(MoveRules.soldierRule, blackSoldier, new int[][]{{4, 6}, {3, 5}, {5, 5}}, new int[][]{{4, 4}, {5, 6}});
    }

    @Test
    public void aLonePieceBetweenTheKingsMayNotLeaveTheirFile() {
        // Removing the black soldier at (4,3) and bringing the red soldier to (4,4) leaves it the
        // only piece on file 4 between the kings at (4,0) and (4,9).
        board.removePiece(at(4, 3));
        Piece soldier = put(at(4, 6), 4, 4);
        // The rule alone would allow this sideways step across the river, but move refuses it
        // because it would open the file between the kings. Forward to (4,3) keeps the file closed
        // and succeeds, and move applies the step, so the soldier stands on (4,3) afterwards.
        assertFalse(soldier.move(3, 4));
        assertTrue(soldier.move(4, 3));
        // with a second piece between the kings it may step aside
        put(at(0, 9), 4, 6);
        // The red chariot put at (4,6) keeps the file blocked, and from (4,3) the step to (3,3) is
        // a sideways step across the river.
        assertTrue(soldier.move(3, 3));
    }
}
