// Stands in for the app's server and the ICP look-up service: a small HTTP server on loopback that
// answers api/queryConfigByKey (by key), api/getPolicyInfo (by key and channel) and api/icp (by name)
// from the data file stubs/api-data.json.
// Command line: java -cp <gson.jar> stubs/server/stubserver/ApiServer.java [port] [data file]
// In a test: ApiServer server = ApiServer.start(0, new File("stubs/api-data.json")); server.port(); server.stop();
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private final HttpServer server;
    private final JsonObject data;

    private ApiServer(int port, File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/queryConfigByKey", ex -> {
            JsonObject config = find("queryConfigByKey", query(ex).get("key"));
            answer(ex, config != null ? success(config) : failure(404, "no config for this key"));
        });
        server.createContext("/api/getPolicyInfo", ex -> {
            Map<String, String> q = query(ex);
            JsonObject channels = find("getPolicyInfo", q.get("umengid"));
            JsonElement policy = channels == null ? null : channels.get(String.valueOf(q.get("channelId")));
            JsonObject answer = new JsonObject();
            answer.add("obj", policy);
            answer(ex, policy != null ? success(answer) : failure(404, "no policy for this key and channel"));
        });
        server.createContext("/api/icp", ex -> {
            JsonObject record = find("icp", query(ex).get("name"));
            if (record == null) {
                answer(ex, failure(201, "未查询到备案信息"));
                return;
            }
            JsonObject list = new JsonObject();
            list.addProperty("list", "[" + record + "]");
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            answer(ex, success(answer));
        });
        server.start();
    }

    public static ApiServer start(int port, File dataFile) throws IOException {
        return new ApiServer(port, dataFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject find(String section, String key) {
        JsonElement found = key == null ? null : data.getAsJsonObject(section).get(key);
        return found != null && found.isJsonObject() ? found.getAsJsonObject() : null;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static JsonObject success(JsonObject fields) {
        JsonObject answer = fields.deepCopy();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "success");
        return answer;
    }

    private static JsonObject failure(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static void answer(HttpExchange ex, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/api-data.json");
        ApiServer server = start(port, dataFile);
        System.out.println("ApiServer on http://127.0.0.1:" + server.port() + "/ with " + dataFile);
    }
}
