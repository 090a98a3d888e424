/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not rebuilt: no network; a load answers
 * with a blank placeholder ad of the asked size and reports render, show and close through the listeners. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class CSJSplashAd {
    /** The splash closes itself after this countdown. */
    static final long COUNTDOWN_MILLIS = 3000;
    private final View view;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        view = new View(context);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TTAdNative.MAIN.post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
        TTAdNative.MAIN.postDelayed(() -> {
            if (listener != null) listener.onSplashAdClose(this, 1);
        }, COUNTDOWN_MILLIS);
    }
}
