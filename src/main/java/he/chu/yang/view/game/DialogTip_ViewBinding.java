/*
 * ButterKnife-style binder that finds the cancel and sure views under a given root and forwards
 * their clicks to DialogTip.onClick.
 */
package he.chu.yang.view.game;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xiangqi.com.board.R;

public class DialogTip_ViewBinding implements Unbinder {

    @UiThread
    public DialogTip_ViewBinding(DialogTip dialog, View view) {
        // findRequiredView throws if the id is absent, and DebouncingOnClickListener drops a click
        // that follows another too quickly.
        Utils.findRequiredView(view, R.id.cancel, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onClick(v);
            }
        });

        Utils.findRequiredView(view, R.id.sure, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onClick(v);
            }
        });
    }

    /**
     * Nothing to release, since no references are kept in fields.
     */
    @Override
    public void unbind() {
    }

}
