/*
 * Binds PtFragment's feed container and image by id; findRequiredViewAsType throws, citing the
 * quoted field, when a view is missing or has another class.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mcvqsy.com.hzokjbifxt.R;

public class PtFragment_ViewBinding implements Unbinder {
  @UiThread
  public PtFragment_ViewBinding(PtFragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.Hb1 = Utils.findRequiredViewAsType(source, R.id.Hb_1, "field 'Hb1'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
