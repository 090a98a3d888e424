/*
 * Runs a Chinese chess game screen: initGameViews looks up the buttons, timer texts and the
 * GameView, sends every button click to onClick, and hands the GameView this activity, the
 * piece-selection image and the two timer views. Sound and music start from the App-wide flags,
 * then change only through this activity's own copies. onClick turns those flags on and off,
 * restarts, resumes or pauses the game, and pauses it while the About or Help dialog is open. Exit
 * and onDestroy both stop the music and the GameView countdown.
 */
package he.chu.yang.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import he.chu.yang.App;
import he.chu.yang.util.ViewUtils;
import he.chu.yang.ad.AdActivity;
import he.chu.yang.view.AboutDialog;
import he.chu.yang.view.HelpDialog;
import he.chu.yang.view.chess.GameView;

import mcvqsy.com.hzokjbifxt.R;

/**
 * 中国象棋对弈
 */
public class ChessGameActivity extends AdActivity implements View.OnClickListener {

    /**
     * Copied from App.soundEnabled and App.musicEnabled in initGameViews; the buttons flip these
     * copies without writing back to App.
     */
    private boolean soundEnabled;
    private boolean musicEnabled;
    private TextView timerView;
    private TextView allTimeView;
    private ImageView selectPiecesImage;
    private Button startButton;
    private Button pauseButton;
    private Button restartButton;
    private Button musicButton;
    private Button soundButton;
    private Button helpButton;
    private Button aboutButton;
    private Button exitButton;
    private GameView gameView;

    /**
     * Each findViewById here only finds ids that exist in the content view from getLayoutId, so
     * this must run after that layout is in place.
     */
    private void initGameViews() {
        selectPiecesImage = (ImageView) findViewById(R.id.select_pieces);
        timerView = (TextView) findViewById(R.id.timer);
        allTimeView = (TextView) findViewById(R.id.alltime);

        startButton = (Button) findViewById(R.id.start);
        pauseButton = (Button) findViewById(R.id.pause);
        restartButton = (Button) findViewById(R.id.restart);
        musicButton = (Button) findViewById(R.id.music);
        soundButton = (Button) findViewById(R.id.sound);
        helpButton = (Button) findViewById(R.id.help);
        aboutButton = (Button) findViewById(R.id.about);
        exitButton = (Button) findViewById(R.id.exit);

        gameView = (GameView) findViewById(R.id.game_view);

        // All eight buttons share this activity as listener, so onClick tells them apart by view
        // id.
        ViewUtils.setClickListeners(this, startButton, pauseButton, restartButton, musicButton, soundButton, helpButton, aboutButton, exitButton);

        // 初始化游戏
        gameView.setActivity(this);
        gameView.setPiecesSelectImg(selectPiecesImage);
        // The GameView shows its timing in these two text views; 60L is passed through as given.
        gameView.initTimers(timerView, allTimeView, 60L);

        // Sound is applied to the GameView and music through App, so each flag takes effect as
        // soon as the screen opens, not only after a toggle.
        soundEnabled = App.soundEnabled;
        musicEnabled = App.musicEnabled;
        if (!soundEnabled) {
            ViewUtils.setTextSafely(soundButton, "");
            gameView.setSoundEnabled(false);
        } else {
            ViewUtils.setTextSafely(soundButton, "");
            gameView.setSoundEnabled(true);
        }

        if (!musicEnabled) {
            ViewUtils.setTextSafely(musicButton, "");
            App.stopSound();
        } else {
            ViewUtils.setTextSafely(musicButton, "");
            // Music on means starting raw sound 1 through App; music off means App.stopSound, the
            // same pair the music button uses.
            App.playRawSound(1);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_chess;
    }

    @Override
    protected void init() {
        initGameViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music:
                // Each toggle first applies the change (App sound or GameView setting), then
                // updates the button and flips the local flag.
                if (musicEnabled) {
                    App.stopSound();
                    musicEnabled = false;
                    ViewUtils.setTextSafely(musicButton, "");
                } else {
                    App.playRawSound(1);
                    musicEnabled = true;
                    ViewUtils.setTextSafely(musicButton, "");
                }
                break;
            case R.id.sound:
                if (soundEnabled) {
                    gameView.setSoundEnabled(false);
                    ViewUtils.setTextSafely(soundButton, "");
                    soundEnabled = false;

                } else {
                    gameView.setSoundEnabled(true);
                    ViewUtils.setTextSafely(soundButton, "");
                    soundEnabled = true;

                }
                break;
            // Restart, start and pause act only on the GameView and leave the sound and music
            // state as it is.
            case R.id.restart:
                gameView.restart();
                break;

            case R.id.start:
                gameView.resume();
                break;
            case R.id.pause:
                gameView.pause();
                break;
            case R.id.about:
                // The game is paused before the dialog opens, and the dismiss listener resumes it
                // however the dialog is closed, even if the game was already paused when About was
                // tapped.
                gameView.pause();
                AboutDialog.showAbout(this, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        gameView.resume();

                    }
                });
                break;
            case R.id.help:
                // Same pause and resume-on-dismiss pattern as About, with the help dialog.
                gameView.pause();
                HelpDialog.showHelp(this, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        gameView.resume();

                    }
                });
                break;
            case R.id.exit:
                // Music and the countdown are stopped before finish so neither keeps running once
                // the screen is closing.
                App.stopSound();
                if (gameView != null)
                    gameView.stopCountdown();
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the exit cleanup so leaving by any other route, such as the system back key,
        // also stops the music and the countdown.
        App.stopSound();
        if (gameView != null)
            gameView.stopCountdown();
    }
}
