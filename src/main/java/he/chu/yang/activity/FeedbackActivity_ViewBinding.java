/*
 * Binds FeedbackActivity's top bar and two text fields, and sends clicks on btnSubmit to
 * onViewClick. unbind is empty, so nothing is released or cleared here.
 */
package he.chu.yang.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mcvqsy.com.hzokjbifxt.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        View view;
        // btnSubmit gets no field; it is looked up only to attach the click handler, and a missing
        // id throws at bind time.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another,
        // so a fast double tap submits once.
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
