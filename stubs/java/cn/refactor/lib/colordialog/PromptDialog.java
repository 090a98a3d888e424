/* Replacement for ColorDialog's PromptDialog (cn.refactor.lib:colordialog, not served): a prompt with a header
 * coloured by its type (info, help, wrong, success, warning), a title, a text and one button with a listener. */
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {
    public static final int DIALOG_TYPE_INFO = 0;
    public static final int DIALOG_TYPE_HELP = 1;
    public static final int DIALOG_TYPE_WRONG = 2;
    public static final int DIALOG_TYPE_SUCCESS = 3;
    public static final int DIALOG_TYPE_WARNING = 4;
    private static final int[] TYPE_COLORS = {0xFF3F9FE0, 0xFF9A61E3, 0xFFE9604E, 0xFF53C075, 0xFFF2A23C};

    private final LinearLayout root;
    private final View header;
    private final TextView titleView;
    private final TextView contentView;
    private final Button positiveButton;
    private boolean animationEnable;

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        header = new View(context);
        root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 48));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setPadding(32, 24, 32, 8);
        contentView = new TextView(context);
        contentView.setPadding(32, 8, 32, 32);
        positiveButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(positiveButton);
        setContentView(root);
        setDialogType(DIALOG_TYPE_INFO);
    }

    public PromptDialog setDialogType(int type) {
        header.setBackgroundColor(TYPE_COLORS[type]);
        positiveButton.setTextColor(TYPE_COLORS[type]);
        return this;
    }

    public PromptDialog setAnimationEnable(boolean enable) {
        this.animationEnable = enable;
        return this;
    }

    public PromptDialog setTitleText(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public PromptDialog setContentText(CharSequence text) {
        contentView.setText(text);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(v -> listener.onClick(this));
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (animationEnable) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            root.startAnimation(fadeIn);
        }
    }

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }
}
