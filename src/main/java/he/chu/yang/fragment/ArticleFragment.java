/*
 * Shows a list of news entries loaded off the UI thread and, after an ad step, opens a detail,
 * search or type screen. initView sets up the list, then loadDataAsync posts startLoading, whose
 * thread runs fetchData; fetchData hands the result back to the UI thread for showData. Clicks
 * only record the item and call showAd. onLazyLoad posts navigateToTarget, which reads the
 * recorded state, starts at most one activity, then resets it.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import he.chu.yang.util.DatabaseRepository;
import he.chu.yang.activity.DbDetailActivity;
import he.chu.yang.activity.SearchGameActivity;
import he.chu.yang.activity.TypesActivity;
import he.chu.yang.ad.AdFragment;
import he.chu.yang.adapter.ArticleAdapter;
import he.chu.yang.entity.DataModel;

import java.util.List;

import mcvqsy.com.hzokjbifxt.R;

public class ArticleFragment extends AdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    //适配器
    private ArticleAdapter adapter;
    //点击的数据
    private DataModel selectedModel = null;

    //具体的数据
    private List<DataModel> dataList = null;
    private int selectedMoreButtonIndex = -1;
    private String typeName = "\u738b\u8005\u8363\u8000";
    private String keyword = null;

    /**
     * Only records the item; the navigation itself happens in navigateToTarget.
     */
    private void onItemClick(BaseQuickAdapter ba, View view, int position) {
        selectedModel = adapter.getItem(position);
        showAd();
    }

    @Override
    protected void initView() {
        loadFeedAd(flFeed);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ArticleAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((ba, view, position) -> onItemClick(ba, view, position));
        loadDataAsync();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void onLazyLoad() {
        flFeed.post(() -> navigateToTarget());
    }

    /**
     * Priority is search choice, then clicked item, then typeName. Since typeName starts non-null,
     * the first run with nothing clicked opens TypesActivity; the resets below make every later
     * run without a click start nothing.
     */
    private void navigateToTarget() {
        if (selectedMoreButtonIndex != -1) {
            SearchGameActivity.start(context, keyword);
        } else {
            if (selectedModel != null) {
                DbDetailActivity.start(context, selectedModel);
            } else {
                if (typeName != null) {
                    TypesActivity.start(context, typeName);
                }
            }
        }
        selectedModel = null;
        typeName = null;
        selectedMoreButtonIndex = -1;
    }

    private void showData() {
        // Shows entries 10 through 69, 60 items; subList needs the list to hold at least 70
        // entries.
        adapter.setList(dataList.subList(10, 70));
    }

    private void fetchData() {
        // Runs on the worker thread; the adapter is only touched back on the UI thread.
        dataList = DatabaseRepository.getGameNews();
        activity.runOnUiThread(() -> showData());
    }

    private void loadDataAsync() {
        // Posting defers the thread start until after initView has returned.
        flFeed.post(() -> startLoading());
    }

    private void startLoading() {
        new Thread(() -> fetchData()).start();
    }
}
