/*
 * Shows the chess board on a SurfaceView and runs one game. surfaceCreated takes the shared Board
 * and starts a thread that lays out the pieces once and then redraws continuously. It also
 * schedules countdownTask, which ticks each second on the main Handler against a per-turn limit.
 * Touches on the main thread select a piece of the side to move, then try to move it to the next
 * touched cell; a successful move passes the turn and resets the countdown. A game ends when a
 * king is missing or time runs out, and the result dialog offers a restart. The game starts
 * paused, and touches and ticks do nothing until resume() is called.
 */
package he.chu.yang.view.chess;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import he.chu.yang.util.ViewUtils;
import he.chu.yang.activity.ChessGameActivity;
import he.chu.yang.view.chess.piece.Piece;
import he.chu.yang.view.chess.piece.PieceType;
import he.chu.yang.view.chess.piece.Side;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /*
     * 游戏是否暂停
     * */
    private boolean paused;
    /*
     * 玩家总时间
     * */
    private long totalSeconds;
    /**
     * Seconds left in the current turn; switchTurn and restart refill it from totalSeconds.
     */
    private long remainingSeconds;

    private ChessGameActivity activity;
    private volatile boolean running;
    /**
     * Set by the render thread after the first layout, so a recreated surface keeps the current
     * positions instead of resetting them.
     */
    private volatile boolean laidOut;   //本视图的棋子已摆好
    private SurfaceHolder holder;      //控制器
    private Canvas canvas;      //画布
    private Paint paint;        //画笔
    private Board board;        //棋盘对象
    private Piece selectedPiece;    // 当前选中的棋子
    /*
     * 右侧图片视图
     * */
    private ImageView selectImage;
    private TextView remainingTimeView;
    private TextView usedTimeView;
    private long redUsedSeconds;
    private long blackUsedSeconds;
    /*
     * Handler 对象
     * */
    private Handler handler;
    /**
     * Runs once per second on the main thread. While paused it reposts itself with no delay, so it
     * keeps polling until resume clears the flag.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (paused) {
                handler.post(this);
                return;
            }

            synchronized (this) {
                // Each tick takes one second off the turn and adds it to the used time of the side
                // to move.
                remainingSeconds--;
                if (board.getTurn() == Side.Hong) {
                    redUsedSeconds++;
                } else blackUsedSeconds++;
            }
            // Example: 75 seconds left shows "01:15", and 65 black seconds show "耗时:1分5秒"; minutes
            // are left out while they are zero.
            if (remainingSeconds > 0) {
                // 更新剩余时间显示（格式化为 mm:ss）
                String remainingTimeText = String.format("%02d:%02d",
                        (int) (remainingSeconds / 60),
                        (int) (remainingSeconds % 60));
                String redUsedTime, blackUsedTime;
                int red_minutes = (int) (redUsedSeconds / 60), black_minutes = (int) (blackUsedSeconds / 60);
                int red_seconds = (int) (redUsedSeconds % 60), black_seconds = (int) (blackUsedSeconds % 60);
                {
                    StringBuilder sb = new StringBuilder().append("耗时:");
                    if (black_minutes > 0) sb.append(black_minutes).append("分");
                    blackUsedTime = sb.append(black_seconds).append("秒").append("    ").toString();
                }
                {
                    StringBuilder sb = new StringBuilder().append("耗时:");
                    if (red_minutes > 0) sb.append(red_minutes).append("分");
                    redUsedTime = sb.append(red_seconds).append("秒").toString();
                }

                ViewUtils.setTextSafely(remainingTimeView, remainingTimeText);
                ViewUtils.setTextSafely(usedTimeView, blackUsedTime + redUsedTime);
                // Reschedules only while time remains; at zero the side to move loses and the task
                // is not posted again.
                handler.postDelayed(this, 1000);
            } else showGameOver(board.getTurn() == Side.Hong ? Side.Hei : Side.Hong);
        }
    };

    private AsyncPlayer player;
    private boolean soundEnabled;

    public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GameView(Context context) {
        super(context);
        initView();
    }

    /**
     * 获取Activity
     *
     * @return 创建当前对象的Activity
     */
    public ChessGameActivity getActivity() {
        return this.activity;
    }

    private void refreshSelectImage() {
        this.setSelectImg(board.getBackground());
    }

    /**
     * 更新轮数
     */
    private void switchTurn() {
        // Every successful move gives the next side a full totalSeconds before the turn flips.
        this.resetCountdown();
        board.setTurn(board.getTurn() == Side.Hong ? Side.Hei : Side.Hong);
    }

    private void clearSelection() {
        this.selectedPiece = null;
        this.refreshSelectImage();
    }

    private void initView() {
        paint = new Paint();
        handler = new Handler();
        player = new AsyncPlayer("GameView");
        holder = this.getHolder();
        holder.addCallback(this);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        // 默认一分钟  即一局1分钟
        totalSeconds = remainingSeconds = 60;
        this.soundEnabled = true;

    }

    /**
     * 重置时间
     */
    private void resetCountdown() {
        synchronized (this) {
            remainingSeconds = totalSeconds;
        }
    }

    private boolean hasSelection() {
        return this.selectedPiece != null;
    }

    private void setSelectImg(Bitmap source) {
        if (selectImage != null) selectImage.setImageBitmap(source);
    }

    private void drawFrame() {
        try {
            // lockCanvas can return null while the surface is unavailable, so the board draws and
            // the canvas is posted only when a lock was obtained.
            canvas = this.holder.lockCanvas();
            if (canvas != null) board.draw(canvas, paint);
        } finally {
            if (canvas != null) holder.unlockCanvasAndPost(canvas);
        }


    }

    /**
     * 播放音效
     *
     */
    private void playMoveSound() {
        // Plays a packaged resource by numeric id through an android.resource URI, without
        // looping; both selecting and moving a piece call it.
        if (soundEnabled && player != null)
            player.play(
                    getContext(),
                    Uri.parse(
                            "android.resource://" + getContext().getPackageName() + "/2131689484"
                    ),
                    false, AudioManager.STREAM_MUSIC
            );
    }

    private void selectPiece(Piece piece) {
        this.selectedPiece = piece;
        this.setSelectImg(piece.getBitmap());
    }

    public GameView setSoundEnabled(boolean enable) {
        this.soundEnabled = enable;
        return this;
    }

    public void initTimers(TextView remain, TextView using, long maxTime) {
        this.remainingTimeView = remain;
        this.usedTimeView = using;
        // Sets both the current and the per-turn limit in seconds; used times and labels stay as
        // they are.
        this.remainingSeconds = maxTime;
        this.totalSeconds = maxTime;
    }

    /**
     * 恢复游戏
     */
    public void resume() {
        this.paused = false;
    }

    /**
     * 暂停游戏
     */
    public void pause() {
        this.paused = true;
    }

    public GameView setActivity(ChessGameActivity activity) {
        this.activity = activity;
        return this;
    }

    public Board getBoard() {
        return board;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While paused, every tap only shows a help dialog telling the player to press the
                // start button.
                if (paused) {
                    cn.refactor.lib.colordialog.PromptDialog cd = new cn.refactor.lib.colordialog.PromptDialog(this.getContext());
                    cd.setDialogType(cn.refactor.lib.colordialog.PromptDialog.DIALOG_TYPE_HELP);
                    cd.setContentText("请点击开始游戏按钮，开始进行游戏");
                    cd.setAnimationEnable(true);
                    cd.setTitleText("HELP");
                    cd.setPositiveListener("好的,我知道了", new cn.refactor.lib.colordialog.PromptDialog.OnPositiveListener() {
                        @Override
                        public void onClick(cn.refactor.lib.colordialog.PromptDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    cd.show();
                    return super.onTouchEvent(event);
                }

                float x = event.getX(), y = event.getY();
                // findCellAt returns grid indices, so those are what move receives below.
                Cell touchedCell = board.findCellAt(x, y);
                if (touchedCell == null) {
                    if (this.hasSelection()) clearSelection();
                    return super.onTouchEvent(event);
                }

                // A tap with a piece selected always ends the selection, whether or not the move
                // is legal; only a successful move passes the turn.
                if (hasSelection()) {
                    boolean moved = this.selectedPiece.move(touchedCell.getX(), touchedCell.getY());
                    this.clearSelection();
                    if (moved) {
                        switchTurn();
                        playMoveSound();
                    }
                } else {
                    Piece candidate = touchedCell.getPiece();
                    // 只能选中当前回合方的棋子
                    if (candidate != null && candidate.getSide() == board.getTurn()) {
                        this.selectPiece(candidate);
                        this.playMoveSound();
                    }
                }
                SparseArray<Piece> pieces = board.getPieces();
                // A king missing from the id map means it was captured. The two checks are
                // independent, and the side that lost its king loses.
                if (pieces.get(PieceType.HongShuai.ordinal()) == null) showGameOver(Side.Hei);
                if (pieces.get(PieceType.HeiJiang.ordinal()) == null) showGameOver(Side.Hong);

                break;

        }
        return super.onTouchEvent(event);
    }

    /**
     * 展示游戏结束 提示信息
     *
     */
    public void showGameOver(Side side) {
        cn.refactor.lib.colordialog.ColorDialog dialog = new cn.refactor.lib.colordialog.ColorDialog(getContext());
        dialog.setTitle("游戏结束");
        dialog.setContentText(side == Side.Hong ? "胜利者：红方！" : "胜利者：黑方！");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveListener("重新开始", new cn.refactor.lib.colordialog.ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(cn.refactor.lib.colordialog.ColorDialog dialog) {
                // Re-lays the board and starts ticking again after 950 ms; the game stays paused
                // until resume is called.
                restart();
                handler.postDelayed(countdownTask, 950);
                dialog.dismiss();
            }
        });
        dialog.setNegativeListener("返回菜单", new cn.refactor.lib.colordialog.ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(cn.refactor.lib.colordialog.ColorDialog dialog) {
                activity.finish();
            }
        });
        dialog.show();
        Message m = new Message();
        m.what = 1;
        // Queued instead of run inline, so the stop happens after the dialog is shown: time drops
        // to zero, the label shows "00:00" and pending ticks are removed.
        resetHandler.sendMessage(m);

    }

    /**
     * Built without a Looper argument, so it runs on the thread that constructed the view.
     */
    private final Handler resetHandler = new Handler(new Handler.Callback() {
        @Override
        @SuppressLint("SetTextI18n")
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                remainingSeconds = 0;
                if (remainingTimeView != null) remainingTimeView.setText("00:00");
                handler.removeCallbacks(countdownTask);
            }
            return true;
        }
    });

    @Override
    public void run() {
        // Lays out the pieces only on the first run, then redraws as fast as possible until
        // surfaceDestroyed clears running.
        if (!laidOut) board.initPieces();
        laidOut = true;
        while (running) drawFrame();
    }

    /**
     * 设置右侧图片
     *
     * @param image 右侧图片
     */
    public void setPiecesSelectImg(ImageView image) {
        this.selectImage = image;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(GameView.class.getSimpleName(), String.format("surfaceChanged: format=%d,width=%d,height=%d", format, width, height));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(GameView.class.getSimpleName(), "surfaceCreated: 创建SurfaceView.");
        // The view size is used only if no Board exists yet; otherwise the existing board keeps
        // its first size.
        board = Board.obtainInstance(getContext(), getWidth(), getHeight());
        // surfaceDestroyed drops the player, so a recreated surface needs a new one.
        if (player == null) player = new AsyncPlayer("GameView");
        Thread thread = new Thread(this);
        running = true;
        // Each new surface starts paused, and its first tick is scheduled one second later.
        this.paused = true;
        thread.start();
        handler.postDelayed(this.countdownTask, 1000);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(GameView.class.getSimpleName(), "surfaceDestroyed: 销毁SurfaceView");
        // Ends the render loop after the frame in progress, and removes pending ticks so time does
        // not run while the surface is gone.
        running = false;
        this.paused = true;
        this.player = null;
        if (this.handler != null) this.handler.removeCallbacks(this.countdownTask);
    }

    /**
     * 停止倒计时
     *
     */
    public void stopCountdown() {
        // Removes pending ticks and drops the handler reference.
        if (handler != null) {
            // 移除所有未执行的回调
            handler.removeCallbacks(countdownTask);
            // 清除引用
            handler = null;
        }
    }

    /**
     * 重新开始
     *
     */
    public void restart() {
        // Resets pieces, turn, timers and labels; the game is paused again until resume is called.
        board.initPieces();
        board.setTurn(Side.Hong);
        this.pause();
        this.resetCountdown();
        this.redUsedSeconds = 0;
        this.blackUsedSeconds = 0;
        ViewUtils.setTextSafely(remainingTimeView, "00:00");
        ViewUtils.setTextSafely(usedTimeView, "耗时:0秒      耗时:0秒");
    }


}
