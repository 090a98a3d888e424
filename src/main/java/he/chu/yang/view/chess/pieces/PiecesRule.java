/*
 * Holds the movement rule of each piece type as a shared IRule, plus a helper that counts the
 * pieces between two cells. Each rule checks only the shape and the blocking of a move from the
 * piece's current cell to (x, y). It reads the board through pieces.getBoard().getBoard(), a
 * Postion grid indexed [x][y], with black's edge at y 0 and red's at y 9. Pieces.move runs these
 * rules first and then decides whether the target holds an own piece.
 */
package he.chu.yang.view.chess.pieces;

import he.chu.yang.view.chess.Postion;

public final class PiecesRule {
    public static IRule shuaiJiang=new IRule() {
        @Override
        public boolean rule(Pieces pieces, int x, int y) {
            //将，只能在九宫格内走动。一直（左右，上下），一格
            float pX=pieces.getPostion().getX(),pY=pieces.getPostion().getY();
            // Allows one orthogonal step only. The palace is x 3–5, with y 7–9 for the red general
            // and y 0–2 for the black one; the side is chosen by ID.
            if((y==pY&&(x==pX+1||x==pX-1))||(x==pX&&(y==pY+1||y==pY-1))){
                if(pieces.getId() == PiecesID.HongShuai.ordinal()) {//帅
                    return (x >= 3 && x <= 5) && (y >= 7 && y <= 9);
                }else{//将
                    return (x >= 3 && x <= 5) && (y >= 0 && y <= 2);
                }
            }
            return false;
        }
    };

    public static IRule shi=new IRule() {
        @Override
        public boolean rule(Pieces pieces, int x, int y) {
            //仕，只能在九宫格内走动。斜线（左上，右上等），一步
            float pX=pieces.getPostion().getX(),pY=pieces.getPostion().getY();
            if((x==pX+1&&y==pY+1)||
                    (x==pX-1&&y==pY-1)||
                    (x==pX+1&&y==pY-1)||
                    (x==pX-1&&y==pY+1)
                    ){
                if(pieces.getPiecesGroup()==PiecesGroup.Hong)//红方
                    return (x >= 3 && x <= 5) && (y >= 7 && y <= 9);
                else//黑方
                    return (x >= 3 && x <= 5) && (y >= 0 && y <= 2);
            }
            return false;
        }
    };

    public static IRule xiang=new IRule() {
        @Override
        public boolean rule(Pieces pieces, int x, int y) {
            //相，象不能过河。田子形，一步
            float pX=pieces.getPostion().getX(),pY=pieces.getPostion().getY();
            if((x==pX+2&&y==pY+2)||//右下
                    (x==pX-2&&y==pY-2)||//左上
                    (x==pX+2&&y==pY-2)||//右上
                    (x==pX-2&&y==pY+2)//左下
                    ){
                // The blocking eye is the midpoint; from (2,9) to (4,7) it is (3,8). pX+x is
                // always even here, so the division is exact.
                if(pieces.getBoard().getBoard()[(int) (pX + x) / 2][(int) (pY + y) / 2].getPieces()!=null)//塞象眼
                    return false;
                // Keeps the elephant on its own half: red y 5–9, black y 0–4.
                if(pieces.getPiecesGroup()==PiecesGroup.Hong)//红方
                    return (y >= 5 && y <= 9);
                else//黑方
                    return (y >= 0 && y <= 4);
            }
            return false;
        }
    };

    public static int isRoadPieces(int x,int y,int postX,int postY,Postion[][] positions){
        //两点间直线上（不含两端）的棋子个数，两点相邻时返回0
        int count=0;
        // Callers pass two cells on one row or column, so a one-step difference in either
        // coordinate means the cells are adjacent; the same cell also yields 0. Example: from
        // (0,0) to (0,9) with pieces at (0,3) and (0,6), the downward branch counts 2.
        if(x+1==postX||x-1==postX||y+1==postY||y-1==postY){
            return count;
        }else if(y==postY){//左右
            if(x<postX){//右
                for(int i=x+1;i<postX;i++){
                    if(positions[i][y].getPieces()!=null){
                        count++;
                    }
                }
            }else{//左
                for(int i=x-1;i>postX;i--){
                    if(positions[i][y].getPieces()!=null){
                        count++;
                    }
                }
            }
        }else{//上下
            if(y<postY){//下
                for(int i=y+1;i<postY;i++){
                    if(positions[x][i].getPieces()!=null){
                        count++;
                    }
                }
            }else{//上
                for(int i=y-1;i>postY;i--){
                    if(positions[x][i].getPieces()!=null){
                        count++;
                    }
                }
            }
        }
        return count;
    }

