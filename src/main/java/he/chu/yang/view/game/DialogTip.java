/*
 * A centered dialog that loads an image from a URL with Glide and offers cancel and confirm
 * buttons. The layout is inflated in onCreate, which Dialog runs on first show, and bindViews then
 * wires both buttons to onClick. Cancel only dismisses; confirm calls the registered
 * ConfirmListener and then dismisses. Window size and gravity are set in show, after super.show().
 */
package he.chu.yang.view.game;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.OnClick;

import xiangqi.com.board.R;

public class DialogTip extends Dialog implements View.OnClickListener {

    private final Context context;
    private ConfirmListener confirmListener;
    private View rootView;
    private ImageView imageView;
    private ImageView sureButton;
    private ImageView cancelButton;

    private String imageUrl;

    public DialogTip(Context context, String imageUrl) {
        // R.style.CustomDialog supplies the dialog's theme.
        super(context, R.style.CustomDialog);
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @SuppressLint("SetTextI18n")
    private void bindViews() {
        // rootView must already be inflated; onCreate calls this only after setContentView.
        cancelButton = rootView.findViewById(R.id.cancel);
        sureButton = rootView.findViewById(R.id.sure);
        imageView = rootView.findViewById(R.id.img);

        Glide.with(getContext()).load(imageUrl).into(imageView);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    /**
     * Returns this so it can be chained after the constructor; it must be called before confirm is
     * tapped, since onClick calls the listener without a null check.
     */
    public DialogTip setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @OnClick({R.id.cancel, R.id.sure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                confirmListener.onClick();
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        setContentView(rootView);
        bindViews();
    }

    @Override
    public void show() {
        // The attributes are changed after super.show(): width matches the parent, height wraps
        // the content, and 80 pixels of left and right padding on the decor view keep the dialog
        // off the screen edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(80, 0, 80, 0);
        getWindow().setAttributes(params);
    }

    public interface ConfirmListener {
        void onClick();
    }
}
