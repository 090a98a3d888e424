/*
 * Dialog with sure and cancel buttons that closes on either click and reports which one was
 * pressed to an optional listener, set through the chainable setListener.
 */
package he.chu.yang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import mcvqsy.com.hzokjbifxt.R;

/**
 * 猜对了：1 = 继续下一个，0 = 留在这一个
 */
public class DialogAdd1 extends Dialog implements View.OnClickListener {

    private ResultListener listener;

    public DialogAdd1(Context context) {
        super(context, R.style.CustomDialog);
    }

    public DialogAdd1 setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add1);
        findViewById(R.id.sure).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is already dismissed by the time the listener runs.
        dismiss();
        if (listener != null) {
            // Any clicked view other than sure gives 0; only the sure and cancel buttons have this
            // listener.
            listener.onResult(v.getId() == R.id.sure ? 1 : 0);
        }
    }

    public interface ResultListener {
        void onResult(int result);
    }
}
