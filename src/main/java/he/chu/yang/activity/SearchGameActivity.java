/*
 * Lists news items that match a search title in a vertical list and opens the detail screen for a
 * tapped item. The title from start labels the top bar and is also the query passed to
 * DatabaseRepository.searchGameNews. The query runs on the main thread through a posted runnable.
 * The adapter gets the results 500 ms later and shows the empty view if nothing matches.
 */
package he.chu.yang.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.ad.AdActivity;
import he.chu.yang.adapter.Article1Adapter;
import he.chu.yang.entity.DataModel;
import he.chu.yang.util.DatabaseRepository;

import java.util.ArrayList;
import java.util.List;

import mcvqsy.com.hzokjbifxt.R;

public class SearchGameActivity extends AdActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private String title;
    private Article1Adapter articleAdapter;
    /**
     * Empty until the query replaces it, so the list stays empty until loadData has run.
     */
    private List<DataModel> dataList = new ArrayList<>();

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, SearchGameActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        title = getIntent().getStringExtra("title");
        topBar.setTitle(title + "搜索结果");
        articleAdapter = new Article1Adapter();
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(this::onItemClick);
        articleAdapter.setEmptyView(R.layout.empty_view);
        postLoadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the adapter's item object itself to DbDetailActivity, using the activity as the
        // launching context.
        DbDetailActivity.start(mActivity, articleAdapter.getItem(position));
    }

    private void setAdapterData() {
        articleAdapter.setList(dataList);
    }

    private void loadData() {
        dataList = DatabaseRepository.searchGameNews(title);
        // The 500 ms delay separates the query from the list update. The list shown is whatever
        // dataList holds when the delayed call runs.
        topBar.postDelayed(this::setAdapterData, 500);
    }

    private void postLoadData() {
        topBar.post(this::loadData);
    }
}
