/*
 * Displays an article in a web view, taking its HTML either from a DataModel's content or from an
 * asset file named by an ArticleModel, both passed as serializable intent extras. The HTML is
 * rewritten on a worker thread so that images stretch to the page width and links lose their
 * targets. The result is then handed back to the main thread for loading. A loading indicator is
 * shown from the start of the rewrite until that result is posted.
 */
package he.chu.yang.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.util.QuizUtils;
import he.chu.yang.ad.AdActivity;
import he.chu.yang.entity.ArticleModel;
import he.chu.yang.entity.DataModel;
import he.chu.yang.view.ProgressWebView;

import mcvqsy.com.hzokjbifxt.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    private void loadArticleHtml(final String html) {
        showLoading("加载中...");

        // Parsing and rewriting run off the main thread; only the final view calls are posted
        // back, because views may be touched only on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {

                    final Document doc = Jsoup.parse(html);
                    Elements elements = doc.getElementsByTag("img");
                    for (Element element : elements) {
                        element.removeAttr("style");
                        // Dropping the inline style and forcing width 100% with auto height makes
                        // each image scale to the web view's width while keeping its aspect ratio.
                        element.attr("width", "100%").attr("height", "auto");
                    }
                    Elements aTags = doc.getElementsByTag("a");
                    for (Element e : aTags) {
                        // With href removed, tapping a link in the rendered article goes nowhere.
                        e.removeAttr("href");
                    }
                    final String htmlStr = doc.toString();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // A null base URL leaves the page at about:blank, so relative image
                            // and link paths in the HTML do not resolve.
                            webView.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }


    private DataModel dataModel;
    private ArticleModel articleModel;

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        // The two extras are checked independently; whichever is present supplies the title and
        // the HTML.
        dataModel = (DataModel) getIntent().getSerializableExtra("model");

        if (dataModel != null) {
            topBar.setTitle(dataModel.getTitle());
            loadArticleHtml(dataModel.getContent());
        }
        articleModel = (ArticleModel) getIntent().getSerializableExtra("articleModel");
        if (articleModel != null) {
            topBar.setTitle(articleModel.title);
            loadArticleHtml(QuizUtils.readAsset(articleModel.filePath));
        }

    }
}
