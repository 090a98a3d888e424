/*
 * Shows one start button and a feed ad: a click stores a pending action and calls showAd, and
 * onLazyLoad posts a check that opens ChessGameActivity if an action is pending, then clears it.
 * Views are reached through findCachedView, which keeps each found view in viewCache until
 * onDestroyView empties it.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.FrameLayout;

import he.chu.yang.activity.ChessGameActivity;
import he.chu.yang.ad.AdFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import mcvqsy.com.hzokjbifxt.R;

import org.jetbrains.anko.internals.AnkoInternals;

public final class ChessFragment extends AdFragment {
    /**
     * -1 means nothing pending; onStartClick sets 4, and any value other than -1 starts the game.
     */
    private int selectedAction = -1;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chess;
    }

    @Override
    protected void initKotlinView() {
        findCachedView(he.chu.yang.R.id.qib_start).setOnClickListener(view -> onStartClick(this, view));
        loadFeedAd((FrameLayout) findCachedView(he.chu.yang.R.id.fl_feed));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        findCachedView(he.chu.yang.R.id.fl_feed).post(() -> startGameIfSelected(this));
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    // Looks up a view by id once and keeps it in the cache
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        View rootView;
        // A null result, from no root view yet or an unknown id, is not cached, so a later call
        // looks it up again.
        if (view == null) {
            rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the views of the destroyed hierarchy so a recreated view is found fresh instead of
        // returning old instances.
        clearViewCache();
    }

    private static final void startGameIfSelected(ChessFragment fragment) {
        if (fragment.selectedAction != -1) {
            AnkoInternals.internalStartActivity(fragment.requireActivity(), ChessGameActivity.class, new Pair[0]);
        }
        fragment.selectedAction = -1;
    }

    private static final void onStartClick(ChessFragment fragment, View view) {
        fragment.selectedAction = 4;
        fragment.showAd();
    }
}
