package he.chu.yang.util;

import android.app.Application;

import h.f.b.b;
import h.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application) {
        File cookieCacheFile=new File(application.getExternalCacheDir(),"RxHttpCookie");
        OkHttpClient.Builder clientBuilder=new OkHttpClient.Builder()
                .cookieJar(new h.f.e.a(cookieCacheFile))
                .connectTimeout(10,TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS);
        p.m(clientBuilder.build());
        p.p(true,true);
        h.e_2.h(new File(application.getExternalCacheDir(),"RxHttpCache"),100000, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        h.e_2.j("time");
    }

}
