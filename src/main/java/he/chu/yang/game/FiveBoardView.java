/*
 * Square gomoku board view. It holds a 15 by 15 grid of stone kinds, draws the lines and stones,
 * and maps a finger lift to a grid cell for the listener. put, isFive and clear serve the game
 * logic. getBoard returns the grid array itself, so callers read the same array the view draws.
 */
package he.chu.yang.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * 五子棋棋盘：15 路，棋子 1 为黑，2 为白，0 为空
 */
public class FiveBoardView extends View {
    public static final int SIZE = 15;
    /**
     * Row, column, main diagonal and anti-diagonal; isFive walks each one in both directions.
     */
    private static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};

    private final int[][] board = new int[SIZE][SIZE];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPointTouchListener listener;

    public interface OnPointTouchListener {
        void onPointTouch(int row, int col);
    }

    public FiveBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPointTouchListener(OnPointTouchListener listener) {
        this.listener = listener;
    }

    public int[][] getBoard() {
        return board;
    }

    /**
     * 落子，已有棋子的点不能再落
     */
    public boolean put(int row, int col, int kind) {
        // There is no bounds check, so row and col must be within 0 to SIZE - 1; onTouchEvent
        // passes only such values.
        if (board[row][col] != 0) {
            return false;
        }
        board[row][col] = kind;
        invalidate();
        return true;
    }

    /**
     * (row, col) 上的棋子在横、竖、两条斜线上是否连成五子
     */
    public boolean isFive(int row, int col) {
        // Call right after a put at this point, so kind is the stone just placed.
        int kind = board[row][col];
        for (int[] d : DIRECTIONS) {
            int count = 1;
            // step -1 and then +1 walks away from the stone both ways; the stone itself is the
            // starting count of 1.
            for (int step = -1; step <= 1; step += 2) {
                int r = row + step * d[0], c = col + step * d[1];
                while (r >= 0 && r < SIZE && c >= 0 && c < SIZE && board[r][c] == kind) {
                    count++;
                    r += step * d[0];
                    c += step * d[1];
                }
            }
            // Example: two matching stones on one side and two on the other give 1 + 2 + 2 = 5, a
            // win; longer lines also win.
            if (count >= 5) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        for (int[] line : board) {
            Arrays.fill(line, 0);
        }
        invalidate();
    }

    /**
     * Each cell is width / 15 wide; lines and stones sit at cell centres, half a gap in from each
     * edge.
     */
    private float gap() {
        return getWidth() / (float) SIZE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height copies the width so the board stays square.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = gap(), half = gap / 2, end = getWidth() - half;
        paint.setColor(Color.BLACK);
        for (int i = 0; i < SIZE; i++) {
            // Example: on a 750 px view the gap is 50, so lines run from 25 to 725 px.
            canvas.drawLine(half, half + i * gap, end, half + i * gap, paint);
            canvas.drawLine(half + i * gap, half, half + i * gap, end, paint);
        }
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                if (board[r][c] != 0) {
                    paint.setColor(board[r][c] == 1 ? Color.BLACK : Color.WHITE);
                    // The stone radius is 90% of half a gap, which leaves space between
                    // neighbouring stones.
                    canvas.drawCircle(half + c * gap, half + r * gap, half * 0.9f, paint);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // Example: with a gap of 50, a lift at x 130, y 60 maps to row 1, col 2.
            int row = (int) (event.getY() / gap()), col = (int) (event.getX() / gap());
            if (row >= 0 && row < SIZE && col >= 0 && col < SIZE) {
                listener.onPointTouch(row, col);
            }
        }
        // Returns true for every event so the view keeps receiving the gesture through ACTION_UP.
        return true;
    }
}
