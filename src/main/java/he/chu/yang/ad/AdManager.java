/*
 * Single shared loader for express (banner or feed), full-screen video and reward video ads from
 * the ad SDK. Each call first checks isAdOn, which combines the AdConfig switches with SDK
 * readiness. Express ads also honour a vacation mode that hides banners, and full-screen ads
 * honour one that hides pop-ups. The full-screen and reward paths run onClosed when skipped, on a
 * load error, or when the shown ad closes, so callers can continue in each of these cases.
 */
package he.chu.yang.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

/**
 * 广告加载：横幅/信息流、全屏、激励视频；广告关闭（或不展示）后回调
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private Activity activity;
    //定时全屏广告是否开启
    boolean enabled = true;

    public static AdManager getInstance() {
        return instance;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** 广告可以展示：未关闭且 SDK 已就绪 */
    public static boolean isAdOn() {
        // All three must hold, and every load checks again, so changing the AdConfig flags takes
        // effect on the next request.
        return !AdConfig.closeAd && !AdConfig.adDisable && AdSdkHelper.isReady();
    }

    /**
     * A new TTAdNative bound to the given activity is created for each load.
     */
    private static TTAdNative adNative(Activity activity) {
        return AdSdkHelper.getAdManager().createAdNative(activity);
    }

    /** 横幅、信息流广告，宽度铺满 container */
    void loadExpress(Activity activity, FrameLayout container, String codeId, float heightDp) {
        // Returns without touching the container when ads are off, in no-banner vacation mode, or
        // when there is no container.
        if (!isAdOn() || AdConfig.vacation == AdConfig.VACATION_OFF_WORK_NOBANNERAD || container == null) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(ScreenUtils.getExpressWidth(activity), heightDp)
                .build();
        adNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load also clears any older ad left in the container.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first ad of the batch is used.
                TTNativeExpressAd ad = ads.get(0);
                DislikeDialog dislikeDialog = new DislikeDialog(activity, ad.getDislikeInfo());
                // If the user dismisses the ad through the dislike dialog, its view is removed and
                // the SDK object is freed.
                dislikeDialog.setCallback(filterWord -> {
                    container.removeAllViews();
                    ad.destroy();
                });
                ad.setDislikeDialog(dislikeDialog);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Replaces the container's contents rather than appending, so reloading
                        // the same container keeps a single ad.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // The view reaches the container only after rendering succeeds, in
                // onRenderSuccess.
                ad.render();
            }
        });
    }

    /** 全屏广告，关闭后（或不展示时立即）执行 onClosed */
    void showFullScreen(Activity activity, Runnable onClosed) {
        // A skipped ad still runs onClosed, so the caller's next step happens without waiting.
        if (!isAdOn() || AdConfig.vacation == AdConfig.VACATION_OFF_WORK_NOPOPAD) {
            onClosed.run();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getDialogCodeId()).build();
        adNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure counts as closed, so the caller is not left waiting.
                onClosed.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClose() {
                        onClosed.run();
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    /** 激励视频，关闭后（或不展示时立即）执行 onClosed */
    void showReward(Activity activity, Runnable onClosed) {
        // Reward ads check only isAdOn and ignore the vacation modes.
        if (!isAdOn()) {
            onClosed.run();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getVideoCodeId()).build();
        adNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onClosed.run();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClose() {
                        onClosed.run();
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }
}
