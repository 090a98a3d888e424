/*
 * GameLogic.drawBoard calls drawPiece per occupied cell and drawSelection per highlighted cell.
 */
package he.chu.yang.view.game;

/**
 * 棋盘的绘制：GameLogic 通过它画棋子和选中框（x、y 为屏幕上的列、行 0..8、0..9）。
 */
public interface BoardRenderer {

    void drawPiece(int pieceId, int x, int y);

    void drawSelection(int x, int y);

    void redraw();
}
