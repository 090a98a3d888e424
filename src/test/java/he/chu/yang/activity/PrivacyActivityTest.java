/*
 * Robolectric tests for PrivacyActivity, which loads the privacy policy for type 0 and the user
 * agreement for type 1 into a WebView. With the default LoopbackApi the tests expect the server's
 * page URLs. With a config file whose queryConfigByKey, getPolicyInfo and icp objects are empty,
 * or with one dropped connection, they expect the bundled asset pages instead. Each test creates
 * its own api, and the After method stops it.
 */
package he.chu.yang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import he.chu.yang.LoopbackApi;

import java.io.File;
import java.nio.file.Files;

import mcvqsy.com.hzokjbifxt.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private LoopbackApi api;

    @After
    public void stop() throws Exception {
        api.stop();
    }

    /**
     * Returns the URL that was last passed to loadUrl on the page's WebView.
     */
    private String open(int type) throws InterruptedException {
        return shadowOf(page(type)).getLastLoadedUrl();
    }

    private WebView page(int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        WebView web = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView);
        // The URL is chosen only after a network reply, so the WebView is polled until something
        // has been loaded.
        LoopbackApi.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return web;
    }

    @Test
    public void serverPageForTheKeyAndChannel() throws Exception {
        api = new LoopbackApi();
        // The expected URLs come from the default loopback data.
        assertEquals("https://policy.example/m/privacy_huawei.html", open(0));
        WebView agreement = page(1);
        ShadowWebView shadow = shadowOf(agreement);
        assertEquals("https://policy.example/m/agreement_huawei.html", shadow.getLastLoadedUrl());
        // the page gets the company and app names through its JavaScript functions
        shadow.getWebViewClient().onPageFinished(agreement, shadow.getLastLoadedUrl());
        assertEquals("textModify('" + agreement.getContext().getString(R.string.app_name) + "')",
                shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void bundledPageWhenTheServerHasNoPolicy() throws Exception {
        File empty = tmp.newFile("empty.json");
        // Every section the page looks up is present but empty, which the test expects to lead to
        // the asset pages.
        Files.write(empty.toPath(), "{\"queryConfigByKey\":{},\"getPolicyInfo\":{},\"icp\":{}}".getBytes());
        api = new LoopbackApi(empty);
        assertEquals("file:///android_asset/privacy_policy.html", open(0));
        assertEquals("file:///android_asset/user_agreement.html", open(1));
    }

    @Test
    public void bundledPageWhenTheServerFails() throws Exception {
        api = new LoopbackApi();
        // A single dropped connection is already enough to land on the bundled page.
        api.drops.set(1);
        assertEquals("file:///android_asset/privacy_policy.html", open(0));
    }
}
