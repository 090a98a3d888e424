/*
 * Board view that leaves the game rules to GameLogic: onDraw stores the canvas and asks GameLogic
 * to draw, and GameLogic calls back into drawPiece and drawSelection through BoardRenderer. Taps
 * become a cell, shifted by 3 on each axis, packed by BoardCoords.toIndex and passed to
 * GameLogic.onCellClicked. Measuring keeps a 9 by 10 grid of square cells, and cellSize from
 * onSizeChanged drives both drawing and hit testing. The theme from XML or setPieceTheme picks
 * which icon set is decoded.
 */
package he.chu.yang.view.game;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import he.chu.yang.view.game.board.BoardCoords;

import xiangqi.com.board.R;

public class GameBoardView extends View implements BoardRenderer {
    
    private Bitmap[] pieceBitmaps; // 棋子图片数组
    private RectF cellRect; // 用于绘制棋子的矩形
    private float cellSize; // 格子大小
    private int pieceTheme = 0; // 当前使用的棋子主题
    
    private GameLogic gameLogic;
    
    /**
     * Set at the start of each onDraw; the draw callbacks do nothing before the first one.
     */
    private Canvas canvas; // 画布
    
    // 构造函数
    public GameBoardView(Context context) {
        this(context, null);
    }
    
    public GameBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public GameBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initGame();
    }
    
    // 初始化游戏
    private void initGame() {
        gameLogic = new GameLogic(this);
        cellRect = new RectF();
        setBackgroundResource(R.drawable.board);
        loadPieceBitmaps();
    }
    
    // 读取属性
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, he.chu.yang.R.styleable.GameBoardView);
        TypedValue value = new TypedValue();
        ta.getValue(he.chu.yang.R.styleable.GameBoardView_pieceTheme, value);
        // The raw attribute value: 1 selects defaultPieceIds, any other value the alternate set.
        pieceTheme = value.data;
        ta.recycle();
    }
    
    // 加载棋子图片
    private void loadPieceBitmaps() {
        int[] iconIds = PieceIcons.alternatePieceIds;
        if (pieceTheme == 1) iconIds = PieceIcons.defaultPieceIds;
        
        pieceBitmaps = new Bitmap[iconIds.length];
        for (int i = 0; i < iconIds.length; i++) {
            if (pieceBitmaps[i] != null && !pieceBitmaps[i].isRecycled()) {
                pieceBitmaps[i].recycle();
            }
            pieceBitmaps[i] = BitmapFactory.decodeResource(getResources(), iconIds[i]);
        }
    }
    
    @Override
    public void drawPiece(int pieceId, int x, int y) {
        if (canvas == null) return;
        float left = x * cellSize;
        float top = y * cellSize;
        // Maps piece ids onto the bitmap array by subtracting 8 and then closing one gap above 6;
        // id 8 gives index 0, id 14 gives 6, id 16 gives 7.
        pieceId -= 8;
        if (pieceId > 6) pieceId--;
        
        cellRect.set(left, top, left + cellSize, top + cellSize);
        canvas.drawBitmap(pieceBitmaps[pieceId], null, cellRect, null);
    }
    
    @Override
    public void redraw() {
        // postInvalidate can be called from any thread; the actual drawing happens later in
        // onDraw.
        postInvalidate(); // 无效化视图，触发重绘
    }
    
    @Override
    public void drawSelection(int x, int y) {
        if (canvas == null) return;
        float left = x * cellSize;
        float top = y * cellSize;
        cellRect.set(left, top, left + cellSize, top + cellSize);
        // Index 14 holds the selection marker, drawn over the chosen cell.
        canvas.drawBitmap(pieceBitmaps[14], null, cellRect, null);
    }
    
    public GameLogic getGameLogic() {
        return gameLogic;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;
        gameLogic.drawBoard();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // margin is one cell's side: width split into 9 columns, height into 10 rows. The smaller
        // keeps the grid inside both limits; 900 by 1200 gives 100 and 120, so a 900 by 1000 view.
        float marginW = 1.0f * width / 9.0f;
        float marginH = 1.0f * height / 10.0f;
        float margin;
        // If either size is near zero, as with a spec of size 0, the larger value is used so the
        // view does not collapse.
        if (marginW < 0.1f || marginH < 0.1f) {
            margin = Math.max(marginW, marginH);
        } else {
            margin = Math.min(marginW, marginH);
        }
        width = (int) (9.0f * margin);
        height = (int) (margin * 10.0f);
        setMeasuredDimension(width, height);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cells are square and derived from width alone, matching the 9 to 10 ratio set in
        // onMeasure.
        cellSize = 1.0f * w / 9.0f;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With cellSize 100, a release at (250, 730) gives cell (2, 7) and board coordinates
            // (5, 10).
            int x = (int) (event.getX() / cellSize);
            int realX = x + 3;
            
            int y = (int) (event.getY() / cellSize);
            int realY = y + 3;
            
            int coords = BoardCoords.toIndex(realX, realY);
            gameLogic.onCellClicked(coords);
        }
        
        // Every event is consumed so the gesture keeps being delivered and ACTION_UP arrives.
        return true;
    }
    
    public void setPieceTheme(int theme) {
        // Same theme: skip reloading bitmaps and redrawing.
        if (theme == pieceTheme) {
            return;
        }
        
        pieceTheme = theme;
        loadPieceBitmaps();
        invalidate();
    }
}
