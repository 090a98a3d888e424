/*
 * Splits the piece IDs into the red side (Hong) and the black side (Hei), sixteen each, with the
 * general first. Pieces and the rules compare groups to tell the sides apart, for example for the
 * palace and river limits.
 */
package he.chu.yang.view.chess.pieces;

public enum PiecesGroup {
    Hong(new PiecesID[]{
            PiecesID.HongShuai,
            PiecesID.HongShiLeft,
            PiecesID.HongShiRight,
            PiecesID.HongXiangLeft,
            PiecesID.HongXiangRight,
            PiecesID.HongMaLeft,
            PiecesID.HongMaRight,
            PiecesID.HongCheLeft,
            PiecesID.HongCheRight,
            PiecesID.HongPaoLeft,
            PiecesID.HongPaoRight,
            PiecesID.HongBingOne,
            PiecesID.HongBingTwo,
            PiecesID.HongBingThree,
            PiecesID.HongBingFour,
            PiecesID.HongBingFive
    }),
    Hei(new PiecesID[]{
            PiecesID.HeiJiang,
            PiecesID.HeiShiLeft,
            PiecesID.HeiShiRight,
            PiecesID.HeiXiangLeft,
            PiecesID.HeiXiangRight,
            PiecesID.HeiMaLeft,
            PiecesID.HeiMaRight,
            PiecesID.HeiCheLeft,
            PiecesID.HeiCheRight,
            PiecesID.HeiPaoLeft,
            PiecesID.HeiPaoRight,
            PiecesID.HeiZuOne,
            PiecesID.HeiZuTwo,
            PiecesID.HeiZuThree,
            PiecesID.HeiZuFour,
            PiecesID.HeiZuFive
    });

    private PiecesID[] pieceIDS;

    PiecesGroup(PiecesID[] pieceIDS){this.pieceIDS=pieceIDS;}

    /**
     * Returns the enum's own array, so a change made by a caller alters the group for every user.
     */
    public PiecesID[] getPieceIDS() {
        return pieceIDS;
    }
}
