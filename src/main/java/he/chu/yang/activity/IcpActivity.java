/*
 * Shows the ICP filing management website inside a web view. initViews adds a right-hand back
 * button and titles the bar. It then reads the view's settings into webSettings, configures them
 * and loads the configured URL, so the first page loads with these settings. Back navigation, from
 * the button or any caller of doOnBackPressed, steps through the page history before closing the
 * screen.
 */
package he.chu.yang.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.App;
import he.chu.yang.ad.AdActivity;
import he.chu.yang.view.ProgressWebView;

import mcvqsy.com.hzokjbifxt.R;

/**
 * 在网页中打开备案信息管理系统的页面。
 */
public class IcpActivity extends AdActivity {

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Set in initViews from the web view; configureWebSettings reads it, so it must be assigned
     * before that call.
     */
    private WebSettings webSettings;

    private void configureWebSettings() {

        //设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //自定义User-Agent
        webSettings.setUserAgentString("User-Agent:Android");
        //允许JavaScript
        webSettings.setJavaScriptEnabled(true);
        //允许自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置DOM存储API是否可用
        webSettings.setDomStorageEnabled(true);
        //设置是否开启数据库
        webSettings.setDatabaseEnabled(true);
        //是否允许在WebView中访问文件
        webSettings.setAllowFileAccess(true);
        //设置是否应该保存密码
        webSettings.setSavePassword(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 启动内置缩放装置
        webSettings.setBuiltInZoomControls(true);
        // 设定布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
    }

    private void onTopBarRightClick(View view) {
        // Goes through doOnBackPressed rather than finish, so the button moves back a page while
        // history exists.
        doOnBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icp;
    }

    @Override
    protected void initViews() {

        //初始化顶部工具栏
        topBar.addRightTextButton("返回", R.id.top_bar_right_image)
                .setOnClickListener(this::onTopBarRightClick);

        // enableSlowWholeDocumentDraw only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        topBar.setTitle("ICP/IP地址/域名信息备案管理系统").setTextColor(Color.BLACK);

        //初始化WebSettings
        webSettings = webView.getSettings();

        this.configureWebSettings();

        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl(App.getInstance().getString(R.string.icp_url));
    }

    @Override
    protected void doOnBackPressed() {
        // The null check covers a back press before the web view field is bound.
        if (webView != null && webView.canGoBack()) {

            webView.goBack();

        } else {

            finish();
        }
    }
}
