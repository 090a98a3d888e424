package he.chu.yang.view.chess.piece;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import java.util.List;

import he.chu.yang.util.ViewUtils;
import he.chu.yang.view.chess.Board;
import he.chu.yang.view.chess.Cell;

/**
 * A piece owns its own position Cell, updated in place by move. This Cell is distinct from the
 * entries in board.getCells().
 */
public class Piece {

    private final int id;
    private Context context;
    private Bitmap bitmap;
    private Board board;
    private Side side;
    private MoveRule moveRule;
    private Cell position;

    public Piece(int id, Context context, int pieceBitmapId, float width, float height,
                 Side side, MoveRule moveRule, int x, int y) {

        this.id = id;
        // All rule and capture lookups go through this board.
        this.board = Board.getInstance(context);

        this.context = context;
        this.side = side;
        this.moveRule = moveRule;
        this.position = new Cell(x, y, this);

        // init runs before the bitmap is decoded, so an override sees bitmap as null.
        this.init();

        this.bitmap = ViewUtils.decodeScaledBitmap(context, pieceBitmapId, width, height);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Board getBoard() {
        return board;
    }

    public int getId() {
        return id;
    }

    public Side getSide() {
        return side;
    }

    public Cell getPosition() {
        return position;
    }

    /**
     * 初始化
     */
    public void init() {
    }

    /**
     * Move the piece to a new position.
     *
     * @param newX the new x-coordinate
     * @param newY the new y-coordinate
     * @return {@code true} if the move is valid and the piece has been moved to the new position;
     * {@code false} otherwise.
     */
    public boolean move(int newX, int newY) {
        // Check if the new position is the same as the current position
        if (newX == position.getX() && newY == position.getY()) {
            return false;
        }

        // Check if the move is valid according to the move rule
        if (!moveRule.canMove(this, newX, newY)) {
            return false;
        }

        // Facing kings: a piece alone on the kings' column, strictly between them, may not leave
        // that column. With the kings at (4,0) and (4,9) and a lone piece at (4,5), a move to
        // (3,5) is refused.
        Piece hongShuai = board.getPiece(PieceType.HongShuai.ordinal());
        Piece heiJiang = board.getPiece(PieceType.HeiJiang.ordinal());

        int kingX = heiJiang.getPosition().getX();
        if (this.getPosition().getX() == kingX && hongShuai.getPosition().getX() == kingX && newX != kingX &&
                this.getPosition().getY() > heiJiang.getPosition().getY() &&
                this.getPosition().getY() < hongShuai.getPosition().getY() &&
                MoveRules.countPiecesBetween(kingX, heiJiang.getPosition().getY(), kingX,
                        hongShuai.getPosition().getY(), board.getCells()) == 1) {

            Toast.makeText(context, "不能移动！双王对峙！", Toast.LENGTH_SHORT).show();

            return false;
        }

        // Check if the new position is occupied by a piece of the same side.
        List<Piece> ownPieces = board.getOwnPieces(this);
        // Entries may be null and are skipped. A same-side piece on the target ends the move.
        for (Piece piece : ownPieces) {
            if (piece == null) {
                continue;
            }
            if (piece.getPosition().getX() == newX && piece.getPosition().getY() == newY) {
                return false;
            }
        }

        // Check if there is a piece of the opposite side on the new position
        List<Piece> opponentPieces = board.getOpponentPieces(this);
        for (Piece piece : opponentPieces) {
            if (piece == null) {
                continue;
            }
            if (piece.getPosition().getX() == newX && piece.getPosition().getY() == newY) {
                // Capture the opponent's piece and remove it from the board
                board.removePiece(piece);
                break;
            }
        }

        // Move the piece to the new position
        board.getCells()[this.position.getX()][this.position.getY()].setPiece(null);
        board.getCells()[newX][newY].setPiece(this);
        this.position.setX(newX);
        this.position.setY(newY);

        // Return true to indicate that the piece has been moved
        return true;
    }

    /**
     * The board cell at this piece's coordinates supplies the pixel origin.
     */
    public void draw(Canvas canvas, Paint paint) {
        Cell cell = board.getCell(position.getX(), position.getY());
        canvas.drawBitmap(bitmap, cell.getX(), cell.getY(), paint);
    }
}
