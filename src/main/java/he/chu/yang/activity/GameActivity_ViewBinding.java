/*
 * Binds GameActivity's board, progress bar, top bar and banner container, and sends clicks on the
 * retract and restart menu views to onViewClick. unbind is empty, so nothing is released here.
 */
package he.chu.yang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.view.game.GameBoardView;

import mcvqsy.com.hzokjbifxt.R;

public class GameActivity_ViewBinding implements Unbinder {
    @UiThread
    public GameActivity_ViewBinding(final GameActivity target, View source) {
        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // layout and field types must match.
        target.mGameBoard = Utils.findRequiredViewAsType(source, R.id.game_board, "field 'mGameBoard'", GameBoardView.class);
        target.mGameProgress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'mGameProgress'", ProgressBar.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        View view;
        // The menu views get no field; each is found only to attach a debounced listener that
        // calls onViewClick with the clicked view, so the handler switches on its id.
        view = Utils.findRequiredView(source, R.id.menu_retract, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The same view variable is reused; each listener is attached before it is reassigned.
        view = Utils.findRequiredView(source, R.id.menu_restart, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
