/*
 * Holds one shared MoveRule per piece kind, each judging only the shape of a move from the piece's
 * current cell to a target (x, y), plus blocking cells and palace or river rows. Cells are indexed
 * as cells[x][y], with the Hong palace on rows 7 to 9 and the Hei palace on rows 0 to 2, both in
 * columns 3 to 5. The chariot and cannon rules, and Piece.move's check for two facing kings, all
 * use countPiecesBetween. Apart from the cannon, no rule looks at the target's occupant;
 * Piece.move rejects a target held by an own piece and captures an opponent's.
 */
package he.chu.yang.view.chess.piece;

import he.chu.yang.view.chess.Cell;

public final class MoveRules {

    //红帅和黑将都只能在"九宫"内移动，不能出"九宫"
    public static MoveRule kingRule = new MoveRule() {
        @Override
        public boolean canMove(Piece piece, int newX, int newY) {
            float oldX = piece.getPosition().getX();
            float oldY = piece.getPosition().getY();

            // Accepts exactly one orthogonal step: same row with x off by one, or same column with
            // y off by one; e.g. (4,9) to (4,8) passes, (4,9) to (5,8) fails.
            if (!((newY == oldY && (newX == oldX + 1 || newX == oldX - 1)) || (newX == oldX && (newY == oldY + 1 || newY == oldY - 1)))) {
                return false;
            }

            // Check if the new position is within the Nine Palace.
            if (piece.getId() == PieceType.HongShuai.ordinal()) {
                return (newX >= 3 && newX <= 5) && (newY >= 7 && newY <= 9); // hong side
            } else {
                return (newX >= 3 && newX <= 5) && (newY >= 0 && newY <= 2); // hei side
            }
        }
    };

    //"士"斜走一步，只能在"九宫"内移动，不能出"九宫"
    public static MoveRule advisorRule = new MoveRule() {
        @Override
        public boolean canMove(Piece piece, int newX, int newY) {

            float oldX = piece.getPosition().getX();
            float oldY = piece.getPosition().getY();

            // Only the four one-step diagonals pass; from (4,8) these are (3,7), (5,7), (3,9) and
            // (5,9).
            if ((newX == oldX + 1 && newY == oldY + 1) ||
                    (newX == oldX - 1 && newY == oldY - 1) ||
                    (newX == oldX + 1 && newY == oldY - 1) ||
                    (newX == oldX - 1 && newY == oldY + 1)) {

                // Check if the new position is within the Nine Palace.
                if (piece.getSide() == Side.Hong) {
                    return (newX >= 3 && newX <= 5) && (newY >= 7 && newY <= 9);
                } else {
                    return (newX >= 3 && newX <= 5) && (newY >= 0 && newY <= 2);
                }
            }

            return false;
        }
    };

    // "相"只能走"田"字
    //红相黑象都不能过河
    public static MoveRule elephantRule = new MoveRule() {
        @Override
        public boolean canMove(Piece piece, int newX, int newY) {
            float oldX = piece.getPosition().getX();
            float oldY = piece.getPosition().getY();

            // Exactly two cells along a diagonal; any other target falls through to false.
            if ((newX == oldX + 2 && newY == oldY + 2) ||
                    (newX == oldX - 2 && newY == oldY - 2) ||
                    (newX == oldX + 2 && newY == oldY - 2) ||
                    (newX == oldX - 2 && newY == oldY + 2)) {
                //塞象眼
                if (piece.getBoard().getCells()[(int) (oldX + newX) / 2][(int) (oldY + newY) / 2].getPiece() != null) {
                    return false;
                }
                // River limit: Hong may land only on rows 5 to 9 and Hei only on rows 0 to 4, so
                // neither crosses into the other half.
                if (piece.getSide() == Side.Hong) {
                    return newY >= 5 && newY <= 9;
                } else {
                    return newY >= 0 && newY <= 4;
                }
            }

            return false;
        }
    };

    //马走日，不能蹩马腿
    public static MoveRule horseRule = new MoveRule() {
        @Override
        public boolean canMove(Piece piece, int newX, int newY) {
            float oldX = piece.getPosition().getX();
            float oldY = piece.getPosition().getY();
            Cell[][] cells = piece.getBoard().getCells();

            // Each branch pairs the two targets sharing a long axis with the leg cell one step
            // along that axis; from (1,9) to (2,7) the leg is (1,8), and from (1,9) to (3,8) it is
            // (2,9). An occupied leg blocks the move.
            if ((newX == oldX - 1 && newY == oldY - 2) ||
                    (newX == oldX + 1 && newY == oldY - 2)) {
                return cells[(int) oldX][(int) oldY - 1].getPiece() == null;
            } else if ((newX == oldX - 1 && newY == oldY + 2) ||
                    (newX == oldX + 1 && newY == oldY + 2)) {
                return cells[(int) oldX][(int) oldY + 1].getPiece() == null;
            } else if ((newX == oldX - 2 && newY == oldY - 1) ||
                    (newX == oldX - 2 && newY == oldY + 1)) {
                return cells[(int) oldX - 1][(int) oldY].getPiece() == null;
            } else if ((newX == oldX + 2 && newY == oldY - 1) ||
                    (newX == oldX + 2 && newY == oldY + 1)) {
                return cells[(int) oldX + 1][(int) oldY].getPiece() == null;
            }

            // Any target that is not a two-by-one jump.
            return false;
        }
    };


