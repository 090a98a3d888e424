// Stands in for RxHttp's RxHttpNoBodyParam (a request without body: GET). The answer's JSON
// becomes the asked class with Gson; a failed request may be answered from the cache (RxHttpPlugins).
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttpNoBodyParam extends RxHttp {

    RxHttpNoBodyParam(String url) {
        super(url);
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type))
                .subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        HttpUrl url = httpUrl();
        String body;
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                // RxHttp raises HttpStatusCodeException, while an IOException here lets the cache
                // answer instead.
                throw new IOException("HTTP " + response.code() + " " + url);
            }
        } catch (IOException e) {
            String cached = RxHttpPlugins.readCache(url);
            if (cached == null) {
                throw e;
            }
            body = cached;
        }
        RxHttpPlugins.writeCache(url, body);
        if (debug) {
            Log.d("RxHttp", url + "\n" + body);
        }
        return body;
    }
}
