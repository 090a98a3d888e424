// Stands in for RxHttp (com.github.liujingxing.rxhttp), not served by a registry; in the library this
// class is generated from the app's annotations. Holds only what the app calls: GET with query
// parameters through OkHttp, relative paths resolved against the app's default domain.
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class RxHttp {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;
    private static String domain = "";

    private final String url;
    final Map<String, Object> params = new LinkedHashMap<>();

    RxHttp(String url) {
        this.url = url;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        // segmentPrint is ignored here, while RxHttp uses it to split long logs into parts.
        RxHttp.debug = debug;
    }

    /** The default domain; the generated class takes it from the app's @DefaultDomain field. */
    public static void setDomain(String url) {
        domain = url;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    HttpUrl httpUrl() {
        HttpUrl base = url.startsWith("http://") || url.startsWith("https://")
                ? HttpUrl.get(url) : HttpUrl.get(domain).resolve(url);
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.build();
    }
}
