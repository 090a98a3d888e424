/*
 * Base activity that shows a full-screen ad on resume when one is due, with helpers for banners
 * and reward videos. The timing fields are static, so one interval is shared across every subclass
 * screen. Subclasses override onAdFinished or adCloseCallBack to continue after an ad.
 */
package he.chu.yang.ad;

import android.os.SystemClock;
import android.widget.FrameLayout;

import he.chu.yang.base.BaseActivity;

/**
 * 带广告的页面：横幅、全屏（按时间间隔自动弹出）、激励视频
 */
public abstract class AdActivity extends BaseActivity {
    //启动后第一个页面展示的时间
    public static long firstShownTime;
    //上次全屏广告展示的时间
    public static long lastShownTime;
    //启动后第一个页面就弹出全屏广告
    public static boolean showOnLaunch;
    //两次全屏广告的间隔
    public static long adDelayMillis = 60 * 1000;

    @Override
    protected void onResume() {
        super.onResume();
        long now = SystemClock.elapsedRealtime();
        // First resume in the process: both clocks start now, so the first ad waits a full
        // interval unless showOnLaunch is set.
        if (firstShownTime == 0) {
            firstShownTime = now;
            lastShownTime = now;
        }
        // Example with the default 60000 ms: a resume 45 s after the last ad is not due, while one
        // at 61 s is.
        boolean due = showOnLaunch || now - lastShownTime >= adDelayMillis;
        if (due && AdManager.getInstance().enabled && AdManager.isAdOn()) {
            // The clock resets only when an ad is actually requested, so while ads are off every
            // later resume stays due.
            lastShownTime = now;
            showOnLaunch = false;
            showAd();
        }
    }

    public void showBanner(FrameLayout container) {
        AdManager.getInstance().loadExpress(this, container, AdConfig.getBannerCodeId(), 60);
    }

    public void showBanners(FrameLayout container, FrameLayout container2) {
        showBanner(container);
        showBanner(container2);
    }

    /** 全屏广告，关闭后调用 onAdClosed */
    public void showAd() {
        AdManager.getInstance().showFullScreen(this, this::onAdClosed);
    }

    /** 激励视频，关闭后调用 adCloseCallBack */
    public void showVideoAd() {
        AdManager.getInstance().showReward(this, this::adCloseCallBack);
    }

    protected void onAdClosed() {
        onAdFinished();
    }

    protected void onAdFinished() {
    }

    protected void adCloseCallBack() {
    }
}
