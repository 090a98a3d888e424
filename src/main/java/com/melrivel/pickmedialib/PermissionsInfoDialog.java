package com.melrivel.pickmedialib;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

/**
 * An info dialog that the user cannot cancel. Each button runs its listener first and then
 * dismisses.
 */
public class PermissionsInfoDialog extends DialogFragment {

    private onItemClickListener onItemClickListener;
    private onItemClickListenerNoNeed onItemClickListenerNoNeed;
    private onKeyListener onKeyListener;
    private TextView permissionsInstructionsTv;
    private String permissionsString;
    private TextView userKnow, userNoNeed;

    /**
     * FragmentManager uses the no-argument constructor when it recreates the fragment. In that
     * case the text and listeners are not restored, which is why every listener use is
     * null-checked.
     */
    public PermissionsInfoDialog() {
    }

    public PermissionsInfoDialog(String permissionsString) {
        this.permissionsString = permissionsString;
    }

    /**
     * Null or empty input keeps the current text.
     */
    public void setPermissionsText(String permissionsString) {
        if (permissionsString != null && !permissionsString.isEmpty()) {
            this.permissionsString = permissionsString;
        }
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListenerNoNeed(onItemClickListenerNoNeed onItemClickListenerNoNeed) {
        this.onItemClickListenerNoNeed = onItemClickListenerNoNeed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches no longer cancel the dialog. Back is still handled by the key
        // listener in onCreateView, which dismisses explicitly.
        setCancelable(false); // 使对话框不可取消
        // setStyle must run before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog); // 使用自定义样式
    }

    public void onKeyListener(onKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 按键监听：按下返回键时回调并关闭对话框
        Objects.requireNonNull(getDialog()).setOnKeyListener((dialog, keyCode, event) -> {
            // Only ACTION_DOWN is handled, so one back press fires the callback once instead of on
            // both down and up.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (onKeyListener != null) onKeyListener.onKey(getView());
                dismiss();
                return true;
            }
            return false;
        });
        // This must happen before the inflated view becomes the dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets the layout's own background and shape show.
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.permissions_dialog_info,container);

        permissionsInstructionsTv = view.findViewById(R.id.permissions_Instructions_tv);
        // If the text is null or empty, the layout's default text stays.
        if (permissionsString != null && !permissionsString.isEmpty()) {
            permissionsInstructionsTv.setText(permissionsString);
        }
        userKnow = view.findViewById(R.id.user_know);
        userNoNeed = view.findViewById(R.id.user_no_need);
        userKnow.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v);
            dismiss();
        });
        userNoNeed.setOnClickListener(v -> {
            if (onItemClickListenerNoNeed != null) onItemClickListenerNoNeed.onItemClick(v);
            dismiss();
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager windowManager = requireActivity().getWindowManager();
            // API 30+ subtracts the system bar insets, ignoring their visibility, before taking
            // 80%. For example, with bounds 1080 wide and a 126 px side bar, (1080 - 126) * 0.8 =
            // 763.2, which truncates to 763.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
                final WindowInsets windowInsets = metrics.getWindowInsets();

                Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

                int insetsWidth = insets.right + insets.left;      // 系统栏Insets的左右总宽度

                final Rect bounds = metrics.getBounds();

                Objects.requireNonNull(dialog.getWindow()).setLayout((int) ((bounds.width() - insetsWidth) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                // Older versions take 80% of widthPixels with no inset subtraction, so a width of
                // 1080 gives 864.
                DisplayMetrics metrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                Objects.requireNonNull(dialog.getWindow()).setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view);
    }

    public interface onItemClickListenerNoNeed {
        void onItemClick(View view);
    }

    public interface onKeyListener {
        void onKey(View view);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // The instance is reused, so any earlier transaction holding it is removed before it
            // is shown again.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
