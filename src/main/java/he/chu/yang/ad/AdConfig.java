/*
 * Holds process-wide static ad settings: the app ID, placement code IDs with defaults, on/off
 * flags, a vacation state and keys for each channel. Setters overwrite the fields in place and
 * getters read them back, with no synchronization. The channel checks read R.string.channel
 * through App.getContext(), so that context must be ready first. The splash ID depends on the
 * channel: Huawei always gets the primary ID, and other channels get the alternate ID when it is
 * non-empty.
 */
package he.chu.yang.ad;

import android.text.TextUtils;

import he.chu.yang.App;
import he.chu.yang.R;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    //输出日志前缀
    public static final String AD_LOG_TAG = "广告TAG";
    public static String UmengId = "YOUR_UMENG_APP_KEY";
    /**
     * Set by setAdAppId and returned by both getConfigKey and getAdAppId.
     */
    private static String AD_APP_ID = "1";
    // 广告位（本地广告 SDK 替身的广告位）
    private static String SplashCodeId = "888000001";
    /**
     * Private and with no setter in this class, so it stays empty and getSplashCodeId falls back
     * to SplashCodeId.
     */
    private static String SplashCodeId_other = "";
    private static String VideoCodeId = "888000002";
    private static String DialogCodeId = "888000003";
    //是否显示开屏广告
    public static boolean isShowSplashAd = true;
    //是否显示广告
    public static boolean isShowAd = true;
    private static String BannerCodeId = "888000004";
    private static String BannerCodeId_600x150 = "";
    private static String FeedCodeId = "888000005";

    // 工作时间
    public static final int VACATION_WORKING = 0;
    // 下班时间
    public static final int VACATION_OFF_WORK = 1;
    // 假期时间
    public static final int VACATION_HOLIDAY = 2;
    // 下班状态，不显示开屏广告
    public static final int VACATION_OFF_WORK_NOSPLASHAD = 3;
    // 下班状态，不弹广告
    public static final int VACATION_OFF_WORK_NOPOPAD = 4;
    // 下班状态，不显示Banner广告
    public static final int VACATION_OFF_WORK_NOBANNERAD = 5;

    // 默认下班状态
    public static int vacation = VACATION_OFF_WORK;

    public static boolean adDisable = false;
    //服务器要求关闭广告
    public static boolean closeAd = false;
    public static int adType;
    private static String appName;
    /**
     * Maps a fixed channel name to its key; each setX call replaces the earlier key for its name.
     */
    private static final Map<String, String> channelKeys = new HashMap<>();

    public static String getConfigKey() {
        return AD_APP_ID;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setHuawei(String key) {
        channelKeys.put("huawei", key);
    }

    public static void setVivo(String key) {
        channelKeys.put("vivo", key);
    }

    public static void setXiaomi(String key) {
        channelKeys.put("xiaomi", key);
    }

    public static void setOppo(String key) {
        channelKeys.put("oppo", key);
    }

    public static void setThree(String key) {
        channelKeys.put("three", key);
    }

    //服务器为本渠道配置了值
    public static boolean isChannelValid() {
        // Looks up this build's channel. A channel with no stored key gives null, and that counts
        // as invalid. For example, channel "vivo" after setVivo("") also gives false.
        return !TextUtils.isEmpty(channelKeys.get(App.getContext().getString(R.string.channel)));
    }

    public static String getAdAppId() {
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        // Huawei gets the primary ID even if an alternate has been set.
        if (isHuawei()) {
            return SplashCodeId;
        }
        // Used by non-Huawei channels only when non-empty.
        if (!TextUtils.isEmpty(SplashCodeId_other)) {
            return SplashCodeId_other;

        }
        return SplashCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static void setAdAppId(String mAdAppId) {
        AD_APP_ID = mAdAppId;
    }

    public static void setSplashCodeId(String mSplashCodeId) {
        SplashCodeId = mSplashCodeId;
    }

    public static void setVideoCodeId(String mVideoCodeId) {
        VideoCodeId = mVideoCodeId;
    }

    public static void setDialogCodeId(String mDialogCodeId) {
        DialogCodeId = mDialogCodeId;
    }

    public static void setBannerCodeId(String mBannerCodeId) {
        BannerCodeId = mBannerCodeId;
    }

    /**
     * Empty until setBannerCodeId_600x150 is called.
     */
    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String mBannerCodeId_600x150) {
        BannerCodeId_600x150 = mBannerCodeId_600x150;
    }

    public static String getFeedCodeId() {
        return FeedCodeId;
    }

    public static void setFeedCodeId(String FeedCodeId) {
        // The field is qualified because the parameter has the same name and would otherwise
        // shadow it.
        AdConfig.FeedCodeId = FeedCodeId;
    }

    public static boolean isHuawei() {
        // The match is exact and case-sensitive against the channel string resource.
        return "huawei".equals((App.getContext().getString(R.string.channel)));
    }
}
