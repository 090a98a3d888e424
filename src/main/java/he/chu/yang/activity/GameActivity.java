/*
 * Game screen around a GameBoardView: init builds the top bar, loadPreferences reads the settings
 * that GameSetActivity writes, initSound loads the move sounds and initGame either resumes the
 * last saved position or starts a new game. As GameListener it receives callbacks from GameLogic
 * to play sounds and show messages. onResume reloads the settings, but only level and piece style
 * are applied at once; handicap and who-moves-first only count when newGame runs. onDestroy saves
 * the board as FEN under PREF_LAST_FEN so the next launch can resume it.
 */
package he.chu.yang.activity;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.util.PieceStorage;
import he.chu.yang.ad.AdActivity;
import he.chu.yang.view.game.GameBoardView;
import he.chu.yang.view.game.PieceIcons;
import he.chu.yang.view.game.GameLogic;
import he.chu.yang.view.game.GameListener;

import java.util.LinkedList;

import mcvqsy.com.hzokjbifxt.R;

public class GameActivity extends AdActivity implements GameListener {

    @BindView(R.id.game_board)
    GameBoardView mGameBoard;

    @BindView(R.id.game_progress)
    ProgressBar mGameProgress;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private SoundPool soundPool;
    /**
     * Sound ids in the same order as PieceIcons.soundResIds, so the index playSound gets is the
     * position of a resource in that array.
     */
    private LinkedList<Integer> soundIds;
    private boolean soundEnabled;
    private int handicap;
    private boolean whoFirst;

    private GameLogic gameLogic;
    private int pieceStyle;
    private int level;

    /**
     * Reads level, pieceStyle, whoFirst and handicap, so loadPreferences must run first, as init
     * does.
     */
    private void initGame() {
        gameLogic = mGameBoard.getGameLogic();

        gameLogic.setGameListener(this);
        gameLogic.setLevel(level);
        // 设置棋子样式
        mGameBoard.setPieceTheme(pieceStyle);

        String fen = PieceStorage.INSTANCE.getPrefs().getString("PREF_LAST_FEN", "");
        // With no saved FEN a new game starts with the handicap; a saved FEN is loaded instead and
        // the handicap is not used.
        if (TextUtils.isEmpty(fen)) {
            gameLogic.newGame(whoFirst, handicap);
        } else {
            showTip(getString(R.string.load_last_game_finish));
            gameLogic.loadFen(whoFirst, fen);
        }
    }

    private void initSound() {
        soundIds = new LinkedList<>();
        int[] soundResIds = PieceIcons.soundResIds;
        int count = soundResIds.length;
        // SoundPool.Builder needs API 21; older devices use the constructor on the music stream.
        // In both cases the stream limit equals the number of sounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().setMaxStreams(count).build();
        } else {
            soundPool = new SoundPool(count, AudioManager.STREAM_MUSIC, 0);
        }

        for (int id : soundResIds) {
            // SoundPool.load returns an id at once; the ids are added in resource order to keep
            // the index mapping.
            soundIds.add(soundPool.load(this, id, 1));
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSettingClick(View view) {
        GameSetActivity.start(activity);
    }

    private void showMessageNow(String message) {
        showTip(message);
    }

    /**
     * List settings are stored as strings and parsed with Integer.parseInt, which throws on a
     * non-numeric value. Defaults are sound on, handicap 0, whoFirst false, style 0 and level 0.
     */
    private void loadPreferences() {
        PieceStorage instance = PieceStorage.INSTANCE;
        soundEnabled = instance.getPrefs().getBoolean(getString(R.string.pref_sound_key), true);
        handicap = Integer.parseInt(instance.getPrefs().getString(getString(R.string.pref_handicap_key), "0"));
        whoFirst = instance.getPrefs().getBoolean(getString(R.string.pref_who_first_key), false);
        pieceStyle = Integer.parseInt(instance.getPrefs().getString(getString(R.string.pref_piece_style_key), "0"));
        level = Integer.parseInt(instance.getPrefs().getString(getString(R.string.pref_level_key), "0"));
    }

    private void showTip(String message){
        showViewTip(topBar, message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));

        Button button = topBar.addRightTextButton("设置", R.id.top_bar_right_image);
        button.setTextColor(Color.BLACK);
        button.setOnClickListener(view -> onSettingClick(view));

        loadPreferences();
        // Only levels 0 to 4 set a title; any other level leaves the top bar title unchanged.
        switch (level){
            case 0:
                topBar.setTitle("");
                break;
            case 1:
                topBar.setTitle("");
                break;
            case 2:
                topBar.setTitle("");
                break;
            case 3:
                topBar.setTitle("");
                break;
            case 4:
                topBar.setTitle("");
                break;
        }

        initSound();
        // initGame comes after loadPreferences because it reads the loaded level, style, side and
        // handicap.
        initGame();
    }

    protected void restartGame() {
        gameLogic.newGame(whoFirst, handicap);
        showTip(getString(R.string.new_game_started));
    }

    /**
     * Passed through showMessageOnUiThread so the tip is shown on the main thread whichever thread
     * the game logic calls from.
     */
    @Override
    public void showMessageRes(int messageResId) {
        showMessageOnUiThread(getString(messageResId));
    }

    @Override
    public void playSound(int index) {
        // Plays nothing without a pool or with sound off; an index outside soundIds makes
        // LinkedList.get throw.
        if (soundPool != null) {
            if (soundEnabled) {
                int soundId = soundIds.get(index);
                // Full volume in both channels, priority 0, no loop and normal playback rate.
                soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        }
    }

    @Override
    public void onMoveFinished() {

    }

    @Override
    public void onGameEnded() {

    }

    public void showMessageOnUiThread(final String message) {
        runOnUiThread(() -> showMessageNow(message));
    }

    @Override
    protected void onDestroy() {
        // The pool is released before the position is saved and before super.onDestroy.
        if (soundPool != null) {
            soundPool.release();
        }

        // Whenever getFen returns a non-empty string, the next initGame takes the loadFen branch;
        // only the restart menu starts a fresh game then.
        PieceStorage.INSTANCE.putString("PREF_LAST_FEN", gameLogic.getFen());

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up changes made in GameSetActivity when the user comes back;
        // invalidate redraws the board with the new piece theme.
        loadPreferences();
        gameLogic.setLevel(level);
        mGameBoard.setPieceTheme(pieceStyle);
        mGameBoard.invalidate();
    }

    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.menu_retract:
                // Passed straight to GameLogic, which does the undo; this screen keeps no move
                // history of its own.
                gameLogic.retract();
                break;
            case R.id.menu_restart:
                // Uses whoFirst and handicap as last loaded, so settings changed on the settings
                // screen take effect here.
                gameLogic.newGame(whoFirst, handicap);
                showTip(getString(R.string.new_game_started));
                break;
        }
    }
}
