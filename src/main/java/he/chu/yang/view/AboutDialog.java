/*
 * Shows a fixed about dialog built with the ColorDialog library; its positive button only
 * dismisses it, and that dismissal runs the caller's dismiss listener so the caller can carry on.
 */
package he.chu.yang.view;

import android.content.Context;
import android.content.DialogInterface;

import cn.refactor.lib.colordialog.ColorDialog;

public class AboutDialog
{
    public static void showAbout(Context context, DialogInterface.OnDismissListener listener)
    {
        ColorDialog dialog = new ColorDialog(context);
        dialog.setTitle("关于");
        dialog.setContentText("这个游戏是17号王明和16号陈小雨一起完成的课程设计，游戏主要部分是王明完成，陈小雨协助。");
        dialog.setOnDismissListener(listener);
        dialog.setPositiveListener("好的，我知道了,很棒！", (d) -> d.dismiss());
        dialog.show();
    }
}
