/*
 * Runs the startup screen. It fetches an ad configuration over HTTP, copies the reply into static
 * fields of AdConfig and AdActivity, then decides whether to show a splash ad before opening
 * MainActivity. Control flows from initData to loadAdConfig or loadDefaultConfig, then to
 * showMain, then 500 ms later to initAds, which leads to showSplashAd or goToMain. Both loaders
 * share retryCount and the same parsing rules. initAds reads the closeAd and isShowAd flags the
 * loaders set, so those flags must be written before showMain runs.
 */
package he.chu.yang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import he.chu.yang.MainActivity;
import he.chu.yang.ad.AdActivity;
import he.chu.yang.ad.AdConfig;
import he.chu.yang.ad.AdSdkHelper;
import he.chu.yang.ad.ScreenUtils;
import he.chu.yang.base.BaseActivity;
import he.chu.yang.entity.AdConfigModel;

import java.util.Map;

import mcvqsy.com.hzokjbifxt.R;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Holds the splash ad view. LauncherActivity_ViewBinding fills it, it is made visible once an
     * ad renders, and goToMain empties it.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Attempt counter shared by both config loaders. It starts at 1, and a failure while it is 1
     * or 2 bumps it and retries. So at most three requests are made (counts 1, 2, 3) before
     * showMain runs with whatever flags are already set.
     */
    private int retryCount = 1;

    /**
     * Exit from the launcher: it opens MainActivity, drops any splash view from the container and
     * finishes. The null check avoids touching the container if binding never filled it.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        if (null != mSplashContainer) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Fetches the config for AdConfig.getConfigKey(). RxLife.toMain delivers results on the main
     * thread and ties the subscription to this activity's lifetime, so the callbacks below can
     * touch views.
     */
    private void loadAdConfig() {
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", AdConfig.getConfigKey());
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                Log.i("广告TAG", "http--" + adConfigModel.toString());
                // Only a 200 code reads the map. Any other code just sets closeAd from getCloseAd:
                // true for 1, false otherwise.
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> data = adConfigModel.getObj();
                    if (data != null) {
                        //服务器上当前渠道的版本为 1.0.9 且状态为 0 时关闭广告
                        if ("0".equals(data.get("status")) && ("1.0.9".equalsIgnoreCase(data.get(
                                getString(R.string.channel))))) {
                            AdConfig.closeAd = true;
                        }
                        //服务器要求关闭广告
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.closeAd = true;
                        }
                        // Starts from the server's vacation value. An adMode of "1" to "5" then
                        // overrides it, and any other or missing adMode leaves it as is. For
                        // example, vacation 2 with adMode "4" ends as 4.
                        AdConfig.vacation = adConfigModel.getVacation();
                        String adMode = data.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.vacation = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.vacation = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.vacation = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.vacation = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.vacation = 5;
                        }
                        String adDelay = data.get("adDelay");
                        // adDelay is in minutes, so "3" gives 3 * 60 * 1000 = 180000 ms. A
                        // non-number is caught and leaves adDelayMillis unchanged. The product is
                        // an int, so values above 35791 wrap.
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // isShowAd becomes false only when the channel is valid and either zol is
                        // non-empty or vacation is 3. For example, an empty zol with vacation 2
                        // gives true.
                        if (!(TextUtils.isEmpty(data.get("zol")) && AdConfig.vacation != 3) && AdConfig.isChannelValid()) {
                            AdConfig.isShowAd = false;
                        } else {
                            AdConfig.isShowAd = true;
                        }
                    } else {
                        // With no map, closeAd is set both ways. The branch above only ever sets
                        // it to true and never clears it.
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.closeAd = true;
                        } else {
                            AdConfig.closeAd = false;
                        }
                    }
                } else {
                    if (adConfigModel.getCloseAd() == 1) {
                        AdConfig.closeAd = true;
                    } else {
                        AdConfig.closeAd = false;
                    }
                }
                // Reached after every successful reply, whatever its code, so the launcher always
                // moves on once a response arrives.
                showMain();
            }

            @Override
            public void onError(Throwable e) {
                if (retryCount > 2) {
                    showMain();
                } else {
                    retryCount++;
                    // Retries with the same key. The flags are only changed by a later successful
                    // reply.
                    loadAdConfig();
                }
            }
        });
    }

    /**
     * Starts analytics with the channel string from resources and automatic page tracking. It is
     * called from initAds only when ads are not closed.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");

//开启友盟页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Entry point after the config step. A closed-ad flag skips both analytics and the ad SDK.
     * Otherwise the ad SDK is initialised: failure marks ads closed, and success shows a splash
     * only when isShowAd is set.
     */
    private void initAds() {
        //关闭广告
        if (AdConfig.closeAd) {
            goToMain();
            return;
        }
        initUmeng();
        Log.i("广告TAG", "开始初始化");
        AdSdkHelper.init(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String msg) {
                Log.i("广告TAG", "初始化失败");
                AdConfig.closeAd = true;
                // runOnUiThread keeps navigation on the UI thread whichever thread the SDK
                // callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToMain();
                    }
                });
            }

            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                if (AdConfig.isShowAd) {
                    showSplashAd();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //直接启动主页面
                            goToMain();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds an ad request sized to the screen and loads a splash ad. A rendered ad is shown
     * inside mSplashContainer, while a load failure, a render failure or the ad closing each go to
     * goToMain.
     */
    private void showSplashAd() {
        // If the SDK is not ready, this returns without starting a load or navigating.
        if (!AdSdkHelper.isReady()) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float expressViewWidth = ScreenUtils.getExpressWidth(this);
        float expressViewHeight = ScreenUtils.getExpressHeight(this, height);
        // The express size comes from ScreenUtils, derived from the screen height. The image size
        // is the raw screen width and height in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // The trailing 5000 is the SDK's load timeout in milliseconds.
        AdSdkHelper.getAdManager().createAdNative(this).loadSplashAd(adSlot,
                new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        if (ad == null) {
                            return;
                        }
                        // Made visible just before the ad view is attached to it.
                        mSplashContainer.setVisibility(View.VISIBLE);
                        //把SplashView 添加到ViewGroup中
                        ad.showSplashView(mSplashContainer);
                        // The listener is attached after showSplashView. Only onSplashAdClose
                        // navigates; clicks and shows are only logged.
                        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdClick(CSJSplashAd ad) {
                                Log.d("广告TAG", "onAdClicked");
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                goToMain();
                            }

                            @Override
                            public void onSplashAdShow(CSJSplashAd ad) {
                                Log.d("广告TAG", "onAdShow");
                            }
                        });
                    }

                    // Nothing is done on load; the ad is handled once it renders.
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {

                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        Log.d("广告TAG", "onSplashLoadFail--" + error.getCode() + "--" + error.getMsg());
                        goToMain();
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                        Log.d("广告TAG", "csjAdError-:" + error.getCode() + "---" + error.getMsg());
                        goToMain();
                    }
                }, 5000);
    }

    /**
     * Variant of loadAdConfig that uses a fixed key. Besides the same adMode, adDelay, zol and
     * closeAd rules, it stores appName and the per-store values in AdConfig. It skips the status
     * check that loadAdConfig applies.
     */
    private void loadDefaultConfig() {
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", "mcvqsy.com.hzokjbifxt");
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {

                if (adConfigModel.getCode() == 200) {
                    Map<String, String> data = adConfigModel.getObj();
                    if (data != null) {
                        AdConfig.setAppName(data.get("appName"));
                        AdConfig.setHuawei(data.get("huawei"));
                        AdConfig.setVivo(data.get("vivo"));
                        AdConfig.setXiaomi(data.get("xiaomi"));
                        AdConfig.setOppo(data.get("oppo"));
                        AdConfig.setThree(data.get("three"));
                        // Like loadAdConfig, a map reply can only set closeAd to true, never back
                        // to false.
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.closeAd = true;
                        }
                        AdConfig.vacation = adConfigModel.getVacation();
                        String adMode = data.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.vacation = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.vacation = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.vacation = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.vacation = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.vacation = 5;
                        }
                        String adDelay = data.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!(TextUtils.isEmpty(data.get("zol")) && AdConfig.vacation != 3) && AdConfig.isChannelValid()) {
                            AdConfig.isShowAd = false;
                        } else {
                            AdConfig.isShowAd = true;
                        }
                    } else {
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.closeAd = true;
                        } else {
                            AdConfig.closeAd = false;
                        }
                    }
                } else {
                    if (adConfigModel.getCloseAd() == 1) {
                        AdConfig.closeAd = true;
                    } else {
                        AdConfig.closeAd = false;
                    }
                }
                showMain();
            }

            @Override
            public void onError(Throwable e) {
                if (retryCount > 2) {
                    showMain();
                } else {
                    retryCount++;
                    // Retries this loader. It shares retryCount with loadAdConfig, but a launch
                    // uses only one of the two.
                    loadDefaultConfig();
                }
            }
        });
    }

    /**
     * Called once config handling ends. An empty splash code id forces ads closed. Then initAds
     * runs 500 ms later through a Handler on the current thread.
     */
    private void showMain() {
        Log.i("广告TAG", "showMain--" + AdConfig.closeAd);
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.closeAd = true;
        }
        new Handler().postDelayed(() -> initAds(), 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // Checked first, so bringing the activity back to the front neither resets the ad timers
        // nor refetches config.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //页面被重新带到前台时直接结束
            finish();
            return;
        }
        // On a fresh launch, resets the shared AdActivity show times and sets showOnLaunch before
        // any config is loaded.
        AdActivity.firstShownTime = 0;
        AdActivity.lastShownTime = 0;
        AdActivity.showOnLaunch = true;
        // A config key of "1" or a missing splash code id selects the fixed-key loader; anything
        // else uses the key-specific one.
        if ("1".equals(AdConfig.getConfigKey()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            loadDefaultConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            loadAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit animations make the switch away from the launcher happen with no
        // transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉Activity上面的状态栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // super.onCreate comes after the window calls, because a window feature must be requested
        // before content is added.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so analytics can track the session for this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
