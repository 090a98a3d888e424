/*
 * Robolectric tests for SearchActivity in picture mode, started with a title and type 1, which
 * fills the rv1 list through an ImageAdapter. One test checks that every picture's title holds the
 * search words, and that tapping one opens ImagePreviewActivity with that item's content as the
 * image. The other checks the empty view's text when nothing matches.
 */
package he.chu.yang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.view.ImagePreviewActivity;

import he.chu.yang.adapter.ImageAdapter;
import he.chu.yang.entity.Data1Model;

import java.time.Duration;

import mcvqsy.com.hzokjbifxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Type 1 selects the picture list; a second of looper time lets the search finish before the
     * list is read.
     */
    private RecyclerView search(String words) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("title", words).putExtra("type", 1);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(R.id.rv1);
    }

    @Test
    public void picturesWhoseTagsHoldTheWordsAndTapOpensPreview() {
        RecyclerView rv = search("象棋");
        ImageAdapter adapter = (ImageAdapter) rv.getAdapter();
        assertTrue(adapter.getData().size() > 0);
        for (Data1Model item : adapter.getData()) {
            assertTrue(item.title, item.title.contains("象棋"));
        }
        // The second visible row is tapped so the test proves the preview uses the tapped item
        // rather than the first one.
        rv.getChildAt(1).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(adapter.getItem(1).content, preview.getStringExtra(ImagePreviewActivity.EXTRA_IMAGE));
    }

    @Test
    public void emptyViewWhenNothingMatches() {
        RecyclerView rv = search("没有这个标签");
        ImageAdapter adapter = (ImageAdapter) rv.getAdapter();
        assertEquals(0, adapter.getData().size());
        // The empty layout's first child carries the empty_image text.
        assertEquals(rv.getContext().getString(R.string.empty_image),
                ((TextView) adapter.getEmptyLayout().getChildAt(0)).getText().toString());
    }
}
