package he.chu.yang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mcvqsy.com.hzokjbifxt.R;

public class GameSetActivity_ViewBinding implements Unbinder {
    @UiThread
    public GameSetActivity_ViewBinding(final GameSetActivity target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        view = c.b(source, R.id.check1, "field 'checkYinxiao' and method 'onViewClick'");
        target.checkYinxiao = c.a(view, R.id.check1, "", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClick(p0);
            }
        });
        view = c.b(source, R.id.check3, "field 'checkXianzou' and method 'onViewClick'");
        target.checkXianzou = c.a(view, R.id.check3, "", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvRangzi = c.c(source, R.id.tv3, "field 'tvRangzi'", TextView.class);
        target.tvStyle = c.c(source, R.id.tv6, "field 'tvStyle'", TextView.class);
        view = c.b(source, R.id.view2, "method 'onViewClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClick(p0);
            }
        });
        view = c.b(source, R.id.view4, "method 'onViewClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClick(p0);
            }
        });
    }
}
