/*
 * Contract that decides whether a piece may move to a target cell.
 */
package he.chu.yang.view.chess.piece;

import java.io.Serializable;

public interface MoveRule extends Serializable {

    boolean canMove(Piece piece, int targetX, int targetY);
}
