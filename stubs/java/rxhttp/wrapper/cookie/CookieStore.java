// Stands in for RxHttp's CookieStore: an OkHttp cookie jar kept in memory and in a file of the
// given folder, so cookies outlive the process.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File file;
    private Map<String, Cookie> cookies;

    public CookieStore(File directory) {
        file = new File(directory, "cookies");
    }

    private Map<String, Cookie> cookies() {
        if (cookies == null) {
            cookies = new LinkedHashMap<>();
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    String[] parts = line.split("\t", 2);
                    Cookie cookie = parts.length == 2 ? Cookie.parse(HttpUrl.get(parts[0]), parts[1]) : null;
                    if (cookie != null) {
                        cookies.put(parts[0] + cookie.name(), cookie);
                    }
                }
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
        return cookies;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        String origin = url.scheme() + "://" + url.host() + "/";
        for (Cookie cookie : list) {
            cookies().put(origin + cookie.name(), cookie);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Cookie> e : cookies().entrySet()) {
            if (e.getValue().persistent()) {
                String key = e.getKey();
                text.append(key, 0, key.length() - e.getValue().name().length()).append('\t').append(e.getValue()).append('\n');
            }
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies().values()) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
