/*
 * Shows a help screen inflated from a layout whose exit view closes it; callers go through the
 * static entry point, which creates the dialog, shows it and attaches their dismiss listener.
 */
package he.chu.yang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.com.game.R;

public class HelpDialog extends Dialog
{

    /**
     * Private, so instances come only from showHelp.
     */
    private HelpDialog(@NonNull Context context)
    {
        super(context);
        setContentView(R.layout.dialog_help);
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

    public static void showHelp(Context context, DialogInterface.OnDismissListener onDismissListener)
    {
        // A null context returns without showing anything and without the listener ever being
        // called.
        if (context == null)
        {
            return;
        }
        Dialog helpDialog = new HelpDialog(context);
        Window window = helpDialog.getWindow();
        if (window != null)
        {
            // Default LayoutParams use MATCH_PARENT width and height, so the dialog fills the
            // screen; if the window is null the dialog is never shown and the listener is never
            // attached.
            window.setAttributes(new WindowManager.LayoutParams());
            helpDialog.show();
            helpDialog.setOnDismissListener(onDismissListener);
        }
    }

}
