/*
 * Connects GameTypeActivity to its layout. The constructor fills the activity's top bar and back
 * button fields and wires both mode buttons, qib1 and qib2, to the activity's onClick. Every
 * lookup is required, so a layout missing one of these ids fails at bind time instead of leaving a
 * null field.
 */
package he.chu.yang.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mcvqsy.com.hzokjbifxt.R;

public class GameTypeActivity_ViewBinding implements Unbinder {
  @UiThread
  public GameTypeActivity_ViewBinding(final GameTypeActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.qibBack = Utils.findRequiredViewAsType(source, R.id.qib_back, "field 'qibBack'", QMUIAlphaImageButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qib1, "method 'onClick'");
    // The debouncing listener drops a repeated tap until the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
