/*
 * Contract for a rule that decides whether a piece may move to cell (x, y).
 */
package he.chu.yang.view.chess.pieces;

import java.io.Serializable;

public interface IRule extends Serializable{
    //移动规则
    boolean rule(Pieces pieces, int x, int y);
}
