/*
 * Binds the list RecyclerView and the top bar of SearchGameActivity from the layout by id. The
 * lookup fails if either view is missing or of another type. Unbind does nothing.
 */
package he.chu.yang.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mcvqsy.com.hzokjbifxt.R;

public class SearchGameActivity_ViewBinding implements Unbinder {
  @UiThread
  public SearchGameActivity_ViewBinding(SearchGameActivity target, View source) {
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
  }
}
