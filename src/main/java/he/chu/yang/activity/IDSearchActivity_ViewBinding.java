/*
 * Binds IDSearchActivity's top bar and result text view from its layout; both lookups are
 * required, so a missing id fails when binding runs rather than leaving a null field.
 */
package he.chu.yang.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mcvqsy.com.hzokjbifxt.R;

public class IDSearchActivity_ViewBinding implements Unbinder {
  @UiThread
  public IDSearchActivity_ViewBinding(IDSearchActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
