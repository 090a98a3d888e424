package he.chu.yang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.view.game.GameBoardView;

import mcvqsy.com.hzokjbifxt.R;

public class GameActivity_ViewBinding implements Unbinder {
    @UiThread
    public GameActivity_ViewBinding(final GameActivity target, View source) {
        target.mGameBoard = c.c(source, R.id.game_board, "field 'mGameBoard'", GameBoardView.class);
        target.mGameProgress = c.c(source, R.id.game_progress, "field 'mGameProgress'", ProgressBar.class);
        target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        View view;
        view = c.b(source, R.id.menu_retract, "method 'onViewClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClick(p0);
            }
        });
        view = c.b(source, R.id.menu_restart, "method 'onViewClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClick(p0);
            }
        });
    }
}
