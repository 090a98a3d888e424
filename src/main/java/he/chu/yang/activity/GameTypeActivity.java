/*
 * Lets the user pick a game mode, with showAd run between the tap and the game screen. A tap on
 * either mode button records that button's id and calls showAd. When onAdFinished runs, the stored
 * id decides whether SingleGameActivity or FightGameActivity opens, and the id is then reset.
 */
package he.chu.yang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.ad.AdActivity;
import he.chu.yang.game.FightGameActivity;
import he.chu.yang.game.SingleGameActivity;

import mcvqsy.com.hzokjbifxt.R;

/**
 * 选择游戏类型的页面。
 */
public class GameTypeActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.qib_back)
    QMUIAlphaImageButton qibBack;

    /**
     * Holds the id of the last tapped mode button between the tap and onAdFinished; -1 means no
     * choice is pending.
     */
    private int selectedGameId = -1;

    private void onBackButtonClick(View view) {
        finish();
    }

    private void onTopBarBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_type;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("五子棋模式");
        qibBack.setOnClickListener(this::onBackButtonClick);
        topBar.addLeftBackImageButton().setOnClickListener(this::onTopBarBackClick);
    }

    @Override
    //根据之前点击的按钮打开对应的游戏页面
    protected void onAdFinished() {
        super.onAdFinished();

        if (this.selectedGameId != -1) {
            switch (this.selectedGameId) {
                case R.id.qib1:
                    Intent intentSingle = new Intent(activity, SingleGameActivity.class);
                    startActivity(intentSingle);

                    break;
                case R.id.qib2:

                    Intent intentFight = new Intent(activity, FightGameActivity.class);
                    startActivity(intentFight);
                    break;
            }
        }

        // Reset even when no screen was started, so a later onAdFinished without a new tap opens
        // nothing.
        this.selectedGameId = -1;
    }

    @OnClick
    public void onClick(View v) {

        //记住被点击按钮的id
        this.selectedGameId = v.getId();

        // The game screen opens from onAdFinished, not here.
        showAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