    public static IRule ma=new IRule() {
        @Override
        public boolean rule(Pieces pieces, int x, int y) {
            //马，日字形，不能蹩马腿
            float pX=pieces.getPostion().getX(),pY=pieces.getPostion().getY();
            Postion[][] b=pieces.getBoard().getBoard();
            // The blocking leg is the cell one step from the start along the long side of the L.
            // Example: from (1,9) to (2,7), the leg (1,8) must be empty.
            if((x==pX-1&&y==pY-2)||//上左竖
                    (x==pX+1&&y==pY-2)){//上右竖
                return b[(int) pX][(int) (pY - 1)].getPieces() == null;
            }else if((x==pX-1&&y==pY+2)||//下左竖
                    (x==pX+1&&y==pY+2)){//下右竖
                return b[(int) pX][(int) (pY + 1)].getPieces() == null;
            }else if((x==pX-2&&y==pY-1)||//上左横
                    (x==pX-2&&y==pY+1)){//下左横
                return b[(int) (pX - 1)][(int) pY].getPieces() == null;
            }else if((x==pX+2&&y==pY-1)||//上右横
                    (x==pX+2&&y==pY+1)){//下右横
                return b[(int) (pX + 1)][(int) pY].getPieces() == null;
            }
            return false;
        }
    };

    public static IRule che=new IRule() {
        @Override
        public boolean rule(Pieces pieces, int x, int y) {
            //车，直走，无阻挡
            int px=pieces.getPostion().getX();
            int py=pieces.getPostion().getY();
            // Any piece strictly between the cells blocks the move; an own piece on the target is
            // refused later by Pieces.move.
            if(px==x||py==y){
                return isRoadPieces(px,py,x,y,pieces.getBoard().getBoard())==0;
            }
            return false;
        }
    };

    public static IRule pao=new IRule() {
        @Override
        public boolean rule(Pieces pieces, int x, int y) {
            //炮，直走，有阻吃子，无阻走子
            int px=pieces.getPostion().getX();
            int py=pieces.getPostion().getY();
            if(px==x||py==y){
                // Example: a cannon at (1,7) with one screen at (1,4) and an occupied target at
                // (1,0) gives c=1, so it captures. With no screen the target must be empty or own,
                // and Pieces.move refuses the own case. Two or more screens fail.
                Pieces p=pieces.getBoard().getBoard()[x][y].getPieces();//有山空吃子，无山空走子
                int c=isRoadPieces(px,py,x,y,pieces.getBoard().getBoard());//有几个棋子
                if(c==1)//有山炮吃子
                    return p!=null;
                else//无山炮走子
                    return c==0&&(p==null||p.getPiecesGroup()==pieces.getPiecesGroup());
            }
            return false;
        }
    };

    public static IRule bingZu=new IRule() {
        @Override
        public boolean rule(Pieces pieces, int x, int y) {
            //兵，卒，直走一格，过河后可横走一格
            float pX=pieces.getPostion().getX(),pY=pieces.getPostion().getY();
            // Red advances by decreasing y and black by increasing y. Red is still on its own side
            // at y 6 or 5, black at y 3 or 4. Example: a red soldier at (4,4) may go to (4,3),
            // (3,4) or (5,4).
            if(pieces.getPiecesGroup()==PiecesGroup.Hong){//红方兵，上走
                if(pY==6||pY==5)//兵未过河，不能横移
                    return y==pY-1&&x==pX;
                else//兵过河，可横移
                    return (y==pY-1&&x==pX)||(y==pY&&(x==pX+1||x==pX-1));
            }else{//黑方卒，下走
                if(pY==3||pY==4)//卒未过河，不能横移
                    return y==pY+1&&x==pX;
                else//卒过河，可横移
                    return (y==pY+1&&x==pX)||(y==pY&&(x==pX+1||x==pX-1));
            }
        }
    };
}
