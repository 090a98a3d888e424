/*
 * Keeps the xiangqi game state as a single shared instance: a 9×10 grid of cells, both sides'
 * piece lists, a map of pieces keyed by id, and the side whose turn it is. The first call to
 * obtainInstance (or getInstance) fixes the board's pixel size. initPieces must run before draw,
 * findCellAt or any lookup, because it decodes the background, creates every cell and places all
 * pieces. After that, GameView reads the state through the getters and changes it through
 * removePiece and setTurn.
 */
package he.chu.yang.view.chess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.util.SparseArray;

import he.chu.yang.App;
import he.chu.yang.util.ViewUtils;
import he.chu.yang.view.chess.piece.MoveRule;
import he.chu.yang.view.chess.piece.MoveRules;
import he.chu.yang.view.chess.piece.Piece;
import he.chu.yang.view.chess.piece.PieceType;
import he.chu.yang.view.chess.piece.Side;

import java.util.ArrayList;

import mcvqsy.com.hzokjbifxt.R;

public class Board {
    /**
     * The single shared board; volatile so the double-checked locking in obtainInstance never
     * hands out a half-built instance.
     */
    private static volatile Board instance;

    /**
     * Stays null until initPieces decodes it, scaled to the board's width and height.
     */
    private Bitmap background;
    /*格子数组,下标规则为[x][y] <br>
     * We can see the board as like below,<br>
     * <p>
     * -----(0,0) (1,0) (2,0)...-><br>
     * ||(0,1) (1,1) (2,1)<br>
     * ||(0,2) (1,2) (2,2)<br>
     * ||...<br>
     * \/
     * */
    private Cell[][] cells;


    /* 黑子列表 */

    private ArrayList<Piece> blackPieces;
    /* 红子列表 */
    private ArrayList<Piece> redPieces;
 /*
   * 按编号存放棋子
   * */
    private SparseArray<Piece> pieces;
    /*
     * 当前回合的一方
     * */
    private Side turn;
    private Context context;
    private float width, height;    //画板的宽与高

    /**
     * Hit-box size in pixels that findCellAt uses and that is passed to every Piece; it is width/8
     * by height/11, not the grid spacing that initPieces uses to place cells.
     */
    private float cellWidth, cellHeight;

    /**
     * 单例模式获取控制象棋的类
     *
     * @param context 上下文对象
     * @return Board instance
     */
    public static Board getInstance(Context context) {
        // Sizes the board to the full screen width and 65% of the screen height, but only when no
        // instance exists yet.
        return Board.obtainInstance(context, App.screenWidth, App.screenHeight * 0.65f);
    }


    private Board(Context context, float width, float height) {
        // Nine columns by ten rows, indexed [x][y]; the array slots stay null until initPieces
        // fills them.
        this.cells = new Cell[9][10];
        this.context = context;
        this.width = width;
        this.height = height;
        // Example: width 900 and height 1000 give cellWidth 112.5 and cellHeight about 90.9.
        this.cellWidth = width / 8;
        this.cellHeight = this.height / 11;
    }

    /**
     * Once the instance exists, later calls ignore context, width and height and return the board
     * that was built first.
     */
    public static Board obtainInstance(Context context, float width, float height) {
        if (instance == null) {
            synchronized (Board.class) {
                if (instance == null) {
                    instance = new Board(context, width, height);
                }
            }
        }
        return instance;
    }

    public Bitmap getBackground() {
        return this.background;
    }

    /*格子数组,下标规则为[x][y] <br>
     * We can see the board as like below,<br>
     * <p>
     * -----(0,0) (1,0) (2,0)...-><br>
     * |(0,1) (1,1) (2,1)<br>
     * |(0,2) (1,2) (2,2)<br>
     * |...<br>
     * \/
     * @return Cells  */
    public Cell[][] getCells() {
        return cells;
    }

    /**
     * 获取对手的象棋
     *
     * @param mine 自己
     * @return 对手的象棋
     */
    public ArrayList<Piece> getOpponentPieces(Piece mine) {
        // A Hei piece gets the red list; a piece of any other side gets the black list.
        return mine.getSide() == Side.Hei ? this.getRedPieces() : getBlackPieces();
    }

