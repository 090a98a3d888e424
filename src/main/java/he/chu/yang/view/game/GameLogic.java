/*
 * Board state lives in one Position, and the public entry points are synchronized on the
 * GameLogic. After a legal player move, getResult decides whether think() starts a background
 * search on a copy of the position. The search thread takes the lock again and applies its move
 * only if its copy is still the current thinker. It then reports through GameListener.
 * stopThinking cancels a pending search by clearing thinker and setting the copy's stop flag.
 * Moves are ints src | dst << 8 over square indices x + 16y; 0 means none, since square 0 is off
 * the board. When flipped, the board is rotated 180° for drawing and clicks.
 */
package he.chu.yang.view.game;

import java.util.Arrays;
import java.util.Random;

import he.chu.yang.view.game.board.BoardCoords;

import xiangqi.com.board.R;

/**
 * 人机对弈的象棋引擎：16x16 的格子（9x10 的棋盘在偏移 3 处），红子 8..14、黑子 16..22
 * （帅、仕、相、马、车、炮、兵），走法与将军判断，按级别加深的 Alpha-Beta 搜索，FEN，让子，悔棋。
 * 玩家执红；"先走"（whoFirst）时电脑执红先走，棋盘翻转。
 */
public class GameLogic {

    /**
     * A piece's type is its code's low three bits: black rook 20 & 7 = 4 = ROOK.
     */
    private static final int KING = 0, ADVISOR = 1, BISHOP = 2, KNIGHT = 3, ROOK = 4, CANNON = 5, PAWN = 6;

    // 音效，按 PieceIcons.soundResIds 的顺序
    private static final int RESP_CLICK = 0, RESP_ILLEGAL = 1, RESP_MOVE = 2, RESP_MOVE2 = 3, RESP_CAPTURE = 4,
            RESP_CAPTURE2 = 5, RESP_CHECK = 6, RESP_CHECK2 = 7, RESP_WIN = 8, RESP_DRAW = 9, RESP_LOSS = 10;

    // 不让子、让左马、让双马、让九子（先走的红方让）
    private static final String[] STARTUP_FEN = {
            "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w - - 0 1",
            "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/R1BAKABNR w - - 0 1",
            "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/R1BAKAB1R w - - 0 1",
            "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/9/1C5C1/9/RN2K2NR w - - 0 1"
    };

    /**
     * The letter order matches the type constants, so indexOf(letter) gives the type and charAt(pc
     * & 7) gives the letter back.
     */
    private static final String FEN_PIECES = "KABNRCP";
    /**
     * One step up, left, right or down on the 16-wide grid. These are also the rook and cannon
     * directions and the knight's leg squares.
     */
    private static final int[] KING_DELTA = {-16, -1, 1, 16};
    /**
     * The diagonal steps, used for advisor moves, the bishop's eye and two-step, and the
     * knight-check leg squares.
     */
    private static final int[] ADVISOR_DELTA = {-17, -15, 15, 17};
    /**
     * KNIGHT_DELTA[i] holds the two jumps blocked by a piece on src + KING_DELTA[i]. For example,
     * leg -16 (up) blocks -33 and -31, two rows up and one column to either side.
     */
    private static final int[][] KNIGHT_DELTA = {{-33, -31}, {-18, 14}, {-14, 18}, {31, 33}};
    /**
     * Seen from the king, a knight at KNIGHT_CHECK_DELTA[i] attacks only if king +
     * ADVISOR_DELTA[i] is empty. A knight at king-33 jumps +33, and its leg is at -33+16 = -17
     * from the king.
     */
    private static final int[][] KNIGHT_CHECK_DELTA = {{-33, -18}, {-31, -14}, {14, 31}, {18, 33}};
    /**
     * Material by type; the king adds nothing.
     */
    private static final int[] PIECE_VALUE = {0, 20, 20, 40, 90, 45, 10};
    /**
     * Capture-ordering weights by type, read in sortMoves.
     */
    private static final int[] MVV_LVA = {5, 1, 1, 3, 4, 3, 2};
    /**
     * MATE_VALUE bounds the root window, scores beyond ±WIN_VALUE mean a forced mate was found,
     * MAX_GEN sizes the move buffers, and MAX_PLY caps quiescence depth.
     */
    private static final int MATE_VALUE = 10000, WIN_VALUE = 9000, MAX_GEN = 128, MAX_PLY = 48;
    private static final int NATURAL_LIMIT = 120; // 无吃子的步数（半回合）
    /**
     * There are 23 rows so piece codes up to 22 index directly. The key is the XOR of
     * ZOBRIST[pc][sq] over all pieces, plus ZOBRIST_SIDE when black is to move.
     */
    private static final int[][] ZOBRIST = new int[23][256];
    private static final int ZOBRIST_SIDE;

