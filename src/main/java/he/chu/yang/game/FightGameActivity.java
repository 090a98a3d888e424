/*
 * Two-player gomoku screen. The board view reports taps to onPointTouch, which places the current
 * side's stone and checks for five in a row through that stone. It then either ends the game or
 * passes the turn. turn is 1 for black and 2 for white, and over blocks moves until newGame.
 * Subclasses change the title and side names through titleId and sideName.
 */
package he.chu.yang.game;

import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.ad.AdActivity;

import mcvqsy.com.hzokjbifxt.R;

/**
 * 五子棋双人对战：黑白双方轮流落子，先连成五子者胜
 */
public class FightGameActivity extends AdActivity implements FiveBoardView.OnPointTouchListener {
    protected FiveBoardView boardView;
    private TextView tvState;
    protected int turn;
    protected boolean over;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_five_game;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(titleId()));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tvState = findViewById(R.id.tv_state);
        boardView = findViewById(R.id.five_board);
        boardView.setOnPointTouchListener(this);
        findViewById(R.id.btn_new_game).setOnClickListener(v -> newGame());
        // Starts a game once the views are found, so tvState shows whose move it is before any
        // tap.
        newGame();
    }

    protected int titleId() {
        return R.string.five_fight;
    }

    protected String sideName(int kind) {
        return kind == 1 ? "黑方" : "白方";
    }

    protected void newGame() {
        boardView.clear();
        turn = 1;
        over = false;
        tvState.setText(sideName(turn) + "落子");
    }

    @Override
    public void onPointTouch(int row, int col) {
        // Taps after the game has ended or on an occupied point are ignored, and the turn does not
        // change.
        if (over || !boardView.put(row, col, turn)) {
            return;
        }
        if (boardView.isFive(row, col)) {
            over = true;
            tvState.setText(sideName(turn) + "胜利！");
            return;
        }
        // Flips between 1 and 2: 3 - 1 = 2 and 3 - 2 = 1.
        turn = 3 - turn;
        tvState.setText(sideName(turn) + "落子");
    }
}
