package he.chu.yang.view.chess;

import he.chu.yang.view.chess.piece.Piece;

/**
 * 象棋格子类
 *
 */
public class Cell {
    /**
     * Pixel positions for cells stored in the board. Grid indices for cells returned by
     * findCellAt.
     */
    private int x, y;
    private Piece piece;

    /**
     * @param x     the specified x_axis
     * @param y     the specified y_axis
     * @param piece the specified piece
     */
    public Cell(int x, int y, Piece piece) {
        this.x = x;
        this.y = y;
        this.piece = piece;
    }

    /**
     * Create a default {@link Cell}
     */
    public Cell() {
        x = y = 0;
        this.piece = null;
    }

    public Piece getPiece() {
        return piece;
    }

    /**
     * The setters return this so calls can be chained.
     */
    public Cell setPiece(Piece piece) {
        this.piece = piece;
        return this;
    }

    public int getX() {
        return x;
    }

    public Cell setX(int x) {
        this.x = x;
        return this;
    }

    public int getY() {
        return y;
    }

    public Cell setY(int y) {
        this.y = y;
        return this;
    }

}
