/*
 * Sets up RxHttp with an OkHttp client that stores cookies in a file under the external cache
 * folder and allows 10 seconds each to connect, read and write. Responses are cached there up to
 * 100000 bytes and read from cache only when the network request fails. The time parameter is left
 * out of cache keys.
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

public class HttpInitializer {
    public static void initNetwork(Application application) {
        File cookieCacheFile=new File(application.getExternalCacheDir(),"RxHttpCookie");
        OkHttpClient.Builder clientBuilder=new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieCacheFile))
                .connectTimeout(10,TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS);
        RxHttp.init(clientBuilder.build());
        RxHttp.setDebug(true,true);
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(),"RxHttpCache"),100000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