    /**
     * return the black chess as a sort of pieces
     *
     * @return this.blackPieces
     */

    public ArrayList<Piece> getBlackPieces() {
        return this.blackPieces;
    }

    /**
     * return the red chess pieces as an array of pieces
     *
     * @return redPieces
     */
    public ArrayList<Piece> getRedPieces() {
        return this.redPieces;
    }

    /*
     * 获取棋子
     * */
    public Piece getPiece(int key) {
        return this.pieces.get(key);
    }

    public SparseArray<Piece> getPieces() {
        return this.pieces;
    }

    /*
     * 获取当前回合一方 [current play for this round]
     * */
    public Side getTurn() {
        return this.turn;
    }

    /**
     * @param x the specified x_axis
     * @param y the specified y_axis
     * @return the specified cell asked
     */
    public Cell getCell(int x, int y) {
        // Does no bounds check: x must be 0..8 and y 0..9, or the array access throws.
        return this.getCells()[x][y];
    }

    public ArrayList<Piece> getOwnPieces(Piece mine) {
        return mine.getSide() == Side.Hei ? getBlackPieces() : getRedPieces();
    }

    /*
     * 初始化棋子 <br>
     * Init the pieces on the Board
     * */
    public void initPieces() {
        // Rebuilds all state, so calling it again (as a restart does) drops the old pieces,
        // replaces every cell and gives the turn back to Hong.
        Log.d(Board.class.getSimpleName(), "init: 初始化");
        /*Set background*/
        background = ViewUtils.decodeScaledBitmap(context,
                R.drawable.board, width, height
        );
        /*
         * 存放象棋的数组，编号参照下标
         * */
        pieces = new SparseArray<>();
        /*新建黑子数组*/
        blackPieces = new ArrayList<>();

        /*新建红字数组*/
        redPieces = new ArrayList<>();

        turn = Side.Hong;
        /*初始化 格子*/
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 10; j++) {
                // These cells hold each position's pixel origin, not grid indices. Example: width
                // 900 and height 1000 put cell (2,3) at x 200 and y 100*3+20 = 320.
                cells[i][j] = new Cell();
                cells[i][j].setX((int) (width * i / 9));
                cells[i][j].setY((int) (height / 10) * j + 20);
            }
        }
        /*
         * 以下数组规定棋子元素
         * */
        int[] x = new int[]{4, 3, 5, 2, 6, 1, 7, 0, 8, 1, 7, 0, 2, 4, 6, 8};
        // Slot j in x, mr and chess describes the same piece, and both sides share x and mr. For
        // example, slot 5 is a horse in column 1.
        MoveRule[] mr = new MoveRule[16];
        /*   將*/
        mr[0] = MoveRules.kingRule;
        /* 士*/
        mr[1] = mr[2] = MoveRules.advisorRule;
        /*象*/
        mr[3] = mr[4] = MoveRules.elephantRule;
        /*馬*/
        mr[5] = mr[6] = MoveRules.horseRule;
        /*車*/
        mr[7] = mr[8] = MoveRules.chariotRule;
        /*炮*/
        mr[9] = mr[10] = MoveRules.cannonRule;
        /*兵*/
        mr[11] = mr[12] = mr[13] = mr[14] = mr[15] = MoveRules.soldierRule;

        // 红[6,9]黑[0,3]
        int[] y = new int[]{9, 9, 9, 9, 9, 9, 9, 9, 9, 7, 7, 6, 6, 6, 6, 6};
        /*
         * 以下数组存放棋子图片
         * */
        int[] chess = new int[]{
                R.drawable.hongshuai, R.drawable.hongshi, R.drawable.hongshi,
                R.drawable.hongxiang, R.drawable.hongxiang,
                R.drawable.hongma, R.drawable.hongma, R.drawable.hongche,
                R.drawable.hongche, R.drawable.hongpao,
                R.drawable.hongpao, R.drawable.hongbing,
                R.drawable.hongbing, R.drawable.hongbing,
                R.drawable.hongbing, R.drawable.hongbing
        };

        // The side's PieceType order drives the loop, and each type's ordinal becomes the piece
        // id. The order must line up with the 16 slots, and ids must be unique across both sides,
        // because put replaces an existing key.
        PieceType[] orders = Side.Hong.getPieces();
        // 初始化红方
        for (int j = 0; j < orders.length; j++) {
            final int id = orders[j].ordinal();
            Piece piece = new Piece(id, context, chess[j],
                    cellWidth,
                    cellHeight,
                    Side.Hong, mr[j], x[j], y[j]);
            // 放入pieces
            pieces.put(id, piece);
            // Example: red slot 9 is a cannon at column 1, row 7, so it goes into cells[1][7].
            cells[x[j]][y[j]].setPiece(piece);
            Log.d(Board.class.getSimpleName(), "init: 放入红方棋子ID：" + id);
            redPieces.add(piece);
        }
        // 黑[0,3]
        y = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 2, 3, 3, 3, 3, 3};
        // Black reuses red's columns and rules but mirrors the rows: 0 for the back rank, 2 for
        // the cannons and 3 for the soldiers.
        chess = new int[]{R.drawable.heijiang, R.drawable.heishi, R.drawable.heishi,
                R.drawable.heixiang, R.drawable.heixiang,
                R.drawable.heima,
                R.drawable.heima,
                R.drawable.heiche,
                R.drawable.heiche,
                R.drawable.heipao,
                R.drawable.heipao,
                R.drawable.heizu,
                R.drawable.heizu,
                R.drawable.heizu,
                R.drawable.heizu,
                R.drawable.heizu};
        orders = Side.Hei.getPieces();
        // 初始化黑方
        for (int j = 0; j < orders.length; j++) {
            final int id = orders[j].ordinal();
            Piece piece = new Piece(id, context, chess[j],
                    cellWidth,
                    cellHeight,
                    Side.Hei, mr[j], x[j], y[j]);
            // 放入pieces
            pieces.put(id, piece);
            cells[x[j]][y[j]].setPiece(piece);
            Log.d(Board.class.getSimpleName(), "init: 放入棋子ID：" + id);
            blackPieces.add(piece);
        }

    }

    /**
     * 在画布上绘制棋盘和棋子
     *
     * @param canvas 画板
     * @param paint  画笔
     */
    public void draw(Canvas canvas, Paint paint) {
        /*绘制背景*/
        canvas.drawBitmap(background, 0, 0, paint);
        /* 绘制棋子*/
        for (int i = 0; i < this.pieces.size(); i++) {
            // SparseArray iterates in ascending key order, so a piece with a higher id is drawn
            // over a lower one.
            Piece p = this.pieces.valueAt(i);
            if (p != null) p.draw(canvas, paint);
        }
    }

    /***
     * 该方法传入要移除的棋子对象
     * 移除棋盘上的棋
     * 然后清空格子上的对象
     * @param piece 被移除的棋子
     */
    public void removePiece(Piece piece) {
        // Removes the piece from the id map, its cell and its side's list, so all three stay in
        // step. The cell position is used to index cells, so it must hold grid indices.
        pieces.remove(piece.getId());
        Cell cell = piece.getPosition();
        cells[cell.getX()][cell.getY()].setPiece(null);
        this.getOwnPieces(piece).remove(piece);
    }

    /**
     * 设置当前回合一方
     *
     * @param turn 传入回合的玩家侧
     * @return 当前 Board
     */
    public Board setTurn(Side turn) {
        this.turn = turn;
        // Returns the board so calls can be chained.
        return this;
    }

    /**
     * Scans the cells column by column and tests each pixel origin extended by cellWidth and
     * cellHeight; the first box that contains the point wins. Example: width 900 gives origins 0
     * and 100 with width 112.5, so x 105 matches column 0 first.
     */
    public Cell findCellAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 10; j++) {
                float startX = cells[i][j].getX();
                float startY = cells[i][j].getY();
                float endX = startX + cellWidth;
                float endY = startY + cellHeight;
                if (x >= startX && x <= endX && y >= startY && y <= endY) {
                    Piece piece = cells[i][j].getPiece();
                    // Returns a new Cell that holds grid indices i and j, plus the piece found
                    // there, rather than the stored pixel cell.
                    return new Cell(i, j, piece);
                }
            }
        }
        // No box contains the point. Example: height 1000 puts row 0 at y 20 to about 110.9 and
        // row 1 from 120, so y 115 falls in a gap.
        return null;
    }

}
