/*
 * Sets up the app-wide RxHttp networking stack: one OkHttp client with a file-backed cookie jar
 * and 10-second timeouts, a default domain read from resources, debug logging, and an on-disk
 * response cache. init must run before any RxHttp request, because it installs both the client and
 * the cache.
 */
package he.chu.yang.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import mcvqsy.com.hzokjbifxt.R;

public class RxHttpManager {
    /**
     * Plain client with builder defaults; it has no cookie jar, timeouts or cache from init.
     */
    public static OkHttpClient simpleClient = new OkHttpClient.Builder().build();

    public static void init(Application application) {
        //设置Cookie，保存到外部缓存目录下的文件中
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        CookieStore cookieStore = new CookieStore(cacheDir);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieStore)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        //RxHttp初始化
        RxHttp.init(okHttpClient);
        //默认域名，取自资源 api_domain
        RxHttp.setDomain(application.getString(R.string.api_domain));
        //是否开启调试模式
        RxHttp.setDebug(true, true);


        //设置缓存目录，不设置不支持缓存
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        //设置不参与缓存key生成的参数，被排除的key不加入缓存key的生成
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
