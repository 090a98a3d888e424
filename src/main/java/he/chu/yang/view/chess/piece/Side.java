/*
 * Lists, for each of the two sides, the sixteen PieceType constants it owns, each list beginning
 * with that side's king. MoveRules compares a piece's side to Hong to pick palace rows, river rows
 * and the soldier's forward direction.
 */
package he.chu.yang.view.chess.piece;

public enum Side {

    Hong(new PieceType[]{PieceType.HongShuai,
            PieceType.HongShiLeft, PieceType.HongShiRight,
            PieceType.HongXiangLeft, PieceType.HongXiangRight,
            PieceType.HongMaLeft, PieceType.HongMaRight,
            PieceType.HongCheLeft, PieceType.HongCheRight,
            PieceType.HongPaoLeft, PieceType.HongPaoRight,
            PieceType.HongBingOne, PieceType.HongBingTwo, PieceType.HongBingThree, PieceType.HongBingFour, PieceType.HongBingFive}),
    Hei(new PieceType[]{PieceType.HeiJiang,
            PieceType.HeiShiLeft, PieceType.HeiShiRight,
            PieceType.HeiXiangLeft, PieceType.HeiXiangRight,
            PieceType.HeiMaLeft, PieceType.HeiMaRight,
            PieceType.HeiCheLeft, PieceType.HeiCheRight,
            PieceType.HeiPaoLeft, PieceType.HeiPaoRight,
            PieceType.HeiZuOne, PieceType.HeiZuTwo, PieceType.HeiZuThree, PieceType.HeiZuFour, PieceType.HeiZuFive});

    /**
     * getPieces hands out this same array, so a caller that changes it changes the enum constant
     * for the whole program.
     */
    private PieceType[] pieces;

    Side(PieceType[] pieces) {
        this.pieces = pieces;
    }

    public PieceType[] getPieces() {
        return pieces;
    }
}
