/*
 * Binds GameSetActivity's views and click targets from the layout. check1 and check3 are found
 * once and used both as ImageView fields and as click targets; view2 and view4 are only click
 * targets. Every click goes through ButterKnife's debounced listener to onViewClick, which
 * switches on the view id. unbind is empty, so nothing is cleared here.
 */
package he.chu.yang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mcvqsy.com.hzokjbifxt.R;

public class GameSetActivity_ViewBinding implements Unbinder {
    @UiThread
    public GameSetActivity_ViewBinding(final GameSetActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        // findRequiredView throws if check1 is missing; castView then throws if it is not an
        // ImageView, so both field and listener rely on one lookup.
        view = Utils.findRequiredView(source, R.id.check1, "field 'checkYinxiao' and method 'onViewClick'");
        target.checkYinxiao = Utils.castView(view, R.id.check1, "", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Same single lookup for check3, which becomes checkXianzou and also gets the click
        // handler.
        view = Utils.findRequiredView(source, R.id.check3, "field 'checkXianzou' and method 'onViewClick'");
        target.checkXianzou = Utils.castView(view, R.id.check3, "", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvRangzi = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvRangzi'", TextView.class);
        target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tvStyle'", TextView.class);
        // view2 and view4 are plain tap areas; onViewClick opens the handicap or piece style
        // dialog for them.
        view = Utils.findRequiredView(source, R.id.view2, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view4, "method 'onViewClick'");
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
