/*
 * Adds a 3dp horizontal progress bar at the top-left of the WebView and ties it to page loading.
 * The constructor installs its own chrome client through super.setWebChromeClient. That client
 * moves the bar, then forwards the progress, title, alert and confirm callbacks to whatever client
 * was last passed to setWebChromeClient. The overridden setter only stores that client and does
 * not install it.
 */
package he.chu.yang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 顶部带细进度条的 WebView。
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;
    /** 页面自己设置的 WebChromeClient，进度条之外的回调都交给它 */
    private WebChromeClient client = new WebChromeClient();

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The AbsoluteLayout params place the bar at x 0, y 0, full width and 3dp high.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.dp2px(context, 3), 0, 0));
        addView(progressBar);
        // This must be super: the overridden setter only stores the delegate, so calling it would
        // leave no client driving the bar.
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar hides; any lower value, such as 35 when the next page starts,
                // shows it again.
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                client.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                client.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return client.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return client.onJsConfirm(view, url, message, result);
            }
        });
    }

    /** 进度条始终跟随页面进度，页面给的 client 照样收到回调 */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Null becomes a no-op client, so the wrapper's forwarding calls always have a target.
        this.client = client == null ? new WebChromeClient() : client;
    }
}
