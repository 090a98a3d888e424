/*
 * Robolectric tests for the news lists and the detail pages they open. The news tab, the search
 * screen and the type screen each fill a RecyclerView through a BaseQuickAdapter. The tests check
 * those items against DatabaseRepository or ArticleModel data, tap a row and read the Intent the
 * tap started. A detail page is then built from that Intent, and page checks that the HTML handed
 * to its WebView keeps images sized to full width and has no style attributes or links. Loading
 * happens off the main thread, so await polls while advancing the main looper.
 */
package he.chu.yang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.MainActivity;
import he.chu.yang.entity.ArticleModel;
import he.chu.yang.entity.DataModel;
import he.chu.yang.fragment.ArticleFragment;
import he.chu.yang.util.DatabaseRepository;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import mcvqsy.com.hzokjbifxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** the screens load on a worker thread and hand the result to the main looper */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Allows up to 100 rounds of a 50 ms sleep plus 100 ms of looper time, about five seconds
        // of wall clock, before the final assert fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Starting an activity from a click goes through the main looper, so the looper is idled
     * before the started Intent is read. getChildAt counts only rows that are laid out, so
     * position must be a visible row.
     */
    private static Intent tap(RecyclerView rv, int position) {
        rv.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** the cleaned page the web view was given, after the top bar shows the title */
    private static String page(Class<? extends Activity> type, Intent intent, int topBar, String title) throws InterruptedException {
        Activity page = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(title, ((QMUITopBarLayout) page.findViewById(topBar)).getTopBar().getTitle().toString());
        // The top bar title is already set after setup, but the HTML arrives later, so it is
        // awaited before being read.
        await(() -> shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The cleaned page must keep its images, each with width 100% and height auto, and must
        // have every style attribute and href removed.
        assertTrue(html, html.contains("<img") && html.contains("width=\"100%\"") && html.contains("height=\"auto\""));
        assertFalse(html, html.contains("style=") || html.contains("href"));
        return html;
    }

    @Test
    public void newsTabListsEleventhToSeventiethAndOpensTheArticle() throws Exception {
        // Page 2 of the pager is the news tab; idling lets the pager attach that fragment before
        // it is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArticleFragment).findFirst().get();
        RecyclerView rv = tab.requireView().findViewById(R.id.rv);
        BaseQuickAdapter<DataModel, ?> adapter = (BaseQuickAdapter<DataModel, ?>) rv.getAdapter();
        // Sixty items starting at index 10 of the repository list: item 0 matches entry 10 and
        // item 59 matches entry 69, while the first row's number label reads 01.
        await(() -> adapter.getData().size() == 60);
        List<DataModel> news = DatabaseRepository.getGameNews();
        assertEquals(news.get(10).getTitle(), adapter.getItem(0).getTitle());
        assertEquals(news.get(69).getTitle(), adapter.getItem(59).getTitle());
        assertEquals("01", ((TextView) rv.getChildAt(0).findViewById(R.id.num)).getText().toString());
        assertEquals(news.get(10).getDes(), ((TextView) rv.getChildAt(0).findViewById(R.id.des)).getText().toString());

        // Tapping row 1 opens news entry 11, so the detail page must carry that entry's title and
        // description.
        Intent open = tap(rv, 1);
        assertEquals(DbDetailActivity.class.getName(), open.getComponent().getClassName());
        String html = page(DbDetailActivity.class, open, R.id.topBar, news.get(11).getTitle());
        assertTrue(html.contains(news.get(11).getDes()));
    }

    @Test
    public void assetArticleIsCleanedTheSameWay() throws Exception {
        // The bundled article's detail screen uses the lower-case topbar id and is expected to
        // show an empty title.
        ArticleModel model = ArticleModel.getData().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleModel", model);
        assertTrue(page(ArticleDetailActivity.class, intent, R.id.topbar, "").contains("开局"));
    }

    /**
     * Builds the screen with one string extra and gives the main looper a second for its
     * background load before returning the list.
     */
    private RecyclerView list(Class<? extends Activity> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(R.id.rv);
    }

    @Test
    public void searchFindsTitlesHoldingTheWordsOrShowsItsEmptyView() {
        // All 15 results must hold the search words in their titles, and the tapped row passes its
        // DataModel as the "model" extra.
        RecyclerView rv = list(SearchGameActivity.class, "title", "新手攻略");
        BaseQuickAdapter<DataModel, ?> adapter = (BaseQuickAdapter<DataModel, ?>) rv.getAdapter();
        assertEquals(15, adapter.getData().size());
        for (DataModel item : adapter.getData()) {
            assertTrue(item.getTitle().contains("新手攻略"));
        }
        assertEquals(adapter.getItem(0).getDes(), ((TextView) rv.getChildAt(0).findViewById(R.id.des)).getText().toString());
        Intent open = tap(rv, 0);
        assertEquals(DbDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(adapter.getItem(0).getTitle(), ((DataModel) open.getSerializableExtra("model")).getTitle());

        // With no match the adapter is empty, and the list's first child is the empty view, whose
        // first child shows empty_search.
        rv = list(SearchGameActivity.class, "title", "没有这篇资讯");
        assertEquals(0, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        assertEquals(rv.getContext().getString(R.string.empty_search), ((TextView) ((ViewGroup) rv.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void typeListHoldsThatTypeOnly() {
        // Expects 18 items, each of the type given in the extra; tapping row 2 must send that
        // row's model.
        RecyclerView rv = list(TypesActivity.class, "type", "王者荣耀");
        BaseQuickAdapter<DataModel, ?> adapter = (BaseQuickAdapter<DataModel, ?>) rv.getAdapter();
        assertEquals(18, adapter.getData().size());
        for (DataModel item : adapter.getData()) {
            assertEquals("王者荣耀", item.getType());
        }
        Intent open = tap(rv, 2);
        assertEquals(adapter.getItem(2).getTitle(), ((DataModel) open.getSerializableExtra("model")).getTitle());
    }
}