    //车走直线，可过河
    public static MoveRule chariotRule = new MoveRule() {
        @Override
        public boolean canMove(Piece piece, int toX, int toY) {
            int fromX = piece.getPosition().getX();
            int fromY = piece.getPosition().getY();

            // Rejects targets off the current row and column; a target equal to the current cell
            // would count 0 here, but Piece.move filters that case first.
            if (fromX != toX && fromY != toY) {
                return false;
            }

            // No piece may stand strictly between the two cells; the target itself is not counted,
            // so landing on an occupied cell is not refused here.
            int count = countPiecesBetween(fromX, fromY, toX, toY, piece.getBoard().getCells());

            return count == 0;
        }
    };

    //炮走直线，可过河
    public static MoveRule cannonRule = new MoveRule() {
        @Override
        public boolean canMove(Piece piece, int toX, int toY) {
            int fromX = piece.getPosition().getX();
            int fromY = piece.getPosition().getY();

            if (fromX != toX && fromY != toY) {
                return false;
            }

            // The occupant of the target is read before counting because the verdict depends on
            // it.
            Piece target = piece.getBoard().getCells()[toX][toY].getPiece();
            int count = countPiecesBetween(fromX, fromY, toX, toY, piece.getBoard().getCells());

            // With exactly one piece between, the move needs an occupied target, whose side is not
            // checked here. Two or more pieces between always fail through the else branch.
            if (count == 1) {
                // 中间隔一子时：目标格必须有棋子
                return target != null;
            } else {
                // 中间无子时：目标格为空或为己方棋子
                return count == 0 && (target == null || target.getSide() == piece.getSide());
            }
        }
    };

    //"兵"在没有过河之前，只能往前走一步；"兵"在过河之后，也可以横着走。
    public static MoveRule soldierRule = new MoveRule() {
        @Override
        public boolean canMove(Piece piece, int newX, int newY) {
            float oldX = piece.getPosition().getX();
            float oldY = piece.getPosition().getY();
            Side side = piece.getSide();

            // Hong advances toward smaller y, Hei toward larger y; neither may step backward.
            if (side == Side.Hong) {
                // 如果没过河
                if (oldY == 6 || oldY == 5) {
                    return newY == oldY - 1 && newX == oldX;
                } else {
                    // 如果过河了
                    return (newY == oldY - 1 && newX == oldX) || (newY == oldY && (newX == oldX + 1 || newX == oldX - 1));
                }
            } else {
                // 如果没过河
                if (oldY == 3 || oldY == 4) {
                    return newY == oldY + 1 && newX == oldX;
                } else {
                    // 如果过河了
                    return (newY == oldY + 1 && newX == oldX) || (newY == oldY && (newX == oldX + 1 || newX == oldX - 1));
                }
            }
        }
    };

    /**
     * Counts occupied cells strictly between two cells, excluding both ends. Callers must pass
     * cells sharing a row or column; otherwise the column at fromX is walked. Example: (0,9) to
     * (0,5) checks cells[0][6], cells[0][7] and cells[0][8].
     */
    public static int countPiecesBetween(int fromX, int fromY, int toX, int toY, Cell[][] cells) {
        int count = 0;
        // If either coordinate differs by exactly one, nothing can lie between, so the count stays
        // 0 without touching the array.
        if ((fromX + 1 == toX || fromX - 1 == toX) || (fromY + 1 == toY || fromY - 1 == toY)) {
            // adjacent target: nothing in between
        } else if (fromY == toY) {
            if (fromX < toX) {
                for (int i = fromX + 1; i < toX; i++) {
                    if (cells[i][fromY].getPiece() != null) {
                        count++;
                    }
                }
            } else {
                for (int i = toX + 1; i < fromX; i++) {
                    if (cells[i][fromY].getPiece() != null) {
                        count++;
                    }
                }
            }
        } else if (fromY < toY) {
            for (int i = fromY + 1; i < toY; i++) {
                if (cells[fromX][i].getPiece() != null) {
                    count++;
                }
            }
        } else {
            for (int i = toY + 1; i < fromY; i++) {
                if (cells[fromX][i].getPiece() != null) {
                    count++;
                }
            }
        }
        return count;
    }
}
