/*
 * Represents one chess piece tied to the shared board, with its own grid position and movement
 * rule. Each constructor creates a Postion for the piece and gets the board. move() checks a
 * target cell in a fixed order: the same cell, then the piece's IRule, then the facing-kings
 * limit, then whether an own or enemy piece is there. Only then does it capture, and it updates
 * both the board grid and the Postion. onDraw paints the bitmap at the screen point the board
 * gives for the current cell.
 */
package he.chu.yang.view.chess.pieces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import he.chu.yang.util.Utils;
import he.chu.yang.view.chess.Board;
import he.chu.yang.view.chess.Postion;

public class Pieces {
    private final int id;
    private Board board;
    private Postion postion;
    private Context context;
    private Bitmap bitmap;
    private PiecesGroup piecesGroup;
    private IRule rule;
    private float width,height;


    public Pieces(int id, Context context, Bitmap bitmap, PiecesGroup piecesGroup, IRule rule, int x, int y){
        this.id = id;
        board=Board.getInstance(context);
        this.context=context;
        this.bitmap=bitmap;
        this.piecesGroup=piecesGroup;
        this.rule=rule;
        postion=new Postion(x,y,this);
        init();
    }

    public Pieces(int id, Context context, int resId, float width, float height, PiecesGroup piecesGroup, IRule rule, int x, int y){
        this.id = id;
        board=Board.getInstance(context);
        this.context=context;
        this.piecesGroup=piecesGroup;
        this.rule=rule;
        postion=new Postion(x,y,this);
        // init() runs before the bitmap is scaled in this constructor, so an override of init sees
        // bitmap as null here.
        init();
        bitmap = Utils.scaleBitmap(context,resId,width,height);
    }

    public void init(){}

    //移动棋子，到指定位置
    public boolean move(int toX,int toY){
        if(toX==getPostion().getX()&&toY==getPostion().getY())//相同位置不动
            return false;
        if(!rule.rule(this,toX,toY))//不符合走法规则
            return false;
        Pieces hongShuai=board.getPieces(PiecesID.HongShuai.ordinal());
        Pieces heiJiang=board.getPieces(PiecesID.HeiJiang.ordinal());
        int kingX=heiJiang.getPostion().getX();
        // Stops a piece that stands on the kings' shared file, strictly between them, from leaving
        // that file when it is the only piece between them. Example: kings at (4,0) and (4,9) and
        // this piece alone at (4,5); a move to (3,5) is refused.
        if(getPostion().getX()==kingX&&hongShuai.getPostion().getX()==kingX&&toX!=kingX
                &&getPostion().getY()>heiJiang.getPostion().getY()&&getPostion().getY()<hongShuai.getPostion().getY()
                &&PiecesRule.isRoadPieces(kingX,heiJiang.getPostion().getY(),kingX,hongShuai.getPostion().getY(),board.getBoard())==1){
            //对于将帅的特殊规定，双王对峙时不能走动
            Toast.makeText(context,"不能移动！双王对峙！",Toast.LENGTH_SHORT).show();
            return false;
        }
        // The IRule checks ignore who holds the target cell, so a landing on an own piece is
        // rejected here.
        for(Pieces p:board.getSelfPieces(this)){//不能吃自己的，只能吃对方的
            if(p!=null)
            if(p.getPostion().getX()==toX&&p.getPostion().getY()==toY){
                return false;
            }
        }
        for(Pieces p:board.getEnemyPieces(this)){//可以吃敌方的
            if(p!=null)
            if(p.getPostion().getX()==toX&&p.getPostion().getY()==toY){
                board.remove(p);
                break;
            }
        }
        // Clears the source cell and fills the target cell, then updates the piece's own Postion
        // so the grid and the piece agree.
        board.getBoard()[postion.getX()][postion.getY()].setPieces(null);//置原位置为空
        board.getBoard()[toX][toY].setPieces(this);//此处置棋子
        postion.setX(toX);
        postion.setY(toY);
        return true;
    }

    public void onDraw(Canvas canvas, Paint paint) {
        Postion p=board.getPostion(postion.getX(),postion.getY());
        canvas.drawBitmap(bitmap,p.getX(),p.getY(),paint);
    }

    public int getId() {
        return id;
    }

    public Postion getPostion() {
        return postion;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public PiecesGroup getPiecesGroup() {
        return piecesGroup;
    }

    public Board getBoard() {
        return board;
    }
}
