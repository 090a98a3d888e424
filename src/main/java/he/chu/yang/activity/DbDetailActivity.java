/*
 * Shows one DataModel item: start packs the model into an Intent extra, init reads it back, puts
 * its title in the top bar and hands its HTML content to loadContent. loadContent parses and
 * rewrites the HTML with Jsoup on a new thread, then posts back through the top bar so the WebView
 * is only touched on the main thread.
 */
package he.chu.yang.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.ad.AdActivity;
import he.chu.yang.entity.DataModel;
import he.chu.yang.view.ProgressWebView;

import mcvqsy.com.hzokjbifxt.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DbDetailActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * showLoading runs on the calling thread before the worker starts; hideLoading runs only on
     * success, because the catch block only prints the stack trace.
     */
    private void loadContent(final String content) {
        showLoading("");
        // 在后台线程整理 HTML，完成后回到主线程显示
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    Element rootElement = Jsoup.parse(content);
                    Elements imgElements = rootElement.getElementsByTag("img");
                    for (Element imgElement : imgElements) {
                        // The inline style is removed first so it can't override the new width
                        // 100% and height auto, which scale each image to the WebView's width.
                        imgElement.removeAttr("style");
                        imgElement.attr("width", "100%");
                        imgElement.attr("height", "auto");
                    }

                    Elements elements = rootElement.getElementsByTag("a");
                    for(Element element: elements){
                        // With href removed, links in the content still show but no longer
                        // navigate anywhere.
                        element.removeAttr("href");
                    }

                    final String html = rootElement.toString();
                    // Posting through a view queues the Runnable on the main thread, which the
                    // WebView and the loading indicator both need.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();

                            // A null base URL means relative links and images in the content have
                            // no base to resolve against; the text is read as UTF-8.
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, DbDetailActivity.class);
        // The model goes in as a Serializable extra, which is how init reads it back with
        // getSerializableExtra.
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));

        // If the extra is missing, model is null and getTitle throws, so this screen must be
        // opened through start.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.getTitle());
        loadContent(model.getContent());
    }
}
