/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not rebuilt: no network; a load answers
 * with a blank placeholder ad of the asked size and reports render, show and close through the listeners. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** A full-screen ad: a blank dialog that reports its show, then closes itself and reports the close. */
final class Placeholder {
    static void show(Activity activity, Runnable onShow, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(new View(activity));
        dialog.show();
        onShow.run();
        TTAdNative.MAIN.post(() -> {
            dialog.dismiss();
            onClose.run();
        });
    }
}