    static {
        // The fixed seed yields the same keys on every run.
        Random random = new Random(20240601);
        for (int[] keys : ZOBRIST) {
            for (int i = 0; i < keys.length; i++) keys[i] = random.nextInt();
        }
        ZOBRIST_SIDE = random.nextInt();
    }

    private final BoardRenderer renderer;
    private GameListener listener;
    private final Position pos = new Position();
    /**
     * Non-null only while a search is pending. Input is ignored during that time, and the search
     * thread commits only if this still points at its own copy.
     */
    private volatile Position thinker; // 电脑正在思考的局面
    /**
     * Search depth is level+2 plies and the time budget is level+1 seconds, so level 0 gives depth
     * 2 and 1 s.
     */
    private int level;
    /**
     * True when the computer moves first; the player then takes black and the screen is rotated.
     */
    private boolean flipped;
    private boolean gameOver;
    /**
     * A board (not screen) square; 0 means nothing is selected.
     */
    private int sqSelected;
    /**
     * The move shown highlighted; 0 means none.
     */
    private int mvLast;

    public GameLogic(BoardRenderer renderer) {
        this.renderer = renderer;
        pos.fromFen(STARTUP_FEN[0]);
    }

    public void setGameListener(GameListener listener) {
        this.listener = listener;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public synchronized void newGame(boolean whoFirst, int handicap) {
        // handicap indexes STARTUP_FEN from 0 to 3.
        pos.fromFen(STARTUP_FEN[handicap]);
        startGame(whoFirst);
    }

    public synchronized void loadFen(boolean whoFirst, String fen) {
        pos.fromFen(fen);
        startGame(whoFirst);
    }

    public synchronized String getFen() {
        return pos.toFen();
    }

    private void startGame(boolean whoFirst) {
        // The old search is cancelled first, so its result is discarded.
        stopThinking();
        flipped = whoFirst;
        gameOver = false;
        sqSelected = mvLast = 0;
        renderer.redraw();
        // A side to move with no legal move is reported at once. byComputer is true when that side
        // is the player, which counts as the player's loss.
        if (pos.isMate()) {
            getResult(pos.sdPlayer == playerSide());
        } else if (pos.sdPlayer != playerSide()) {
            think();
        }
    }

    // 悔棋：退回电脑和玩家的最后一步
    public synchronized void retract() {
        // Undo is refused while the computer thinks or at the start.
        if (thinker != null || pos.moveNum == 0) return;
        pos.undoMove();
        // Two plies are undone so the player is to move again. For example, at moveNum 2 with the
        // player red, one undo leaves black (the computer) to move, and the second returns to the
        // start.
        if (pos.sdPlayer != playerSide() && pos.moveNum > 0) pos.undoMove();
        gameOver = false;
        sqSelected = 0;
        mvLast = pos.moveNum > 0 ? pos.mvList[pos.moveNum - 1] : 0;
        renderer.redraw();
        // This happens only when the computer moves first and the undo reaches the opening.
        if (pos.sdPlayer != playerSide()) think();
    }

    public synchronized void drawBoard() {
        for (int sq = 0; sq < 256; sq++) {
            if (!inBoard(sq)) continue;
            // 254 - sq maps x to 14-x and y to 15-y, a 180° turn: 0x33 becomes 0xcb.
            int view = flipped ? 254 - sq : sq;
            // Screen column 0..8 and row 0..9.
            int x = (view & 15) - 3, y = (view >> 4) - 3;
            if (pos.squares[sq] != 0) renderer.drawPiece(pos.squares[sq], x, y);
            // Highlights the selection and both ends of the last move. A value of 0 never matches,
            // since only board squares are visited.
            if (sq == sqSelected || sq == (mvLast & 255) || sq == mvLast >> 8) renderer.drawSelection(x, y);
        }
    }

    public synchronized void onCellClicked(int coords) {
        // coords uses the same 16x16 layout, seen from the screen, and is turned with the same
        // rotation.
        if (thinker != null || gameOver || !inBoard(coords)) return;
        int sq = flipped ? 254 - coords : coords;
        // Clicking any piece of the side to move selects it again.
        if ((pos.squares[sq] & sideTag(pos.sdPlayer)) != 0) {
            sqSelected = sq;
            playSound(RESP_CLICK);
            renderer.redraw();
        } else if (sqSelected != 0) {
            int mv = sqSelected | sq << 8;
            // legalMove checks only the generated pseudo-legal list. makeMove then rejects and
            // undoes a move that leaves the own king in check, and the selection is kept.
            if (!pos.legalMove(mv) || !pos.makeMove(mv)) {
                playSound(RESP_ILLEGAL);
                showMessage(R.string.xiangqi_illegal);
                return;
            }
            sqSelected = 0;
            mvLast = mv;
            renderer.redraw();
            // The computer replies only if the player's move did not end the game.
            if (!getResult(false)) think();
        }
    }

    private int playerSide() {
        return flipped ? 1 : 0;
    }

    private void stopThinking() {
        Position p = thinker;
        if (p != null) p.stop = true;
        thinker = null;
    }

    // 电脑在后台线程里搜索局面的副本，走子时再回到这盘棋
    private void think() {
        // The search mutates its own copy, so pos stays drawable meanwhile.
        final Position p = pos.copy();
        thinker = p;
        final int depth = level + 2;
        final long millis = 1000L * (level + 1);
        new Thread(() -> {
            int mv = p.search(depth, millis);
            synchronized (GameLogic.this) {
                // Another startGame or search has replaced this copy, so the move is dropped.
                if (thinker != p) return;
                thinker = null;
                pos.makeMove(mv);
                mvLast = mv;
                renderer.redraw();
                getResult(true);
            }
        }).start();
    }

    /**
     * 一方走完后判断胜负与和棋，否则按走法放音效；返回 true 表示棋局结束。
     */
    private boolean getResult(boolean byComputer) {
        // The side now to move has no legal move, so the side that just moved wins; byComputer
        // means the player lost.
        if (pos.isMate()) {
            playSound(byComputer ? RESP_LOSS : RESP_WIN);
            showMessage(byComputer ? R.string.xiangqi_loss : R.string.xiangqi_win);
        } else if (pos.repetitions() >= 2 || pos.quietPlies() >= NATURAL_LIMIT) {
            playSound(RESP_DRAW);
            showMessage(R.string.xiangqi_draw);
        } else {
            // The check is tested for the side now to move, whom the last move may have checked.
            if (pos.checked(pos.sdPlayer)) {
                playSound(byComputer ? RESP_CHECK2 : RESP_CHECK);
                showMessage(R.string.xiangqi_check);
            } else if (pos.pcList[pos.moveNum - 1] != 0) {
                playSound(byComputer ? RESP_CAPTURE2 : RESP_CAPTURE);
            } else {
                playSound(byComputer ? RESP_MOVE2 : RESP_MOVE);
            }
            if (listener != null) listener.onMoveFinished();
            return false;
        }
        gameOver = true;
        if (listener != null) listener.onGameEnded();
        return true;
    }

    private void playSound(int index) {
        if (listener != null) listener.playSound(index);
    }

    private void showMessage(int resId) {
        if (listener != null) listener.showMessageRes(resId);
    }

    private static boolean inBoard(int sq) {
        // The low nibble is the file and the high nibble is the rank.
        int x = sq & 15, y = sq >> 4;
        return x >= 3 && x <= 11 && y >= 3 && y <= 12;
    }

    private static boolean inFort(int sq) {
        int x = sq & 15, y = sq >> 4;
        // Palaces are on files 6..8, rows 3..5 for black at the top and rows 10..12 for red at the
        // bottom.
        return x >= 6 && x <= 8 && (y >= 3 && y <= 5 || y >= 10 && y <= 12);
    }

    // 红方的己方半边在下（行 8..12）
    private static boolean homeHalf(int sq, int sd) {
        // Bit 0x80 is set when y >= 8. Red's home is where it is set, and black's home is rows
        // 3..7 where it is clear. For example, sq 0x93 (y 9) is red's half.
        return (sq & 0x80) != (sd << 7);
    }

    private static int sideTag(int sd) {
        // 8 for red and 16 for black; pc & tag is nonzero only for that side's codes.
        return 8 + (sd << 3);
    }

    private static int forward(int sd) {
        // Red moves up the rows and black moves down.
        return sd == 0 ? -16 : 16;
    }

    /**
     * Board plus per-ply undo records. The history table, nodes, deadline, stop and mvResult serve
     * the search.
     */
    private static class Position {
        final int[] squares = new int[256];
        /**
         * Undo stacks indexed by ply: the move, the piece it captured, and the key before it.
         */
        final int[] mvList = new int[4096], pcList = new int[4096], keyList = new int[4096];
        /**
         * Indexed by the move int itself; any move is below 0xcbcb, so it fits.
         */
        final int[] history = new int[65536];
        int sdPlayer, moveNum, key, nodes, mvResult;
        long deadline;
        /**
         * Volatile so a stop set by stopThinking on the UI side reaches the search thread.
         */
        volatile boolean stop;

        void fromFen(String fen) {
            Arrays.fill(squares, 0);
            // The undo stacks are not cleared; moveNum 0 hides them.
            sdPlayer = moveNum = key = 0;
            int x = 3, y = 3, i = 0;
            for (; i < fen.length() && fen.charAt(i) != ' '; i++) {
                char c = fen.charAt(i);
                if (c == '/') {
                    x = 3;
                    y++;
                } else if (c >= '1' && c <= '9') {
                    x += c - '0';
                } else {
                    // An unknown letter gives -1 and places nothing, but still takes a column.
                    int type = FEN_PIECES.indexOf(Character.toUpperCase(c));
                    // A piece that would fall off the right or bottom edge is dropped.
                    if (type >= 0 && x <= 11 && y <= 12) {
                        // Uppercase gives 8+type (red) and lowercase gives 16+type (black).
                        int sq = BoardCoords.toIndex(x, y), pc = type + (Character.isUpperCase(c) ? 8 : 16);
                        squares[sq] = pc;
                        key ^= ZOBRIST[pc][sq];
                    }
                    x++;
                }
            }
            // Only the first character after the first space is read for the side to move.
            if (i + 1 < fen.length() && fen.charAt(i + 1) == 'b') {
                sdPlayer = 1;
                key ^= ZOBRIST_SIDE;
            }
        }

        String toFen() {
            StringBuilder sb = new StringBuilder();
            for (int y = 3; y <= 12; y++) {
                int empty = 0;
                for (int x = 3; x <= 11; x++) {
                    int pc = squares[BoardCoords.toIndex(x, y)];
                    if (pc == 0) {
                        empty++;
                        continue;
                    }
                    if (empty > 0) sb.append(empty);
                    empty = 0;
                    char c = FEN_PIECES.charAt(pc & 7);
                    sb.append(pc < 16 ? c : Character.toLowerCase(c));
                }
                if (empty > 0) sb.append(empty);
                if (y < 12) sb.append('/');
            }
            // The counters are written as fixed text.
            return sb.append(sdPlayer == 0 ? " w" : " b").append(" - - 0 1").toString();
        }

        /**
         * The move history is copied so repetition checks in the search see the game so far. The
         * history table and node count start fresh.
         */
        Position copy() {
            Position p = new Position();
            System.arraycopy(squares, 0, p.squares, 0, 256);
            System.arraycopy(mvList, 0, p.mvList, 0, moveNum);
            System.arraycopy(pcList, 0, p.pcList, 0, moveNum);
            System.arraycopy(keyList, 0, p.keyList, 0, moveNum);
            p.sdPlayer = sdPlayer;
            p.moveNum = moveNum;
            p.key = key;
            return p;
        }

        void movePiece(int mv) {
            int src = mv & 255, dst = mv >> 8, pc = squares[src], captured = squares[dst];
            mvList[moveNum] = mv;
            pcList[moveNum] = captured;
            // The key is saved before the move, so undo can restore it without recomputing.
            keyList[moveNum] = key;
            moveNum++;
            if (captured != 0) key ^= ZOBRIST[captured][dst];
            // XORing the same entries again removes them; ZOBRIST_SIDE flips the side to move.
            key ^= ZOBRIST[pc][src] ^ ZOBRIST[pc][dst] ^ ZOBRIST_SIDE;
            squares[dst] = pc;
            squares[src] = 0;
            sdPlayer ^= 1;
        }

        void undoMove() {
            moveNum--;
            int mv = mvList[moveNum];
            // Moves the piece back and restores whatever was captured (0 if nothing).
            squares[mv & 255] = squares[mv >> 8];
            squares[mv >> 8] = pcList[moveNum];
            key = keyList[moveNum];
            sdPlayer ^= 1;
        }

        // 走子；走后己方被将军则退回并返回 false
        boolean makeMove(int mv) {
            movePiece(mv);
            // sdPlayer has already flipped, so sdPlayer ^ 1 is the side that just moved.
            if (checked(sdPlayer ^ 1)) {
                undoMove();
                return false;
            }
            return true;
        }

        boolean legalMove(int mv) {
            int[] mvs = new int[MAX_GEN];
            int n = generateMoves(mvs, false);
            for (int i = 0; i < n; i++) {
                if (mvs[i] == mv) return true;
            }
            return false;
        }

        int generateMoves(int[] mvs, boolean capturesOnly) {
            int n = 0, self = sideTag(sdPlayer), opp = sideTag(sdPlayer ^ 1);
            // From 0x33 to 0xcb covers every board square. Off-board squares in between are empty
            // and fail the own-piece test.
            for (int src = 0x33; src <= 0xcb; src++) {
                int pc = squares[src];
                if ((pc & self) == 0) continue;
                switch (pc & 7) {
                    case KING:
                    case ADVISOR:
                        // inFort covers both palaces, so one test serves both sides.
                        for (int delta : (pc & 7) == KING ? KING_DELTA : ADVISOR_DELTA) {
                            if (inFort(src + delta)) n = add(mvs, n, src, src + delta, capturesOnly);
                        }
                        break;
                    case BISHOP:
                        for (int delta : ADVISOR_DELTA) {
                            int eye = src + delta, dst = eye + delta;
                            // The bishop is blocked by a piece on its eye and stays on its own
                            // half.
                            if (inBoard(dst) && homeHalf(dst, sdPlayer) && squares[eye] == 0) {
                                n = add(mvs, n, src, dst, capturesOnly);
                            }
                        }
                        break;
                    case KNIGHT:
                        for (int i = 0; i < 4; i++) {
                            // A piece on the leg blocks both jumps on that side.
                            if (squares[src + KING_DELTA[i]] != 0) continue;
                            for (int delta : KNIGHT_DELTA[i]) {
                                if (inBoard(src + delta)) n = add(mvs, n, src, src + delta, capturesOnly);
                            }
                        }
                        break;
                    case ROOK:
                    case CANNON:
                        for (int delta : KING_DELTA) {
                            int dst = src + delta;
                            // Quiet slides up to the first piece.
                            for (; inBoard(dst) && squares[dst] == 0; dst += delta) {
                                if (!capturesOnly) mvs[n++] = src | dst << 8;
                            }
                            if ((pc & 7) == CANNON) {
                                // The cannon jumps the first piece (the screen) and looks for the
                                // next piece beyond it.
                                for (dst += delta; inBoard(dst) && squares[dst] == 0; dst += delta) ;
                            }
                            // Only an enemy piece at the end of the line is captured.
                            if (inBoard(dst) && (squares[dst] & opp) != 0) mvs[n++] = src | dst << 8;
                        }
                        break;
                    default: // PAWN
                        // Pawns step forward only, never back.
                        if (inBoard(src + forward(sdPlayer))) {
                            n = add(mvs, n, src, src + forward(sdPlayer), capturesOnly);
                        }
                        // Sideways steps are allowed only across the river.
                        if (!homeHalf(src, sdPlayer)) {
                            if (inBoard(src - 1)) n = add(mvs, n, src, src - 1, capturesOnly);
                            if (inBoard(src + 1)) n = add(mvs, n, src, src + 1, capturesOnly);
                        }
                        break;
                }
            }
            return n;
        }

        private int add(int[] mvs, int n, int src, int dst, boolean capturesOnly) {
            int target = squares[dst];
            // An own piece blocks the square; in captures-only mode, empty squares are skipped
            // too.
            if ((target & sideTag(sdPlayer)) != 0 || capturesOnly && target == 0) return n;
            mvs[n] = src | dst << 8;
            return n + 1;
        }

        // sd 一方的帅（将）是否被将军，含将帅照面
        boolean checked(int sd) {
            int self = sideTag(sd), opp = sideTag(sd ^ 1);
            for (int sq = 0x33; sq <= 0xcb; sq++) {
                if (squares[sq] != self + KING) continue;
                // Enemy pawns attack from the square in front of the king and from its sides,
                // since they step toward this side.
                if (squares[sq + forward(sd)] == opp + PAWN || squares[sq - 1] == opp + PAWN
                        || squares[sq + 1] == opp + PAWN) return true;
                for (int i = 0; i < 4; i++) {
                    // A piece on the diagonal leg square shields the king from both knights on
                    // that side.
                    if (squares[sq + ADVISOR_DELTA[i]] != 0) continue;
                    for (int delta : KNIGHT_CHECK_DELTA[i]) {
                        if (squares[sq + delta] == opp + KNIGHT) return true;
                    }
                }
                for (int delta : KING_DELTA) {
                    int dst = sq + delta;
                    while (inBoard(dst) && squares[dst] == 0) dst += delta;
                    if (!inBoard(dst)) continue;
                    // The first piece on a line checks if it is a rook or the other king (the
                    // facing kings).
                    if (squares[dst] == opp + ROOK || squares[dst] == opp + KING) return true;
                    // The cannon needs exactly one screen, so the scan skips to the piece after
                    // the first.
                    for (dst += delta; inBoard(dst) && squares[dst] == 0; dst += delta) ;
                    if (inBoard(dst) && squares[dst] == opp + CANNON) return true;
                }
                // Only the first king found is examined.
                return false;
            }
            return false;
        }

        // 无子可走（被将死或困毙）
        boolean isMate() {
            // Any move that survives makeMove ends the test; with none, a stalemate counts like a
            // checkmate.
            int[] mvs = new int[MAX_GEN];
            int n = generateMoves(mvs, false);
            for (int i = 0; i < n; i++) {
                if (makeMove(mvs[i])) {
                    undoMove();
                    return false;
                }
            }
            return true;
        }

        int quietPlies() {
            int n = 0;
            while (n < moveNum && pcList[moveNum - 1 - n] == 0) n++;
            return n;
        }

        // 当前局面在上次吃子后重复出现的次数
        int repetitions() {
            int count = 0;
            // A capture makes earlier positions unrepeatable, so the scan stops there.
            for (int i = moveNum - 1; i >= 0 && pcList[i] == 0; i--) {
                // keyList[i] is the key before move i.
                if (keyList[i] == key) count++;
            }
            return count;
        }

        // 走棋一方的估值：子力，过河兵，马的居中
        int evaluate() {
            int vl = 0;
            for (int sq = 0x33; sq <= 0xcb; sq++) {
                int pc = squares[sq];
                if (pc == 0) continue;
                // pc >> 4 maps 8..14 to red (0) and 16..22 to black (1).
                int sd = pc >> 4, v = PIECE_VALUE[pc & 7];
                if ((pc & 7) == PAWN && !homeHalf(sq, sd)) v += 10;
                // Central file 7 gains 4 and edge files 3 and 11 gain 0.
                if ((pc & 7) == KNIGHT) v += 4 - Math.abs((sq & 15) - 7);
                vl += sd == 0 ? v : -v;
            }
            // The score is from the mover's side, plus 3 for being to move.
            return (sdPlayer == 0 ? vl : -vl) + 3;
        }

        int search(int depth, long millis) {
            deadline = System.currentTimeMillis() + millis;
            int mv = 0;
            // Iterative deepening: each depth searches from scratch, ordered by the history from
            // earlier depths.
            for (int d = 1; d <= depth && !stop; d++) {
                mvResult = 0;
                int vl = alphaBeta(-MATE_VALUE, MATE_VALUE, d, 0);
                // An interrupted depth keeps the previous depth's move. If none exists yet, the
                // partial root move is taken.
                if (stop && mv != 0) break;
                mv = mvResult;
                // A mate score needs no deeper search.
                if (vl > WIN_VALUE || vl < -WIN_VALUE) break;
            }
            return mv;
        }

        private boolean timeUp() {
            // The clock is read once per 1024 nodes.
            if ((++nodes & 1023) == 0 && System.currentTimeMillis() > deadline) stop = true;
            return stop;
        }

        private int alphaBeta(int alpha, int beta, int depth, int ply) {
            if (depth <= 0) return quiesce(alpha, beta, ply);
            // Away from the root, a repeated position scores as a draw, and running out of time
            // unwinds with 0.
            if (ply > 0 && (repetitions() > 0 || timeUp())) return 0;
            int[] mvs = new int[MAX_GEN];
            int n = sortMoves(mvs, generateMoves(mvs, false));
            // With no legal move this stands as the mated score. Adding ply makes nearer mates
            // worse: mated at ply 2 scores -9998, at ply 4 -9996.
            int best = -MATE_VALUE + ply, mvBest = 0;
            for (int i = 0; i < n; i++) {
                if (!makeMove(mvs[i])) continue;
                int vl = -alphaBeta(-beta, -alpha, depth - 1, ply + 1);
                undoMove();
                // Values from an interrupted subtree are not used.
                if (stop) break;
                if (vl > best) {
                    best = vl;
                    mvBest = mvs[i];
                    // The root's best move so far, which search reads.
                    if (ply == 0) mvResult = mvBest;
                    if (vl > alpha) alpha = vl;
                    if (vl >= beta) break;
                }
            }
            // Deeper cutoffs weigh more: depth 3 adds 9.
            if (mvBest != 0) history[mvBest] += depth * depth;
            return best;
        }

        private int quiesce(int alpha, int beta, int ply) {
            // At the time limit or the ply cap, the static score is used.
            if (timeUp() || ply >= MAX_PLY) return evaluate();
            boolean inCheck = checked(sdPlayer);
            int best = -MATE_VALUE + ply;
            // When not in check, the side may stand pat on the static score.
            if (!inCheck) {
                best = evaluate();
                if (best >= beta) return best;
                if (best > alpha) alpha = best;
            }
            int[] mvs = new int[MAX_GEN];
            // In check, every move is tried as an evasion; otherwise only captures.
            int n = sortMoves(mvs, generateMoves(mvs, !inCheck));
            for (int i = 0; i < n; i++) {
                if (!makeMove(mvs[i])) continue;
                int vl = -quiesce(-beta, -alpha, ply + 1);
                undoMove();
                if (vl > best) {
                    best = vl;
                    if (vl > alpha) alpha = vl;
                    if (vl >= beta) break;
                }
            }
            return best;
        }

        // 吃子按 MVV/LVA 在前，其余按历史表
        private int sortMoves(int[] mvs, int n) {
            int[] vls = new int[n];
            for (int i = 0; i < n; i++) {
                int captured = squares[mvs[i] >> 8];
                // Captures rank above any quiet move, and within them the most valuable victim
                // with the cheapest attacker comes first. A pawn taking a rook scores 2^24+32-2,
                // and a rook taking a pawn scores 2^24+16-4.
                vls[i] = captured != 0 ? (1 << 24) + (MVV_LVA[captured & 7] << 3) - MVV_LVA[squares[mvs[i] & 255] & 7]
                        : history[mvs[i]];
            }
            // Insertion sort, descending; ties keep generation order.
            for (int i = 1; i < n; i++) {
                int mv = mvs[i], vl = vls[i], j = i - 1;
                for (; j >= 0 && vls[j] < vl; j--) {
                    mvs[j + 1] = mvs[j];
                    vls[j + 1] = vls[j];
                }
                mvs[j + 1] = mv;
                vls[j + 1] = vl;
            }
            return n;
        }
    }
}
