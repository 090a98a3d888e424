/*
 * Robolectric tests for the ID search screen. Each test starts IDSearchActivity with a name in the
 * "id" extra, waits until the result view has text or a toast has appeared, and then checks the
 * text. Every test gets a fresh LoopbackApi, created before it runs and stopped after it. The
 * cases are a found record, an unknown name, a success reply with no record list, and dropped
 * connections, which are set and counted through the api's drops and calls counters.
 */
package he.chu.yang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import he.chu.yang.LoopbackApi;

import mcvqsy.com.hzokjbifxt.R;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class IDSearchActivityTest {
    private LoopbackApi api;

    @Before
    public void start() throws Exception {
        api = new LoopbackApi();
    }

    @After
    public void stop() throws Exception {
        api.stop();
    }

    /**
     * Waits for either outcome because a failure may show only a toast and leave the result view
     * empty, as the last test expects.
     */
    private TextView lookUp(String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IDSearchActivity.class).putExtra("id", name);
        TextView result = Robolectric.buildActivity(IDSearchActivity.class, intent).setup().get().findViewById(R.id.result);
        LoopbackApi.await(() -> result.length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return result;
    }

    @Test
    public void recordOfAKnownName() throws Exception {
        String text = lookUp("五子棋大师").getText().toString();
        assertTrue(text, text.startsWith("App名称: 五子棋大师\n\n网站备案/许可证号:沪ICP备2022054321号-2A"));
        assertTrue(text, text.contains("主办单位名称:上海棋乐网络科技有限公司"));
    }

    @Test
    public void failureTextForAnUnknownName() throws Exception {
        assertEquals("查询失败，请稍候再试", lookUp("不存在的应用").getText().toString());
    }

    @Test
    public void failureTextForASuccessWithoutARecordList() throws Exception {
        // Replaces RxHttp's client with one whose interceptor answers every request with code 200
        // and an empty data object, so no request reaches the loopback api.
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":200,\"data\":{}}", MediaType.get("application/json"))).build()).build());
        assertEquals("查询失败，请稍候再试", lookUp("象棋游戏盒").getText().toString());
    }

    @Test
    public void droppedConnectionIsRetriedTwice() throws Exception {
        // Two drops and then a success: the assertions expect three calls in all, the first try
        // plus two more.
        api.drops.set(2);
        assertTrue(lookUp("象棋游戏盒").getText().toString().contains("京ICP备2023012345号-3A"));
        assertEquals(3, api.calls.get());

        // With three drops every try fails, so the result view stays empty and only the toast
        // reports the failure, still after three calls.
        api.drops.set(3);
        api.calls.set(0);
        assertEquals("", lookUp("五子棋大师").getText().toString());
        assertEquals("查询失败，请稍候再试", ShadowToast.getTextOfLatestToast());
        assertEquals(3, api.calls.get());
    }
}
