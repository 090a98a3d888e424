/*
 * Fills FiveFragment's feed container and start button by id; findRequiredViewAsType throws with
 * the quoted field name if a view is absent or not of the given class, so both fields hold views
 * once this constructor returns.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import mcvqsy.com.hzokjbifxt.R;

public class FiveFragment_ViewBinding implements Unbinder {
  @UiThread
  public FiveFragment_ViewBinding(FiveFragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.qibStart = Utils.findRequiredViewAsType(source, R.id.qib_start, "field 'qibStart'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
