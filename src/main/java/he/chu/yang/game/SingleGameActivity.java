/*
 * Player-versus-computer gomoku. The parent handles the player's stone first. If the game goes on
 * and it is then white's turn, the computer scores the board and plays its chosen point through
 * the same parent logic.
 */
package he.chu.yang.game;

import mcvqsy.com.hzokjbifxt.R;

/**
 * 五子棋人机对战：玩家执黑（1），电脑执白（2），电脑按 BoardScorer 的评分落子
 */
public class SingleGameActivity extends FightGameActivity {
    private final BoardScorer scorer = new BoardScorer(FiveBoardView.SIZE, FiveBoardView.SIZE);

    @Override
    protected int titleId() {
        return R.string.five_single;
    }

    @Override
    protected String sideName(int kind) {
        return kind == 1 ? "你" : "电脑";
    }

    @Override
    public void onPointTouch(int row, int col) {
        super.onPointTouch(row, col);
        // turn is 2 only when the player's tap was accepted and did not win.
        if (!over && turn == 2) {
            computerMove();
        }
    }

    void computerMove() {
        int[][] board = boardView.getBoard();
        scorer.computeScores(board);
        Point point = scorer.pickBestMove(board);
        // Calls the parent method rather than this override, so the computer's move does not start
        // another computer move.
        super.onPointTouch(point.row, point.col);
    }
}
