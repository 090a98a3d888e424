/*
 * Settings screen for the game: loadPreferences reads the shared PieceStorage preferences into
 * fields and refreshes the check images and the two texts. Taps on the check images flip sound or
 * who-moves-first and write the new boolean at once. Handicap and piece style are picked in
 * single-choice dialogs, and the chosen index is stored as a string, the form GameActivity parses.
 * GameActivity reloads these values in onResume.
 */
package he.chu.yang.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import he.chu.yang.util.PieceStorage;
import he.chu.yang.base.BaseActivity;

import mcvqsy.com.hzokjbifxt.R;

public class GameSetActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.check1)
    ImageView checkYinxiao;

    @BindView(R.id.check3)
    ImageView checkXianzou;

    @BindView(R.id.tv3)
    TextView tvRangzi;

    @BindView(R.id.tv6)
    TextView tvStyle;

    /**
     * Mirror the stored preferences; each setter below updates the field, the view and the stored
     * value together.
     */
    private boolean soundEnabled;
    private int handicap;
    private boolean whoFirst;
    private int pieceStyle;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * which is the item index in open_board_types; it is stored as text because readers parse it
     * with Integer.parseInt, and it stays a valid index for updateHandicapText.
     */
    private void onHandicapSelected(DialogInterface dialog, int which) {
        PieceStorage.INSTANCE.putString(getString(R.string.pref_handicap_key), String.valueOf(which));

        this.handicap = which;
        updateHandicapText();

        dialog.dismiss();
    }

    /**
     * Same flow as onHandicapSelected, using the layout_piece_style array and the piece style key.
     */
    private void onPieceStyleSelected(DialogInterface dialog, int which) {
        PieceStorage.INSTANCE.putString(getString(R.string.pref_piece_style_key), String.valueOf(which));

        this.pieceStyle = which;
        updatePieceStyleText();

        dialog.dismiss();
    }

    /**
     * Uses the same keys and defaults as GameActivity, so both screens agree when nothing has been
     * saved yet; the four update calls then redraw the views.
     */
    private void loadPreferences() {
        PieceStorage instance = PieceStorage.INSTANCE;
        soundEnabled = instance.getPrefs().getBoolean(getString(R.string.pref_sound_key), true);
        handicap = Integer.parseInt(instance.getPrefs().getString(getString(R.string.pref_handicap_key), "0"));
        whoFirst = instance.getPrefs().getBoolean(getString(R.string.pref_who_first_key), false);
        pieceStyle = Integer.parseInt(instance.getPrefs().getString(getString(R.string.pref_piece_style_key), "0"));
        Integer.parseInt(instance.getPrefs().getString(getString(R.string.pref_level_key), "0"));

        updateSoundCheck();
        updateWhoFirstCheck();
        updateHandicapText();
        updatePieceStyleText();
    }

    private void showHandicapDialog() {
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(activity);
        builder.setTitle("");
        // The dialog opens with the current handicap already checked; choosing an item saves it
        // and dismisses the dialog.
        builder.setCheckedIndex(handicap);
        builder.addItems(getResources().getStringArray(R.array.open_board_types),
                (dialog, which) -> onHandicapSelected(dialog, which));

        builder.show();
    }

    private void showPieceStyleDialog() {
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(activity);
        builder.setTitle("");
        builder.setCheckedIndex(pieceStyle);
        builder.addItems(getResources().getStringArray(R.array.layout_piece_style),
                (dialog, which) -> onPieceStyleSelected(dialog, which));

        builder.show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GameSetActivity.class);
        context.startActivity(intent);
    }

    private void updateWhoFirstCheck() {
        checkXianzou.setBackgroundResource(whoFirst?R.mipmap.game_checked:R.mipmap.game_uncheck);
    }

    private void updateHandicapText() {
        // handicap must be a valid index into open_board_types; a stored value outside the array
        // throws ArrayIndexOutOfBoundsException. The label says the handicap applies from a
        // restarted game, which matches GameActivity using it only in newGame.
        tvRangzi.setText("先走一方让子(重开局生效)：" + getResources().getStringArray(R.array.open_board_types)[handicap]);
    }

    private void updatePieceStyleText() {
        // Same indexing rule as the handicap text, against the layout_piece_style array.
        tvStyle.setText("棋子在棋盘中的样式：" + getResources().getStringArray(R.array.layout_piece_style)[pieceStyle]);
    }

    private void updateSoundCheck() {
        checkYinxiao.setBackgroundResource(soundEnabled?R.mipmap.game_checked:R.mipmap.game_uncheck);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_set;
    }

    @Override
    protected void init() {
        topBar.setTitle("");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));

        loadPreferences();
    }

    /**
     * Each toggle flips the field, redraws its check image and then saves the new value, so the
     * screen and storage stay in step.
     */
    @OnClick
    void onViewClick(View view) {
        PieceStorage instance = PieceStorage.INSTANCE;
        switch (view.getId()) {
            case R.id.check1:
                soundEnabled = !soundEnabled;
                updateSoundCheck();
                instance.putBoolean(getString(R.string.pref_sound_key), soundEnabled);
                break;
            case R.id.view2:
                showHandicapDialog();
                break;
            case R.id.view4:
                showPieceStyleDialog();
                break;
            case R.id.check3:
                whoFirst = !whoFirst;
                updateWhoFirstCheck();
                instance.putBoolean(getString(R.string.pref_who_first_key), whoFirst);
                break;
        }
    }
}
