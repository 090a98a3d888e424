/*
 * Shows either the privacy policy or the user agreement in a WebView. The caller passes a type
 * through start: 0 means the policy, anything else the agreement. initData sets up the WebView and
 * the title, then one of two loaders asks the server for a page path and loads it. On a non-200
 * code or any error, it falls back to a bundled asset. After each page finishes loading, two
 * JavaScript functions in the page receive the company name and the app name.
 */
package he.chu.yang.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import he.chu.yang.base.BaseActivity;
import he.chu.yang.entity.ChannelIdConfig;
import he.chu.yang.entity.PolicyInfoModel;

import mcvqsy.com.hzokjbifxt.R;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Launch helper. initData reads the type extra back with a default of 0, so a missing extra
     * shows the policy.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);
        final WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so onPageFinished can call the page's setCompany and textModify
        // functions. Their return values are ignored.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, whether the page is remote or a bundled asset.
                // The company name is read from resources.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });

                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }

    /**
     * Requests the policy page path using its fixed umengid and the channel id. A 200 reply loads
     * the server page; anything else loads the bundled privacy_policy.html.
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        RxHttpNoBodyParam request = RxHttp.get("api/getPolicyInfo");
        request.add("umengid", "mcvqsy.com.hzokjbifxt");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                // hideLoading is called from onNext, onComplete and onError, so the indicator is
                // hidden by whichever callback arrives.
                hideLoading();
            }

            @Override
            public void onNext(PolicyInfoModel value) {
                System.out.println("onNext: " + value);
                hideLoading();
                if (value.getCode() == 200) {
                    // Relies on getObj() being non-null whenever the code is 200.
                    webView.loadUrl("https://policy.example/m/" + value.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }

    /**
     * Same flow as loadPrivacyPolicy, but with the umengid suffixed for the user agreement and
     * user_agreement.html as the fallback.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttpNoBodyParam request = RxHttp.get("api/getPolicyInfo");
        request.add("umengid", "mcvqsy.com.hzokjbifxt.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onNext(PolicyInfoModel value) {
                System.out.println("onNext: " + value);
                hideLoading();
                if (value.getCode() == 200) {
                    webView.loadUrl("https://policy.example/m/" + value.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }
        });
    }

    private void onBackClicked(View v) {
        finish();
    }
}
