package he.chu.yang.view.game.board;

/**
 * 棋盘坐标：16x16 的格子，9x10 的棋盘在偏移 3 处。
 */
public class BoardCoords {

    /**
     * Column in the low four bits, row in the high four: (3, 3) gives 0x33 = 51.
     */
    public static int toIndex(int x, int y) {
        return x + (y << 4);
    }
}
