package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ApiServerTest {
    private static ApiServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ApiServer.start(0, new File("stubs/api-data.json"));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonObject get(String path, String... params) throws Exception {
        HttpUrl.Builder url = HttpUrl.get("http://127.0.0.1:" + server.port() + "/" + path).newBuilder();
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void answersByKeyChannelAndName() throws Exception {
        JsonObject open = get("api/queryConfigByKey", "key", "mcvqsy.com.hzokjbifxt");
        assertEquals(200, open.get("code").getAsInt());
        assertEquals("1.0.9", open.getAsJsonObject("obj").get("huawei").getAsString());
        JsonObject closed = get("api/queryConfigByKey", "key", "mcvqsy.com.hzokjbifxt.closed");
        assertEquals(1, closed.get("closeAd").getAsInt());
        assertEquals(404, get("api/queryConfigByKey", "key", "other").get("code").getAsInt());

        assertEquals("privacy_xiaomi.html", get("api/getPolicyInfo", "umengid", "mcvqsy.com.hzokjbifxt", "channelId", "11")
                .getAsJsonObject("obj").get("pageUrl").getAsString());
        assertEquals(404, get("api/getPolicyInfo", "umengid", "mcvqsy.com.hzokjbifxt.UserRule", "channelId", "11")
                .get("code").getAsInt());

        JsonObject icp = get("api/icp", "type", "6", "name", "象棋游戏盒");
        JsonObject record = JsonParser.parseString(icp.getAsJsonObject("data").get("list").getAsString())
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("京ICP备2023012345号-3A", record.get("serviceLicence").getAsString());
        assertEquals(201, get("api/icp", "type", "6", "name", "五子棋").get("code").getAsInt());
    }
}
