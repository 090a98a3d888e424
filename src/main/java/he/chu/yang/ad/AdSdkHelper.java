/*
 * Wraps the ad SDK's startup and its personalised-ad setting behind static calls. init builds a
 * config with the app id, notification and single-process flags and a JSON data entry for
 * personalised ads, initialises the SDK the first time, then starts it or reports readiness
 * through the caller's callback. The personalised-ad flag is kept in the "ADNotice" shared
 * preferences under "isOpen" and defaults to true. setPersonalAds writes that flag and pushes a
 * new data entry to the SDK. The static initialized flag is shared between init and isReady.
 */
package he.chu.yang.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import he.chu.yang.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkHelper {
    /**
     * Set only from the SDK's init result, so after a failed init the next init call tries again.
     */
    private static boolean initialized;

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                // appid
                .appId(AdConfig.getAdAppId())
                .directDownloadNetworkType()
                // 标示内容，配置参数。
                .data(buildPersonalAdsJson(isNoticeOpen()))
                .allowShowNotify(true)
                // 调试模式
                .debug(false)
                .supportMultiProcess(false)
                .build();
    }

    private static void initSdk(TTAdSdk.Callback callback){
        if(!initialized){
            // App.getInstance() must return a live instance here, because this call and
            // isNoticeOpen inside buildConfig both read from it.
            initialized = TTAdSdk.init(App.getInstance(),buildConfig());
        }
        // Runs on every init call, so calling init again once the SDK is ready just calls success
        // again.
        startSdk(callback);
    }

    // 允许在初始化成功后调用
    private static void startSdk(TTAdSdk.Callback listener){
        if(TTAdSdk.isSdkReady()){
            // The callback may be null, in which case the result is dropped.
            if(listener != null){
                listener.success();
            }
        }else{
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override public void fail(int code, String msg) {
                    if(listener != null){
                        listener.fail(code,msg);
                    }
                }

                @Override public void success() {
                    if(listener != null){
                        listener.success();
                    }
                }
            });
        }
    }

    /**
     * 获取广告管理类
     */
    public static TTAdManager getAdManager(){
        return TTAdSdk.getAdManager();
    }

    /**
     * 构建是否展示个性化广告标识
     * @param isOpen
     * 0 关闭个性化广告推荐
     * 1 开启个性化广告推荐
     */
    private static String buildPersonalAdsJson(boolean isOpen) {
        try {
            JSONArray array = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name","personal_ads_type");
            // Example: isOpen true yields [{"name":"personal_ads_type","value":"1"}].
            jsonObject.put("value",isOpen ? "1" : "0");
            array.put(jsonObject);
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // If JSON building fails, the config gets an empty data string.
            return "";
        }
    }

    /**
     * 个性化广告是否展示标识
     */
    public static boolean isNoticeOpen(){
        return App.getInstance().getSharedPreferences("ADNotice",Context.MODE_PRIVATE).getBoolean("isOpen",true);
    }

    /**
     * 初始化sdk
     */
    public static void init(TTAdSdk.Callback initCallback){
        initSdk(initCallback);
    }

    /**
     * 检查sdk的初始化状态
     * @return true表示初始化成功，其他为初始化失败
     */
    public static boolean isReady(){
        // Both must hold: init succeeded and the SDK reports itself ready.
        return initialized && TTAdSdk.isSdkReady();
    }

    /**
     * 设置是否展示个性化广告
     */
    public static void setPersonalAds(boolean isOpen){
        App.getInstance().getSharedPreferences("ADNotice",Context.MODE_PRIVATE).edit().putBoolean("isOpen",isOpen).apply();
        // The builder sets only the data entry, so the running SDK gets the new personalised-ad
        // value without another init.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildPersonalAdsJson(isOpen))
                .build());
    }
}
